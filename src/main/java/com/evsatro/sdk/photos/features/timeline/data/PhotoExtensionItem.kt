/*
 * Parcelable photo extension holding its type, an optional localMotionVideoOffset and a data Uri.
 */
package com.evsatro.sdk.photos.features.timeline.data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoExtensionItem(
    val type: PhotoExtensionType,
    val localMotionVideoOffset: Long?,
    val dataUri: Uri,
) : Parcelable
