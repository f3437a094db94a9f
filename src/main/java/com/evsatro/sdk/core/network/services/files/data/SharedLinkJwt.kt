/*
 * Pairs a non-null token with nullable expires, selfLink and notMyResourceLink strings.
 */
package com.evsatro.sdk.core.network.services.files.data

data class SharedLinkJwt(
    val token: String,
    val expires: String?,
    val selfLink: String?,
    val notMyResourceLink: String?
)
