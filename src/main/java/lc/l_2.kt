// Forwards to kotlinx.coroutines: b = CoroutineScope(context), c = SupervisorJob(), v = isActive, Q = yield(); n, f = Flow.distinctUntilChanged().
package lc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

object l_2 {
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun v(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun <T> n(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T> f(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    suspend fun Q() = yield()
}
