/*
 * Gson model for one localized address: language, locality, the full text under the JSON key
 * address, and its component parts, with every field nullable and defaulting to null.
 */
package com.evsatro.sdk.core.impl.network.services.photos.schemas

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
) {
    override fun toString(): String =
        "AddressSchema(lang=$lang, locality=$locality, addressFull=$addressFull, components=$components)"
}
