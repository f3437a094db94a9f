/*
 * Models a shared link in which collaboratorsCount defaults to zero, and id, accessType, expires,
 * selfLink and publicLink may be null.
 */
package com.evsatro.sdk.core.network.services.files.data

data class SharedLink(
    val id: String?,
    val created: String,
    val updated: String,
    val accessType: String?,
    val expires: String?,
    val permission: String,
    val collaboratorsCount: Int = 0,
    val selfLink: String?,
    val publicLink: String?
)
