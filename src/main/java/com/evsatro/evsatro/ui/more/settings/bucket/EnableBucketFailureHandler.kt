/*
 * Handles a failed enable-bucket call for one entry: removes the entry from the adapter's pending
 * updates, flips its enabled flag back, redraws the list and logs the error under the adapter's
 * tag.
 */
package com.evsatro.evsatro.ui.more.settings.bucket

import buckets.BucketEntry
import com.evsatro.evsatro.tool.AppUtils.logError

internal class EnableBucketFailureHandler(
    private val item: BucketEntry,
    private val adapter: BucketAdapter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        with(adapter) {
            getItemsToUpdate().remove(item)
            with(item) {
                enabled = !enabled
            }
            notifyDataSetChanged()
        }
        logError(TAG, "enableBucket operation failed. ", error)
    }

    companion object {
        private const val TAG = "BucketAdapter"
    }
}
