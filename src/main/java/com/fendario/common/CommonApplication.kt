/*
 * Initialises app-wide services in two stages. attachBaseContext runs first: it installs MultiDex,
 * then sets up the key-value store and AppInitializer. onCreate then publishes this application as
 * the static context and instance, initialises Utils and installs a non-debug release
 * configuration. The class also supplies CameraX with its Camera2 configuration.
 */
package com.fendario.common

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.Utils
import config.AppConfig
import config.DefaultAppConfig
import config.LogConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import util.AppInitializer
import util.KvStore
import kotlin.properties.Delegates

open class CommonApplication : Application(), CameraXConfig.Provider {

    companion object {
        const val TAG = "CommonApplication"

        /**
         * Delegates.notNull makes reading context or instance throw IllegalStateException until
         * onCreate assigns them.
         */
        var context: Context by Delegates.notNull()
            private set
        var instance: CommonApplication by Delegates.notNull()
    }

    /**
     * Assigned in onCreate through initAppConfig, and replaceable later through setAppConfig;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
        private set

    private fun initAppConfig() {
        val config = DefaultAppConfig()
        setAppConfig(config)
        config.setDebug(false).setLogConfig(LogConfig(false)).setBuildType("release")
    }

    fun setAppConfig(appConfig: AppConfig) {
        this.appConfig = appConfig
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed before the other initialisers so that classes in secondary dex
        // files can load.
        MultiDex.install(this)
        KvStore.getInstance().init(this)
        AppInitializer.init(this)
    }

    override fun getCameraXConfig(): CameraXConfig {
        // CameraX runs camera work on the IO dispatcher's executor and logs only at error level.
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setCameraExecutor(Dispatchers.IO.asExecutor())
            .setMinimumLoggingLevel(Log.ERROR).build()
    }

    override fun onCreate() {
        super.onCreate()

        context = this
        instance = this

        Utils.init(this)

        initAppConfig()
    }
}
