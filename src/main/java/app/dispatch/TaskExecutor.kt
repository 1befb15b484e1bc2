package app.dispatch

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs tasks on one small pool of named daemon threads per [DispatchContexts].
 */
object TaskExecutor {
    private val pools: Map<DispatchContexts, ExecutorService> =
        DispatchContexts.values().associateWith { context ->
            val count = AtomicInteger()
            Executors.newFixedThreadPool(context.threads) { task ->
                Thread(task, "TaskExecutor-${context.name}-${count.incrementAndGet()}").apply { isDaemon = true }
            }
        }

    /**
     * Queues [block] on the pool of [context]. The queue is first in, first out, so a task that
     * [yield]s its thread goes to the back and the tasks already waiting run first.
     */
    fun dispatchTask(block: Runnable, context: DispatchContexts, yield: Boolean) {
        pools.getValue(context).execute(block)
    }
}
