/*
 * Shows filter or lip-color choices in one row layout; mode decides how thumbnails scale, and each
 * item's show flag drives the highlight.
 */
package adapters

import adapter.BaseItemAdapter
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.common.model.PhotoFilterModel
import com.fendario.film.R
import effect.EffectCode

/** 滤镜/唇色列表，选中项高亮；滤镜缩略图铺满，唇色色块居中 */
class PhotoFilterAdapter(private val mode: Int, list: List<PhotoFilterModel>) :
    BaseItemAdapter<PhotoFilterModel>(R.layout.item_photo_filter, list) {

    override fun bind(view: View, item: PhotoFilterModel) {
        ViewCompat.requireViewById<ImageView>(view, R.id.ivThumb).apply {
            // Only the photo-filter mode crops the thumbnail to fill the view; any other mode,
            // such as lips, fits the whole thumbnail inside.
            scaleType = if (mode == EffectCode.PHOTO_FILTER_CODE.code) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            setImageResource(item.thumb)
        }
        ViewCompat.requireViewById<TextView>(view, R.id.tvName).apply {
            text = item.name
            setTextColor(if (item.show) Color.parseColor("#FFFF4081") else Color.WHITE)
        }
        // Marks the row view itself as selected, alongside the pink name color set above.
        view.isSelected = item.show
    }
}
