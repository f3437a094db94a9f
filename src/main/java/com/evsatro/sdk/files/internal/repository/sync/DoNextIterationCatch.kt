/*
 * Suspend error handler that logs any throwable at error level through the repository's logger and
 * swallows it.
 */
package com.evsatro.sdk.files.internal.repository.sync

internal class DoNextIterationCatch(
    private val impl: IncomingNodeRepositoryImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        impl.logger.logE("IncomNodeRepo", "Critical exception!", e)
    }
}
