/*
 * Groups client-side creation and modification times and device fields, each nullable.
 */
package com.evsatro.sdk.files.internal.data.entity

data class ClientDataEmb(
    val createdAt: Long?,
    val modifiedAt: Long?,
    val deviceId: String?,
    val deviceRef: String?,
)
