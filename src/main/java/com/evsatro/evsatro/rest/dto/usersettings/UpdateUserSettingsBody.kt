/*
 * Request body where each map entry becomes a key under the JSON changed_fields object.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserSettingsBody(
    @SerializedName("changed_fields")
    val changedFields: Map<String, Any>,
)
