/*
 * Describes the JSON body of a suggestions response for Gson: five category lists of suggestions
 * under "_embedded" and an optional next-page link under "_links". Every field has a default, so
 * an instance built without arguments holds empty lists and no link.
 */
package com.evsatro.sdk.photos.impl.search.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class SuggestionListDto(
    @SerializedName("_embedded")
    val embedded: Embedded = Embedded(),
    @SerializedName("_links")
    val links: Links = Links()
) {
    data class Embedded(
        @SerializedName("person_suggestions")
        val personSuggestions: List<CommonSuggestionDto> = emptyList(),
        @SerializedName("address_suggestions")
        val addressSuggestions: List<CommonSuggestionDto> = emptyList(),
        @SerializedName("album_suggestions")
        val albumSuggestions: List<CommonSuggestionDto> = emptyList(),
        @SerializedName("calendar_suggestions")
        val calendarSuggestions: List<CommonSuggestionDto> = emptyList(),
        @SerializedName("label_suggestions")
        val labelSuggestions: List<CommonSuggestionDto> = emptyList(),
    )

    /**
     * next is null when no link is given.
     */
    data class Links(
        @SerializedName("next")
        val next: Link? = null,
    )
}
