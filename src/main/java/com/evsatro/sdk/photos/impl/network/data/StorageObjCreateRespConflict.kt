/*
 * Gson maps a JSON object onto these classes: top-level code and description strings, and a detail
 * object whose item field becomes a MediaItemDto.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class StorageObjCreateRespConflict(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("detail")
    val detail: Detail
) {
    data class Detail(
        @SerializedName("item")
        val mediaItem: MediaItemDto,
    )
}
