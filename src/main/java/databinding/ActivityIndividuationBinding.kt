/*
 * Inflates the individuation layout without a parent and looks up its title bar and image view
 * once, at construction; a missing id, or a view of another type, makes construction throw.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_individuation.xml 的视图绑定 */
class ActivityIndividuationBinding(val root: View) {
    val titleBar: TitleBar = ViewCompat.requireViewById(root, R.id.titleBar)
    val ivIndividuation: ImageView = ViewCompat.requireViewById(root, R.id.ivIndividuation)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityIndividuationBinding(inflater.inflate(R.layout.activity_individuation, null))
    }
}
