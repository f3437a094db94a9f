/*
 * Declares the upload service contract. Callers observe the overall upload state as a StateFlow,
 * receive each uploaded media id through a SharedFlow and adjust the configuration. They start
 * uploads either by media ids or by content URIs.
 */
package com.evsatro.sdk.photos.upload

import android.net.Uri
import com.evsatro.sdk.photos.upload.data.UploadResult
import com.evsatro.sdk.photos.upload.data.UploadStatus
import com.evsatro.sdk.photos.upload.data.UploaderConfiguration
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface Uploader {

    val stateFlow: StateFlow<UploadStatus>

    val uploadedMediaIdsSharedFlow: SharedFlow<Long>

    var configuration: UploaderConfiguration

    fun setNotificationAdapter(adapter: UploadNotificationAdapter)

    suspend fun uploadMedia(mediaIds: Set<Long>, type: UploaderType)

    /**
     * Both inputs default to empty, so a caller passes only ids, only URIs, or both, and gets back
     * an UploadResult.
     */
    suspend fun uploadMediaAndAwait(
        type: UploaderType,
        mediaIds: Set<Long> = emptySet(),
        uris: List<Uri> = emptyList()
    ): UploadResult

    suspend fun uploadMediaByUris(uris: List<Uri>, type: UploaderType)
}
