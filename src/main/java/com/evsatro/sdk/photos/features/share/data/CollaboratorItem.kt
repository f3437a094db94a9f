/*
 * Holds one collaborator on a shared link, with contact, permission and string timestamps;
 * firstOpenedAt is null unless the caller passes it.
 */
package com.evsatro.sdk.photos.features.share.data

import android.os.Parcelable
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollaboratorItem(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val phoneOrEmail: String,
    val permission: Permission,
    val firstOpenedAt: String? = null
) : Parcelable
