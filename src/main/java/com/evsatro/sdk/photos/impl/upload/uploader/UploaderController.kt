package com.evsatro.sdk.photos.impl.upload.uploader

import com.evsatro.sdk.photos.upload.data.UploaderStatus
import kotlinx.coroutines.flow.StateFlow

interface UploaderController {
    val stateFlow: StateFlow<UploaderStatus>

    /**
     * Suspends the calling coroutine, which resumes when start completes.
     */
    suspend fun start()
}
