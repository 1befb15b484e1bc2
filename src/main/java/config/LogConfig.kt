/*
 * Logging settings holding one flag for whether logging is enabled.
 */
package config

data class LogConfig(val enabled: Boolean)
