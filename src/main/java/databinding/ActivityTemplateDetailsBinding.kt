/*
 * Wraps an inflated template details screen and looks up its title bar, template image and replace
 * button once, at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_template_details.xml 的视图绑定 */
class ActivityTemplateDetailsBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)
    val ivTemplateBg: ImageView = ViewCompat.requireViewById(root, R.id.ivTemplateBg)
    val tvTemplateReplace: TextView = ViewCompat.requireViewById(root, R.id.tvTemplateReplace)

    companion object {
        // requireViewById throws IllegalArgumentException when the layout lacks one of these ids;
        // the root is inflated without a parent, so its own layout attributes are not applied.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityTemplateDetailsBinding(inflater.inflate(R.layout.activity_template_details, null))
    }
}
