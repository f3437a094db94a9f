/*
 * Models the user-info response that Gson fills from JSON, matching each snake_case key in
 * @SerializedName to a camelCase property. The nested "_embedded" and "storage_stat" objects are
 * read into their own DTO types.
 */
package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfoResp(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("role") val role: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("last_login") val lastLogin: String,
    @SerializedName("last_activity") val lastActivity: String,
    @SerializedName("tenant_name") val tenantName: String,
    @SerializedName("quota_size") val quotaSize: Long,
    @SerializedName("storage_size") val storageSize: Long = 0,
    @SerializedName("p_factor") val pFactor: Int,
    @SerializedName("_embedded") val embedded: EmbeddedDto,
    @SerializedName("storage_stat") val storageStat: StorageStatDto,
)
