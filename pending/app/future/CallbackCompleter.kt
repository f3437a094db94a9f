/*
 * Pairs a result future and a completion future, both built at construction from CompleterResolver
 * over this instance with index 0 or 1, while complete() settles things through cancelFuture.
 */
package app.future

import app.concurrent.CompleterFuture
import app.listeners.CancelListener

class CallbackCompleter(val owner: CallbackRequest, val tag: CallbackControl) : ResultCallback {
    var completer: androidx.concurrent.futures.b_2? = null
    var cancelFuture: androidx.concurrent.futures.b_2? = null
    var cancelListener: CancelListener? = null
    var completed: Boolean = false

    val resultFuture: CompleterFuture = kotlin.jvm.internal.f_2.f(CompleterResolver(this, 0))
    val completionFuture: CompleterFuture = kotlin.jvm.internal.f_2.f(CompleterResolver(this, 1))

    // Resolves the completion future; may only be called once.
    fun complete() {
        com.bumptech.glide.c_2.B("The callback can only complete once.", !completionFuture.future.isDone)
        // cancelFuture must be assigned before complete() runs, or the !! throws
        // NullPointerException.
        cancelFuture!!.a(null)
    }

}
