/*
 * Holds longitude, latitude and optional addresses, defaulting to zero coordinates and null
 * addresses.
 */
package com.evsatro.sdk.core.network.services.photos.data

data class GeoMetaItem(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var addresses: List<AddressMetaItem>? = null,
)
