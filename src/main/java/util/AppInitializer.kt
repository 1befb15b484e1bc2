/*
 * Stores the device's ANDROID_ID under oaIdOrImei unless a non-empty value is already there, and
 * starts crash reporting on the first call only; the lock keeps concurrent calls from starting
 * crash reporting twice.
 */
package util

import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.crashreport.CrashReport

/** 设备标识与崩溃上报初始化，可重复调用 */
object AppInitializer {
    private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    private var crashReportStarted = false

    @Synchronized
    fun init(context: Context = Utils.getApp()) {
        val kvStore = KvStore.getInstance()
        if (kvStore.getString("oaIdOrImei").isEmpty()) {
            kvStore.putString("oaIdOrImei", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        }
        if (!crashReportStarted) {
            crashReportStarted = true
            CrashReport.initCrashReport(context, BUGLY_APP_ID, false)
        }
    }
}
