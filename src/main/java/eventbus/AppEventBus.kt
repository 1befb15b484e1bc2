/*
 * Keeps one shared flow per event name in each of two maps, a plain one without replay and a
 * sticky one replaying the latest value; every post goes into both, and an observer picks which
 * one to collect, so a sticky observer also gets the latest event posted before it subscribed.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 应用内事件总线，事件按名称分发。粘性订阅会先收到最近一次的事件。
 */
class AppEventBus {
    private val scope = MainScope()
    private val events = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    @Synchronized
    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyEvents else events).getOrPut(name) {
            // Besides the replay slot, 64 extra buffered events let emit return without waiting
            // for slow collectors; past that, emit suspends.
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = 64)
        }

    /** 延迟 delayMillis 毫秒后发送 */
    fun postEvent(name: String, event: Any, delayMillis: Long) {
        // Runs on MainScope, so postEvent returns at once even with a zero delay; each event
        // reaches the plain flow first, then the sticky one.
        scope.launch {
            delay(delayMillis)
            flowOf(name, false).emit(event)
            flowOf(name, true).emit(event)
        }
    }

    /** 页面至少处于 minState 时在 dispatcher 上回调，销毁时自动取消 */
    fun <T> observeEvent(
        owner: LifecycleOwner,
        name: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ) {
        owner.lifecycleScope.launch(dispatcher) {
            owner.lifecycle.whenStateAtLeast(minState) {
                flowOf(name, isSticky).collect {
                    // The cast is unchecked under erasure, so an event of another type fails only
                    // when onReceived uses it.
                    @Suppress("UNCHECKED_CAST")
                    onReceived(it as T)
                }
            }
        }
    }

    /** 之后的粘性订阅不再收到此前的事件 */
    @Synchronized
    fun removeStickyEvent(name: String) {
        stickyEvents.remove(name)
    }
}
