package app.dispatch

/**
 * The thread pools [TaskExecutor] runs tasks on, with their thread counts.
 */
enum class DispatchContexts(val threads: Int) {
    DEFAULT(4)
}
