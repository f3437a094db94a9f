/*
 * Describes a Gson-mapped page of photo operations. The operation list sits under the "_embedded"
 * key and a nullable "next" link sits under "_links". Both wrappers have default values.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class PhotoOperationListDto(

    @SerializedName("_embedded")
    val embedded: Embedded = Embedded(),
    @SerializedName("_links")
    val links: Links = Links(null),
) {
    data class Embedded(
        @SerializedName("operations")
        val operations: List<PhotoOperationDto> = emptyList(),
    )

    data class Links(
        @SerializedName("next")
        val next: Link?,
    )
}
