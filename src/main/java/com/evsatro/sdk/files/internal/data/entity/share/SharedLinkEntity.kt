/*
 * Holds one shared-link record as mutable fields. Every field except links has a default, so
 * callers must always pass links when constructing it, and isExist and isMyOwn start as true.
 */
package com.evsatro.sdk.files.internal.data.entity.share

import com.evsatro.sdk.files.internal.rest.dto.Links

data class SharedLinkEntity(
    var nodeId: String = "",
    var id: String = "",
    var accessType: String? = null,
    var createdAt: String = "",
    var updatedAt: String = "",
    var expires: String = "",
    var permission: String = "",
    var collaboratorsCount: Int? = null,
    var publicLink: String = "",
    var links: Links,
    var isExist: Boolean = true,
    var isMyOwn: Boolean = true
)
