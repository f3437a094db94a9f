/*
 * Gson-mapped address: the JSON key "address" fills addressFull, and every field defaults to null,
 * so constructing it in code needs no arguments.
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.google.gson.annotations.SerializedName

data class AddressSchema(
    @SerializedName("lang")
    var lang: String? = null,
    @SerializedName("locality")
    var locality: String? = null,
    @SerializedName("address")
    var addressFull: String? = null,
    @SerializedName("components")
    var components: List<ComponentSchema>? = null
)
