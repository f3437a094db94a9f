// Forwards to dagger.internal.Preconditions (f, g, h), kotlinx.coroutines builders (x = launch with a defaults mask, F = runBlocking, M = withContext) and kotlin.io copyTo (j).
package ea

import dagger.internal.Preconditions
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object w0_2 {
    // The values are handed on unchecked, so a null reaches Dagger's own check and message.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> f(clazz: Class<T>, requirement: T?) {
        Preconditions.checkBuilderRequirement(requirement as T, clazz)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> g(reference: T?): T = Preconditions.checkNotNullFromComponent(reference as T)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> h(reference: T?): T = Preconditions.checkNotNullFromProvides(reference as T)

    /** launch; bit 1 of [mask] takes the default context, bit 2 the default start. */
    @JvmStatic
    fun x(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if ((mask and 1) != 0) EmptyCoroutineContext else context!!,
        if ((mask and 2) != 0) CoroutineStart.DEFAULT else start!!,
        block,
    )

    @JvmStatic
    fun <T> F(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)

    @JvmStatic
    suspend fun <T> M(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    @JvmStatic
    fun j(input: InputStream, out: OutputStream, bufferSize: Int): Long = input.copyTo(out, bufferSize)
}
