/*
 * Maps an internal OfflineInfoEntity.FileOfflineState onto the public FileItem.OfflineState.
 * AVAILABLE and ERROR pass through unchanged, UPLOADING and DOWNLOADING both become PROCESSING,
 * and every other state becomes NOT_AVAILABLE, with an info log that names the state.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity

import javax.inject.Inject

class InternalOfflineStateToFileItemOfflineStateMapperImpl @Inject constructor(
    private val logger: LoggerWrapper
) : InternalOfflineStateToFileItemOfflineStateMapper {

    companion object {
        private const val TAG = "OfflineStateMapper"
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun map(source: OfflineInfoEntity.FileOfflineState): FileItem.OfflineState {
        val result = when (source) {
            OfflineInfoEntity.FileOfflineState.AVAILABLE -> FileItem.OfflineState.AVAILABLE
            OfflineInfoEntity.FileOfflineState.ERROR -> FileItem.OfflineState.ERROR
            // Both transfer directions give PROCESSING, so callers cannot tell an upload from a
            // download.
            OfflineInfoEntity.FileOfflineState.UPLOADING,
            OfflineInfoEntity.FileOfflineState.DOWNLOADING -> FileItem.OfflineState.PROCESSING
            else -> {
                // Because of this else branch, any other internal state reads as NOT_AVAILABLE,
                // with no compile-time check.
                val state = FileItem.OfflineState.NOT_AVAILABLE
                logger.logI(
                    tag = TAG,
                    message = "Internal offline state is '$source'. " +
                            "Setting file item state as $state "
                )
                state
            }
        }
        return result
    }
}
