/*
 * Request body that Gson serializes when creating an album; shared_edit is sent as false unless
 * given.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.google.gson.annotations.SerializedName

internal data class AlbumCreateBody(
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: String,
    @SerializedName("shared_edit") val isShareEdit: Boolean = false
)
