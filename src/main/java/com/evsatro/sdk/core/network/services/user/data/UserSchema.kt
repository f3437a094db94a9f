/*
 * Carries one user record as Gson reads it from JSON, mapping snake_case keys such as is_active
 * and tenant_id onto camelCase properties. Timestamps stay raw strings and are not parsed.
 */
package com.evsatro.sdk.core.network.services.user.data

import com.google.gson.annotations.SerializedName

/**
 * Only the four login, activity and deletion timestamps are nullable; no field has a default, so
 * code building one must supply every value.
 */
data class UserSchema(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("role")
    val role: String,

    @SerializedName("created")
    val createdAt: String,

    @SerializedName("updated")
    val updatedAt: String,

    @SerializedName("lang")
    val language: String,

    @SerializedName("timezone")
    val timeZone: String,

    @SerializedName("region")
    val region: String,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("last_login")
    val lastLoginAt: String?,

    @SerializedName("last_activity")
    val lastActivityAt: String?,

    @SerializedName("deleted")
    val deletedAt: String?,

    @SerializedName("content_deleted")
    val contentDeletedAt: String?,

    @SerializedName("tenant_id")
    val tenantId: Long,

    @SerializedName("quota_size")
    val quotaSize: Long,

    @SerializedName("storage_size")
    val storageSize: Long,
)
