/*
 * Every field has a default, so the class gets a parameterless constructor and Gson leaves keys
 * missing from the JSON at these defaults; created and expires are numbers here.
 */
package com.evsatro.evsatro.restotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtpCodeResp(
    @SerializedName("token") val token: String = "",
    @SerializedName("device_description") val device_description: String = "",
    @SerializedName("created") val created: Long = 0,
    @SerializedName("expires") val expires: Long = 0,
    @SerializedName("id") val id: String = "",
    @SerializedName("userid") val userid: Long = 0,
    @SerializedName("login") val login: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("offer_url") val offer_url: String = "",
)
