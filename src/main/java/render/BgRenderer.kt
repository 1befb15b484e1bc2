/*
 * Looks up a drawable by name, decodes a base64 image from the model and draws it stretched over
 * the whole background, returning a new bitmap.
 */
package render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.fendario.app_real.model.BaiduChangeBgModel

/** 换背景：透明背景的人像画在名为 bgName 的背景图（drawable）上 */
object BgRenderer {
    /** 背景或前景不可用时为 null */
    fun render(bgName: String?, model: BaiduChangeBgModel): Bitmap? {
        val resources = Utils.getApp().resources
        val bgId = resources.getIdentifier(bgName ?: return null, "drawable", Utils.getApp().packageName)
        if (bgId == 0) return null
        val background = BitmapFactory.decodeResource(resources, bgId) ?: return null
        // Invalid base64 throws IllegalArgumentException rather than returning null.
        val bytes = Base64.decode(model.foreground ?: return null, Base64.DEFAULT)
        val foreground = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // A bitmap decoded from a resource is immutable, so it is copied into a mutable ARGB_8888
        // one that the Canvas can draw on.
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(foreground, null, Rect(0, 0, result.width, result.height), null)
        return result
    }
}
