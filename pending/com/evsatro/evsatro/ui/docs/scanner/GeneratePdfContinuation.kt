/*
 * Keeps generatePDF's locals across suspensions: page collections, an iterator, an index, the
 * context, the output file, a Closeable writer and a page source. Each resumption stores the
 * result and calls generatePDF again with this object, so generatePDF finds its place by reading
 * these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.evsatro.evsatro.ui.docs.scanner

import java.io.Closeable
import java.io.File
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Holds the suspended state of [generatePDF] between resumptions. */
internal class GeneratePdfContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var pages: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var pagesCopy: Collection<*>? = null
    var index: Int = 0
    var result: Any? = null
    var resultState: Int = 0
    var context: Context? = null
    var outputFile: File? = null
    var writer: Closeable? = null
    var pageSource: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit makes resultState negative and nonzero however it was set before,
        // which marks a resumption.
        resultState = this.resultState or Int.MIN_VALUE
        // Resumes generatePDF with this continuation; the other arguments are placeholders.
        return generatePDF(absent(), 0, absent(), absent(), absent(), this)
    }

    /**
     * An unchecked cast of null, which erasure leaves unchecked at this point.
     */
    private fun <T> absent(): T = null as T
}
