/*
 * Wraps an inflated result screen and looks up its title bar, background image and two text
 * buttons once, when the binding is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_result.xml 的视图绑定 */
class ActivityResultBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)
    val ivBg: ImageView = ViewCompat.requireViewById(root, R.id.ivBg)
    val tvSave: TextView = ViewCompat.requireViewById(root, R.id.tvSave)
    val tvNext: TextView = ViewCompat.requireViewById(root, R.id.tvNext)

    companion object {
        // Inflates without a parent, so layout attributes on the XML root are ignored; a missing
        // id makes requireViewById throw IllegalArgumentException, so the binding is never built
        // half-filled.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityResultBinding(inflater.inflate(R.layout.activity_result, null))
    }
}
