/*
 * Mutable bucket record whose fields all have defaults, and which converts to the feature-level
 * BucketItem.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

import com.evsatro.sdk.photos.features.buckets.data.BucketItem

data class BucketEntity(
    var bucketId: String = "",
    var path: String = "",
    var name: String = "",
    var isEnabled: Boolean = false,
    var isExist: Boolean = true,
) {
    /**
     * Copies four fields one-to-one; isExist is not carried into the item.
     */
    fun toBucketItem() = BucketItem(
        id = bucketId,
        path = path,
        name = name,
        isEnabled = isEnabled,
    )
}
