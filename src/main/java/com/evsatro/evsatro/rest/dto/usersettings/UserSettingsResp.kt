/*
 * Reaches the settings list through the _embedded object, then EmbeddedDto's values.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserSettingsResp(
    @SerializedName("_embedded") val embedded: EmbeddedDto,
)
