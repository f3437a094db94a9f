package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Bytes the user's fs take; Long because a size can pass Int's limit.
 */
@Keep
data class FsDto(
    @SerializedName("storage_size")
    val storageSize: Long
)
