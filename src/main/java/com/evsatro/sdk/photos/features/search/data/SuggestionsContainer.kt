/*
 * Groups search suggestions into five category lists and is Parcelable so Android can pass it
 * between components.
 */
package com.evsatro.sdk.photos.features.search.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionsContainer(
    val persons: List<Suggestion>,
    val addresses: List<Suggestion>,
    val albums: List<Suggestion>,
    val calendars: List<Suggestion>,
    val labels: List<Suggestion>,
) : Parcelable
