/*
 * Wraps the settings list that Gson reads from the JSON values array.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmbeddedDto(
    @SerializedName("values") val settings: List<SettingDto>,
)
