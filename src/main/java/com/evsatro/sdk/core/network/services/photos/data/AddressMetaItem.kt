/*
 * Mutable address holder whose component list, unlike its other fields, is non-null.
 */
package com.evsatro.sdk.core.network.services.photos.data

data class AddressMetaItem(
    var lang: String?,
    var locality: String?,
    var addressFull: String?,
    var components: List<ComponentMetaItem>
)
