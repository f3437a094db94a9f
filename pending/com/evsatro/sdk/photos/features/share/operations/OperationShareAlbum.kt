package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Besides the Feature.Operation fields, this holds the album id and the Single that delivers the
 * share result.
 */
data class OperationShareAlbum(
    override val id: String,
    override val disposable: Disposable,
    val albumId: String,
    val single: Single<ShareOperationResult>
) : Feature.Operation {
    companion object {
        const val TAG = "ShareAlbum"
    }
}
