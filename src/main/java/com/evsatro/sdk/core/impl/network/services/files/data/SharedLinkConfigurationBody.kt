/*
 * Request body for configuring a shared link; each field is nullable, so any subset can be sent.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.google.gson.annotations.SerializedName

data class SharedLinkConfigurationBody(
    @SerializedName("access_type") val accessType: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("expires") val expires: String?,
    @SerializedName("permission") val permission: String?,
)
