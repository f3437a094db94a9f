/*
 * Holds a self link string together with a SharedLinkItem permission value.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.evsatro.sdk.photos.features.share.data.SharedLinkItem

data class EditCollaboratorDto (
    val selfLink: String,
    val permission: SharedLinkItem.Permission
)
