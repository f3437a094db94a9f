/*
 * Supplies a new, empty mutable set of bucket entries on every call.
 */
package com.evsatro.evsatro.ui.more.settings.bucket

import buckets.BucketEntry

internal object ItemsToUpdateInitializer : () -> MutableSet<BucketEntry> {

    override fun invoke(): MutableSet<BucketEntry> = mutableSetOf()
}
