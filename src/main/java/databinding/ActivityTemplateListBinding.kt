/*
 * Wraps an inflated template list screen and finds its title bar and RecyclerView once, at
 * construction; inflate creates the view tree without a parent and binds it, failing with
 * IllegalArgumentException if an id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_template_list.xml 的视图绑定 */
class ActivityTemplateListBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityTemplateListBinding(inflater.inflate(R.layout.activity_template_list, null))
    }
}
