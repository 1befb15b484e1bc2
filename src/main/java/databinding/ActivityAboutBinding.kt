/*
 * Inflates the about layout without a parent and looks up its title bar once, at construction; a
 * missing id throws when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_about.xml 的视图绑定 */
class ActivityAboutBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityAboutBinding(inflater.inflate(R.layout.activity_about, null))
    }
}
