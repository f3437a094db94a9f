/*
 * Mutable address component with nullable names and a nullable list of type strings.
 */
package com.evsatro.sdk.core.network.services.photos.data

data class ComponentMetaItem(
    var longName: String?,
    var shortName: String?,
    var types: ArrayList<String>?
)
