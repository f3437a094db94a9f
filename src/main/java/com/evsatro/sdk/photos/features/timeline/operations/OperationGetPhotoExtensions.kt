/*
 * Holds a running request for a photo's extensions: its buffer id, the Disposable that cancels it,
 * and the Single that yields the list of PhotoExtensionItem.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationGetPhotoExtensions(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<List<PhotoExtensionItem>>,
) : Feature.Operation {
    @Suppress("ConstPropertyName", "MemberVisibilityCanBePrivate")
    companion object {
        internal const val TAG = "GetPhotoExtensions"
    }
}
