/*
 * Logs at debug level under one tag, printing null as text.
 */
package util

import android.util.Log

/** 统一日志 */
object Logger {
    private const val TAG = "fendario"

    fun log(message: String?) {
        Log.d(TAG, message ?: "null")
    }
}
