/*
 * Inflates the privacy layout without a parent and looks up its title bar and FrameLayout
 * container once, at construction; a missing id throws when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_privacy.xml 的视图绑定 */
class ActivityPrivacyBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)
    val container: FrameLayout = ViewCompat.requireViewById(root, R.id.container)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityPrivacyBinding(inflater.inflate(R.layout.activity_privacy, null))
    }
}
