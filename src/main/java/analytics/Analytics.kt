/*
 * Forwards an event to Tracking and wraps an optional detail string in a one-entry map.
 */
package analytics

import com.reyun.tracking.sdk.Tracking

/** 埋点：经热云 Tracking 上报事件 */
object Analytics {
    fun track(event: String, detail: String? = null) {
        Tracking.setEvent(event, detail?.let { mapOf<String, Any>("detail" to it) })
    }
}
