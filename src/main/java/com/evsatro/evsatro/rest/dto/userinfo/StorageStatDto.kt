/*
 * Holds a user's storage breakdown by file type, pairing per-type sizes with per-type counts.
 */
package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StorageStatDto(
    @SerializedName("file_types_size") val fileTypesSize: FileTypesSizeDto,
    @SerializedName("file_types_count") val fileTypesCount: FileTypesCountDto
)
