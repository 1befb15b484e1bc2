/*
 * Coroutine dispatcher that hands every block to TaskExecutor under DispatchContexts.DEFAULT and
 * ignores the coroutine context.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

object TaskDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // This passes false, so only dispatchYield marks work as yielding.
        TaskExecutor.dispatchTask(block, DispatchContexts.DEFAULT, false)
    }

    // The last argument marks a yielding dispatch.
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        TaskExecutor.dispatchTask(block, DispatchContexts.DEFAULT, true)
    }
}
