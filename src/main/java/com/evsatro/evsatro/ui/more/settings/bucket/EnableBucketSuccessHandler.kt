/*
 * Handles a successful enable-bucket call for one entry by logging its path and removing it from
 * the adapter's pending updates, leaving its enabled flag as it is.
 */
package com.evsatro.evsatro.ui.more.settings.bucket

import buckets.BucketEntry
import com.evsatro.evsatro.tool.AppUtils.logDebug

internal class EnableBucketSuccessHandler(
    private val item: BucketEntry,
    private val adapter: BucketAdapter
) : () -> Unit {

    override fun invoke() {
        logDebug(TAG, "enableBucket operation success. For - ${item.item.path}")
        adapter.getItemsToUpdate().remove(item)
    }

    companion object {
        private const val TAG = "BucketAdapter"
    }
}
