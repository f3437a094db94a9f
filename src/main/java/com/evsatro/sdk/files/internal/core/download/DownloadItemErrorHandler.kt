/*
 * Logs a critical download error, emits it through tryEmit, then marks that id's entity erroneous.
 */
package com.evsatro.sdk.files.internal.core.download

internal suspend fun DownloadManagerImpl.handleCriticalError(id: String, error: Throwable) {
    logger.logE("FileDownloadManager", "Critical exception!", error)
    _exceptionHandler.tryEmit(error)
    markEntityErroneous(id)
}
