/*
 * Groups the user info sections that Gson reads from "contacts", "photos" and "fs"; @Keep keeps
 * these classes and fields from being stripped, so Gson's reflection can still fill them.
 */
package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmbeddedDto(
    @SerializedName("contacts")
    val contacts: ContactsDto,
    @SerializedName("photos")
    val photos: PhotosDto,
    @SerializedName("fs")
    val fs: FsDto
)
