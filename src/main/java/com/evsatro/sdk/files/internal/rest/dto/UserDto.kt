/*
 * Maps a user's id, name, quota size and storage size from JSON; because every field has a
 * default, Gson keeps the default for absent keys.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("quota_size")
    val quotaSize: Long = 0,

    @SerializedName("storage_size")
    val storageSize: Long = 0
)
