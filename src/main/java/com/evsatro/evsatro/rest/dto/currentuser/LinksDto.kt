/*
 * Middle layer that maps JSON {"current_user":{"href":...}} to the CurrentUserDto holding that
 * href.
 */
package com.evsatro.evsatro.rest.dto.currentuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinksDto(
    @SerializedName("current_user")
    val currentUser: CurrentUserDto
)
