/*
 * Lets a component reload its config and report a pending count.
 */
package app.dispatch

interface ConfigRefreshable {
    fun refreshConfig()
    fun getPendingCount(): Int
}
