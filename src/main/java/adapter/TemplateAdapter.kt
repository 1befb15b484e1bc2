/*
 * Fills each row with one background template's drawable and name; the layout must contain
 * ivTemplate and tvName, or binding throws.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.film.R
import model.TempleModel

/** 背景模板列表 */
class TemplateAdapter(list: List<TempleModel>) : BaseItemAdapter<TempleModel>(R.layout.item_template, list) {
    override fun bind(view: View, item: TempleModel) {
        ViewCompat.requireViewById<ImageView>(view, R.id.ivTemplate).setImageResource(item.imageRes)
        ViewCompat.requireViewById<TextView>(view, R.id.tvName).text = item.name
    }
}
