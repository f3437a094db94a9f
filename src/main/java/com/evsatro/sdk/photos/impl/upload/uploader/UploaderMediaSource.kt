/*
 * Declares a media source for an uploader: a flow of photo and video counts, and a lookup of one
 * upload's media under a policy, which may return null.
 */
package com.evsatro.sdk.photos.impl.upload.uploader

import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import kotlinx.coroutines.flow.Flow

internal interface UploaderMediaSource {

    fun createSourceMetaFlow(): Flow<Meta>
    suspend fun provide(policy: UploaderPolicy, uploadId: Long): UploaderMediaKit?

    data class Meta(
        val photoCount: Int,
        val videoCount: Int,
    )
}
