/*
 * Creates each requested class once through its no-arg constructor and returns that same instance
 * afterwards.
 */
package eventbus

/** 每种总线一个实例 */
object EventBusProvider {
    private val buses = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> getEventBus(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return buses.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() } as T
    }
}
