package util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** 相机与存储权限，全部授予后回调 */
object PermissionHelper {
    fun request(activity: FragmentActivity, granted: () -> Unit) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ -> if (allGranted) granted() }
    }
}
