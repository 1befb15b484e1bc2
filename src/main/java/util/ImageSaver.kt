package util

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils

/** 图片保存到相册，回调提示文字 */
object ImageSaver {
    fun save(bitmap: Bitmap, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
            onSuccess("已保存到相册")
        } else {
            onFailure("保存失败")
        }
    }
}
