package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Handle for opening a shared link. TAG serves as both id and buffer key.
 */
data class OperationOpenSharedLink(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<AlbumItem>,
) :
    Feature.Operation {
    companion object {
        const val TAG = "OpenSharedLink"
    }
}
