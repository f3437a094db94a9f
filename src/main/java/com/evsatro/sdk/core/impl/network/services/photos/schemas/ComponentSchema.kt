/*
 * Gson model for one address component with long and short names and type tags; these fields have
 * no defaults, so every constructor call must pass all three.
 */
package com.evsatro.sdk.core.impl.network.services.photos.schemas

import com.google.gson.annotations.SerializedName

data class ComponentSchema(
    @SerializedName("long_name")
    var longName: String?,
    @SerializedName("short_name")
    var shortName: String?,
    @SerializedName("types")
    var types: ArrayList<String>?
) {
    override fun toString(): String =
        "ComponentSchema(longName=$longName, shortName=$shortName, types=$types)"
}
