/*
 * Models one user order as Gson reads it from JSON, with each property tied to its snake_case key
 * by @SerializedName. The created, updated, expired, renewed, stopped and nextPayment values stay
 * raw Long numbers with no conversion, and cost is read as a Float.
 */
package com.evsatro.evsatro.rest.dto.userorders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderDto(
    @SerializedName("created") val created: Long,
    @SerializedName("updated") val updated: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("service_id") val serviceId: String,
    @SerializedName("purchase_id") val purchaseId: String,
    @SerializedName("pay_source_id") val paySourceId: String,
    @SerializedName("expired") val expired: Long,
    @SerializedName("renewed") val renewed: Long,
    @SerializedName("stopped") val stopped: Long,
    @SerializedName("next_payment") val nextPayment: Long,
    @SerializedName("status") val status: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("storage_type") val storageType: String,
    @SerializedName("size") val size: Long,
    @SerializedName("cost") val cost: Float,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("reason_for_cancel") val reasonForCancel: String,
    @SerializedName("id") val id: String,
)
