/*
 * A suspend block that loads a thumbnail of file into thumbnailState. create binds a fresh copy to
 * the given CoroutineScope, and invoke runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ThumbnailLoader(
    private val file: File?,
    private val thumbnailState: MutableState<Pair<Bitmap, Int>?>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set only by create, and cast back to CoroutineScope when the block runs.
     */
    private var scope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any {
        // Rethrows a failed resumption before any work starts.
        result.getOrThrow()
        val s = scope as CoroutineScope
        // Returns without waiting; the launched IO coroutine sets the state later.
        s.launch(Dispatchers.IO) {
            // Passes 300 as given. A null file clears the thumbnail instead of loading one.
            thumbnailState.value = if (file != null) loadScaledBitmap(file, 300) else null
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val inst = ThumbnailLoader(file, thumbnailState, completion)
        // Each run gets its own instance, so the scope of one call never leaks into another.
        inst.scope = value
        return inst
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ThumbnailLoader).invokeSuspend(Result.success(Unit))
}
