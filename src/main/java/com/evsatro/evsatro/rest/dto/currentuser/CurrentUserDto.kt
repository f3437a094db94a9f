/*
 * Holds the href string found under _links.current_user in the current-user JSON.
 */
package com.evsatro.evsatro.rest.dto.currentuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentUserDto(
    @SerializedName("href")
    val href: String
)
