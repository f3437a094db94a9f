/*
 * Logs any throwable it receives as a critical exception through the operation repository's
 * logger.
 */
package com.evsatro.sdk.files.internal.repository.operation

internal class ListenCopyProgressErrorLogger(
    private val operationRepository: OperationRepositoryImpl,
) {
    suspend operator fun invoke(e: Throwable) {
        operationRepository.logger.logE("OperationRepository", "Critical exception!", e)
    }
}
