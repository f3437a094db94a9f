/*
 * One setting: a path string paired with its ValueDto, read from path and value.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingDto(
    @SerializedName("path") val path: String,
    @SerializedName("value") val value: ValueDto,
)
