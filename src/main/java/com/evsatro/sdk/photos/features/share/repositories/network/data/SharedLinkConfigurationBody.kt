/*
 * Holds shared link settings, each nullable; with Gson's default settings a null field is left out
 * of the JSON.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.google.gson.annotations.SerializedName

data class SharedLinkConfigurationBody(
    @SerializedName("access_type")
    val accessType: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("expires")
    val expires: String?,
    @SerializedName("permission")
    val permission: String?,
)
