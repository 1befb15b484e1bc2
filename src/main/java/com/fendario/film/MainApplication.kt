/*
 * Sets up app-wide configuration at process start, exposes the application instance and an
 * optional WeChat API handle through the companion object, and watches the whole process moving
 * between foreground and background. An observer on the process lifecycle counts foreground starts
 * and records when the app last stopped. When the app comes back after 15 seconds or more away, it
 * opens SplashActivity over the current top activity. registerWxApi reads the lateinit application
 * field, so it must run after onCreate.
 */
package com.fendario.film

import util.KvStore
import android.app.Application
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.fendario.common.CommonApplication
import com.fendario.film.activity.SplashActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig
import config.LogConfig

class MainApplication : CommonApplication() {
    private val TAG = "MainApplication"

    var foregroundCount = 0

    var lastStopTime = 0L

    inner class ApplicationObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // When isGenuine is true and is_not_new_people is false, this returns before counting,
            // so these starts never trigger the splash.
            if (KvStore.getInstance().getBoolean("isGenuine") && !KvStore.getInstance().getBoolean("is_not_new_people")) return
            // The cold launch is the first counted start, so foregroundCount > 1 below limits the
            // splash to returns from the background.
            foregroundCount++
            val currentTime = System.currentTimeMillis()
            // Show the splash screen again after at least 15 s in the background
            if (foregroundCount > 1 && (currentTime - lastStopTime) >= 15_000) {
                // For example, a stop at t=0 and a start at t=20000 ms gives 20000 >= 15000, so
                // the splash is shown.
                val activity = ActivityUtils.getTopActivity()
                // Skips the launch if the splash is already on top, so a second copy is not
                // stacked.
                if (activity != null && !(activity is SplashActivity)) {
                    val intent = Intent(activity, SplashActivity::class.java).apply {
                        putExtra("launch_type", 2)
                        // CLEAR_TOP finishes anything above an existing SplashActivity in the
                        // task, and SINGLE_TOP then reuses that instance instead of creating a new
                        // one.
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    activity.startActivity(intent)
                }
            }
        }
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // onStart reads this timestamp to measure how long the app was in the background.
            lastStopTime = System.currentTimeMillis()
        }
    }

    companion object {
        /**
         * Reading context before onCreate assigns this field throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var application: Application
        val context: Application
            get() = application

        var wxApi: IWXAPI? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        initSdk()
        application = this

        System.loadLibrary("msaoaidsec")

        // Registering on ProcessLifecycleOwner makes onStart and onStop fire for the app as a
        // whole, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
    }

    private fun initSdk() {
        val config = AppConfig()
        setAppConfig(config)
        config.setDebug(false)
            .setLogConfig(LogConfig(false))
            .setAppName("fendario")
            .setBuildType("release")
    }

    fun registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID")
    }
}
