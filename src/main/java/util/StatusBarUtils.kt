/*
 * Forwards status bar transparency and light mode, which darkens the icons, to BarUtils for the
 * given activity.
 */
package util

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** 状态栏：透明、浅色模式（深色图标） */
object StatusBarUtils {
    fun transparent(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }

    fun setLightMode(activity: Activity, light: Boolean) {
        BarUtils.setStatusBarLightMode(activity, light)
    }
}
