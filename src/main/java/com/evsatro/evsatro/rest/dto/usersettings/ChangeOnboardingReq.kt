/*
 * Request body that Gson writes as android_finished, which is true unless the caller sets
 * otherwise.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeOnboardingReq(
    @SerializedName("android_finished")
    val androidFinished: Boolean = true,
)
