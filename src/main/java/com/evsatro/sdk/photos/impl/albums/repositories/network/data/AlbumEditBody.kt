/*
 * Album edit request body; every field defaults to null, and Gson's default settings leave null
 * fields out of the JSON.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.google.gson.annotations.SerializedName

data class AlbumEditBody(
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("is_viewed") val isViewed: Boolean? = null,
)
