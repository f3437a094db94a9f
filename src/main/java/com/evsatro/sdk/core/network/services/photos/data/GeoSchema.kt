/*
 * Describes a geographic point for Gson, with the JSON key "addresses_i18n" bound to the addresses
 * list, which may be null.
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.google.gson.annotations.SerializedName

data class GeoSchema(
        @SerializedName("longitude") var longitude: Double = .0,
        @SerializedName("latitude") var latitude: Double = .0,
        @SerializedName("addresses_i18n") var addresses: List<AddressSchema>? = null
)
