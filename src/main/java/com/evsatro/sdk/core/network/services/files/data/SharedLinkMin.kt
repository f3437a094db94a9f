/*
 * Immutable shared-link record with a required id and type strings, plus four nullable link
 * strings.
 */
package com.evsatro.sdk.core.network.services.files.data

data class SharedLinkMin(
    val id: String,
    val accessType: String,
    val shareType: String,
    val selfLink: String?,
    val notMyResourceLink: String?,
    val myResourceLink: String?,
    val tokensLink: String?
)
