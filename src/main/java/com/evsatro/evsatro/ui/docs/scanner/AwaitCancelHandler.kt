/*
 * Cancels the wrapped Future with interruption on each call, whatever the throwable.
 */
package com.evsatro.evsatro.ui.docs.scanner

import java.util.concurrent.Future

internal class AwaitCancelHandler(private val job: Future<*>) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) { job.cancel(true) }
}
