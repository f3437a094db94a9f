/*
 * Holds a running photo-extension request: its buffer id, the Disposable that cancels it, and the
 * Single from which callers read the PhotoExtensionItem.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationGetPhotoExtension(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<PhotoExtensionItem>,
) : Feature.Operation {
    @Suppress("ConstPropertyName", "MemberVisibilityCanBePrivate")
    companion object {
        internal const val TAG = "GetPhotoExtension"
    }
}
