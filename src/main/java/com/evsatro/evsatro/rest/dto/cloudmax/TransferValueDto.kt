/*
 * Gson model of the transfer settings nested under TransferResp's "value": two URLs, two boolean
 * flags and two string lists, each property named as its JSON key.
 */
package com.evsatro.evsatro.rest.dto.cloudmax

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferValueDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("urlAfterDropboxAuth")
    val urlAfterDropboxAuth: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("authByCookie")
    val authByCookie: Boolean,
    @SerializedName("blacklist")
    val blacklist: List<String>,
    @SerializedName("externalUrls")
    val externalUrls: List<String>
)
