/*
 * A suspend block that clears out scanner files. It lists the first, second and third directories
 * before deleting anything, then always deletes temp-image.jpg. It empties the three directories
 * only when the first two are out of step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.evsatro.evsatro.ui.docs.scanner

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the temp image and, when the first two directories hold a different
 * number of files, empties all three directories.
 */
internal class CleanupTempFilesAction(
    private val firstDir: File,
    private val secondDir: File,
    private val thirdDir: File,
    private val tempDir: File,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // listFiles gives null for a missing path or one that is not a directory, and the !! then
        // throws NullPointerException.
        val firstFiles = firstDir.listFiles()!!
        val secondFiles = secondDir.listFiles()!!
        val thirdFiles = thirdDir.listFiles()!!
        // The delete result is ignored.
        File(tempDir, "temp-image.jpg").delete()
        // With 3 and 3 files, only the temp image goes. With 3 and 2, every listed entry in all
        // three directories is deleted. The third directory's count is never compared.
        if (firstFiles.size == secondFiles.size) return Unit
        for (f in firstFiles) f.delete()
        for (f in secondFiles) f.delete()
        for (f in thirdFiles) f.delete()
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CleanupTempFilesAction(firstDir, secondDir, thirdDir, tempDir, completion)

    /**
     * Runs a fresh instance at once with a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CleanupTempFilesAction).invokeSuspend(Result.success(Unit))
}
