/*
 * Checks that TaskDispatcher runs coroutine code, both before and after a yield, and tasks passed
 * straight to dispatchYield on threads whose names start with TaskExecutor-DEFAULT-.
 */
package app.dispatch

import java.util.concurrent.FutureTask
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskDispatcherTest {
    @Test
    fun blocksRunOnTaskExecutorThreads() {
        val names = runBlocking {
            withContext(TaskDispatcher) {
                val before = Thread.currentThread().name
                yield() // resumes through dispatchYield
                listOf(before, Thread.currentThread().name)
            }
        }
        val yielded = FutureTask { Thread.currentThread().name }
        // FutureTask.get below waits until the dispatcher has run the task, so the recorded name
        // is there to check.
        TaskDispatcher.dispatchYield(EmptyCoroutineContext, yielded)

        (names + yielded.get()).forEach { assertTrue(it, it.startsWith("TaskExecutor-DEFAULT-")) }
    }
}
