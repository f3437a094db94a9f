/*
 * Carries link settings in which every field, the password included, may be null.
 */
package com.evsatro.sdk.core.network.services.files.data

data class SharedLinkConfiguration(
    val accessType: String?,
    val password: String?,
    val expires: String?,
    val permission: String?
)
