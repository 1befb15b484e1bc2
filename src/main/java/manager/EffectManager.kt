/*
 * Shared, unsynchronized selection state; reading template before it is assigned throws.
 */
package manager

import effect.EffectCode
import model.TempleModel

/** 当前功能、当前图片（生成结果）和所选模板 */
object EffectManager {
    var effectCode = EffectCode.PHOTO_FILTER_CODE.code

    var imagePath = ""

    lateinit var template: TempleModel
}
