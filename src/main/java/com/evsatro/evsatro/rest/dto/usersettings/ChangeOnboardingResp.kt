/*
 * Reply that Gson reads, carrying the android_finished flag from the JSON key.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeOnboardingResp(
    @SerializedName("android_finished")
    val androidFinished: Boolean,
)
