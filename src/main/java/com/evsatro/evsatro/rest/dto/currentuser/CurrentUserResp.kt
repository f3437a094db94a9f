/*
 * Top of the current-user response; Gson maps the JSON _links object into LinksDto.
 */
package com.evsatro.evsatro.rest.dto.currentuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentUserResp(
    @SerializedName("_links")
    val links: LinksDto
)
