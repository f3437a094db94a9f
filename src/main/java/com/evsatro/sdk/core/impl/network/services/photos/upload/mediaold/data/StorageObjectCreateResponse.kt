/*
 * Gson-parsed reply to creating a storage object, carrying its id, file name, multipart flag and
 * client data, plus the links returned under the JSON key _links.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.photos.data.ClientDataSchema
import com.google.gson.annotations.SerializedName

data class StorageObjectCreateResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("multipart_upload")
    val multipartUpload: Boolean,

    @SerializedName("file_name")
    val fileName: String,

    @SerializedName("client_data")
    val clientData: ClientDataSchema,

    @SerializedName("_links")
    val links: Links,
) {
    /**
     * self is required and non-null, while part is nullable, so any code that follows the part
     * link must first handle its absence.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,

        @SerializedName("part")
        val part: Link? = null,
    )
}
