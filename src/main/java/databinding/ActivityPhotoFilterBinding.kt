/*
 * Inflates the photo filter layout without a parent and looks up six views at construction: the
 * title bar, the container, two image views, the list and the save text. Each lookup happens up
 * front and is typed, so a missing id, or a view of another class, throws when the binding is
 * built rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_photo_filter.xml 的视图绑定 */
class ActivityPhotoFilterBinding(val root: View) {
    val titleBar: TitleBar = ViewCompat.requireViewById(root, R.id.titleBar)
    val clFilmContainer: ConstraintLayout = ViewCompat.requireViewById(root, R.id.clFilmContainer)
    val ivFilterOrigin: ImageView = ViewCompat.requireViewById(root, R.id.ivFilterOrigin)
    val ivFilterContent: ImageView = ViewCompat.requireViewById(root, R.id.ivFilterContent)
    val rvFilter: RecyclerView = ViewCompat.requireViewById(root, R.id.rvFilter)
    val tvSave: TextView = ViewCompat.requireViewById(root, R.id.tvSave)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityPhotoFilterBinding(inflater.inflate(R.layout.activity_photo_filter, null))
    }
}
