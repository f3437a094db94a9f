@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.evsatro.evsatro.ui.docs.scanner

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Holds the suspended state of [getOrCreateEffectImageFile] between resumptions. */
internal class GetOrCreateEffectImageFileContinuation(
    completion: Continuation<*>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var result: Any? = null
    /**
     * Setting the sign bit below tells getOrCreateEffectImageFile to continue from these fields.
     */
    var state: Int = 0
    var pageIndex: Int = 0
    var step: Int = 0
    var file: File? = null
    var source: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        // Resumes getOrCreateEffectImageFile with this continuation; the other arguments are placeholders.
        return getOrCreateEffectImageFile(absent(), absent(), 0, this)
    }

    /**
     * Null typed as T. The erased cast does no check at runtime.
     */
    private fun <T> absent(): T = null as T
}
