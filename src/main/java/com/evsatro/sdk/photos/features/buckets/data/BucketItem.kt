/*
 * Parcelable record of one bucket's id, path, name and enabled flag.
 */
package com.evsatro.sdk.photos.features.buckets.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BucketItem(
    val id: String,
    val path: String,
    val name: String,
    val isEnabled: Boolean,
) : Parcelable
