// Forwards to dagger.internal.Preconditions (f, g, h), kotlinx.coroutines builders (x = launch with a defaults mask, F = runBlocking, M = withContext), kotlin.io copyTo (j) and play-services ApiExceptionUtil.fromStatus (o).
package ea

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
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
    @JvmStatic
    fun <T> f(clazz: Class<T>, requirement: T?) {
        Preconditions.checkBuilderRequirement(requirement, clazz)
    }

    @JvmStatic
    fun <T> g(reference: T): T = Preconditions.checkNotNullFromComponent(reference)

    @JvmStatic
    fun <T> h(reference: T): T = Preconditions.checkNotNullFromProvides(reference)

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

    @JvmStatic
    fun o(status: Status): ApiException = ApiExceptionUtil.fromStatus(status)
}
