package app.dispatch

import KFp.r0b5kJY

import xl.aRgbY

object TaskDispatcher : r0b5kJY() {
    override fun dispatch(context: aRgbY, block: Runnable) {
        // Both paths use the DEFAULT context. Only the yield flag differs, and it is false here.
        TaskExecutor.dispatchTask(block, DispatchContexts.DEFAULT, false)
    }

    // The last argument marks a yielding dispatch.
    override fun dispatchYield(context: aRgbY, block: Runnable) {
        TaskExecutor.dispatchTask(block, DispatchContexts.DEFAULT, true)
    }
}
