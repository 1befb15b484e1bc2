/*
 * Chooses a camera aspect ratio from the screen size and shrinks a preview's height to leave room
 * below it.
 */
package utils

import android.app.Activity
import android.view.View
import androidx.camera.core.AspectRatio
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** 相机预览尺寸 */
object ScreenHelper {
    /** 屏幕比例更接近 4:3 还是 16:9 */
    fun aspectRatio(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        // E.g. 1080×2400 gives 2.22, which is nearer 16:9 (1.78) than 4:3 (1.33); equal distances
        // choose 4:3.
        val ratio = max(metrics.widthPixels, metrics.heightPixels).toDouble() / min(metrics.widthPixels, metrics.heightPixels)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    /** 预览高度让出底部操作区 */
    fun adjustPreview(preview: View, bottomPadding: Float) {
        preview.layoutParams = preview.layoutParams.apply { height = ScreenUtils.getScreenHeight() - bottomPadding.toInt() }
    }
}
