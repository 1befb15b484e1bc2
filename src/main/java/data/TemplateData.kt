/*
 * Returns a new list of the four background templates, in fixed order, for type 0, and an empty
 * list for any other type.
 */
package data

import com.fendario.film.R
import model.TempleModel

object TemplateData {
    /** 0：背景模板 */
    fun getTemplates(type: Int): List<TempleModel> = when (type) {
        0 -> listOf(
            TempleModel(R.drawable.template_bg_1, "海边"),
            TempleModel(R.drawable.template_bg_2, "城市"),
            TempleModel(R.drawable.template_bg_3, "森林"),
            TempleModel(R.drawable.template_bg_4, "星空")
        )
        else -> emptyList()
    }
}
