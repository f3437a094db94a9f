/*
 * Gson model for a point and its localized addresses, read from addresses_i18n; longitude and
 * latitude default to 0.0, so an unset coordinate looks the same as zero.
 */
package com.evsatro.sdk.core.impl.network.services.photos.schemas

import com.google.gson.annotations.SerializedName

data class GeoSchema(
    @SerializedName("longitude")
    var longitude: Double = 0.toDouble(),
    @SerializedName("latitude")
    var latitude: Double = 0.toDouble(),
    @SerializedName("addresses_i18n")
    var addresses: List<AddressSchema>? = null
) {
    override fun toString(): String =
        "GeoSchema(longitude=$longitude, latitude=$latitude, addresses=$addresses)"
}
