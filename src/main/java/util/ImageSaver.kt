/*
 * Inserts the bitmap into the media store synchronously and reports a fixed success or failure
 * text; a null result from insertImage means failure.
 */
package util

import android.graphics.Bitmap
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils

/** 图片保存到相册（JPEG），回调提示文字 */
object ImageSaver {
    fun save(bitmap: Bitmap, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // utilcode 的 save2Album 以 "image/*" 插入媒体库，Android 11 起被拒绝
        @Suppress("DEPRECATION")
        if (MediaStore.Images.Media.insertImage(Utils.getApp().contentResolver, bitmap, null, null) != null) {
            onSuccess("已保存到相册")
        } else {
            onFailure("保存失败")
        }
    }
}
