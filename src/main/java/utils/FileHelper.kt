/*
 * Creates uniquely named JPEG paths in a photos folder under the cache directory and converts
 * files to and from base64, reading and writing whole files in memory.
 */
package utils

import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** 本地图片文件 */
object FileHelper {
    private val sequence = AtomicInteger()

    /** 新图片路径，位于应用缓存目录 */
    fun newPhotoPath(): String {
        val dir = File(Utils.getApp().cacheDir, "photos").apply { mkdirs() }
        // The counter keeps apart two paths made in the same millisecond.
        return File(dir, "IMG_${System.currentTimeMillis()}_${sequence.incrementAndGet()}.jpg").absolutePath
    }

    fun toBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    /** base64 图片存为新文件，返回路径 */
    fun saveBase64(data: String): String = newPhotoPath().also { File(it).writeBytes(Base64.decode(data, Base64.DEFAULT)) }
}
