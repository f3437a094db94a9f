/*
 * Immutable record of a device reference, two Long timestamps and an optional checksum.
 */
package com.evsatro.sdk.core.network.data

data class ClientDataItem (
    val deviceReference: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val checksum: String?
)
