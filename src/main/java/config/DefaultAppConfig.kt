package config

/** 公共模块的默认配置 */
class DefaultAppConfig : AppConfig()
