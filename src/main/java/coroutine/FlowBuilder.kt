// Forwards to kotlinx.coroutines.yield (called as FlowBuilder.yieldNow() from a suspend function).
package coroutine

object FlowBuilder {
    suspend fun yieldNow() = kotlinx.coroutines.yield()
}
