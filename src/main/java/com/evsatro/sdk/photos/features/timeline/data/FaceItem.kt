/*
 * Parcelable face record with an id, a description, coordinates, an optional vector and two link
 * strings.
 */
package com.evsatro.sdk.photos.features.timeline.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class FaceItem(
    val id: String,
    val description: String,
    val coordinates: List<Int>,
    val vector: List<Float>?,
    val linkSelf: String,
    val linksFindFaces: String,
) : Parcelable
