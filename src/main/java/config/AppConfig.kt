/*
 * Holds app settings as properties that are read-only from outside and change only through setter
 * methods; each setter returns the same instance so calls can chain, and the chain is typed
 * AppConfig, not the subclass.
 */
package config

/** 应用配置，setter 可链式调用 */
open class AppConfig {
    var debug = false
        private set
    var logConfig = LogConfig(false)
        private set
    var appName = ""
        private set
    var buildType = ""
        private set

    fun setDebug(debug: Boolean): AppConfig = apply { this.debug = debug }

    fun setLogConfig(logConfig: LogConfig): AppConfig = apply { this.logConfig = logConfig }

    fun setAppName(appName: String): AppConfig = apply { this.appName = appName }

    fun setBuildType(buildType: String): AppConfig = apply { this.buildType = buildType }
}
