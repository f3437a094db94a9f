/*
 * Gson-mapped address component: snake_case JSON keys fill camelCase fields, and with no defaults,
 * code must pass all three values.
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.google.gson.annotations.SerializedName

data class ComponentSchema(
    @SerializedName("long_name")
    var longName: String?,
    @SerializedName("short_name")
    var shortName: String?,
    @SerializedName("types")
    var types: ArrayList<String>?
)
