/*
 * Registers a one-shot content picker for images under a fixed key, launches it at once and
 * unregisters it when the result arrives; a cancelled pick yields null and skips onPicked.
 */
package utils

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** 从相册选一张图片，取消时不回调 */
object ImagePicker {
    fun pick(activity: ComponentActivity, onPicked: (Uri) -> Unit) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register("image_picker", ActivityResultContracts.GetContent()) { uri ->
            launcher?.unregister()
            uri?.let(onPicked)
        }
        launcher.launch("image/*")
    }
}
