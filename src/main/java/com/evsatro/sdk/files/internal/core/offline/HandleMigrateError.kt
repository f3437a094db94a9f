/*
 * Logs a migration failure with its throwable; nothing is rethrown.
 */
package com.evsatro.sdk.files.internal.core.offline

internal suspend fun OfflineFilesManagerImpl.handleMigrateError(e: Throwable) {
    logger.logE("OfflineMgr", "Critical exception!", e)
}
