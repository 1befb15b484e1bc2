/*
 * Builds the permission list for the current API level and requests it through PermissionX,
 * calling granted only when all are granted; a denial calls nothing.
 */
package util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** 相机权限（API 33 以下另需存储权限，33 起不再授予），全部授予后回调 */
object PermissionHelper {
    /**
     * E.g. API 32 yields three permissions, while API 33 and later yield the camera alone.
     */
    fun cameraPermissions(): List<String> {
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions += listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions
    }

    fun request(activity: FragmentActivity, granted: () -> Unit) {
        PermissionX.init(activity)
            .permissions(cameraPermissions())
            .request { allGranted, _, _ -> if (allGranted) granted() }
    }
}
