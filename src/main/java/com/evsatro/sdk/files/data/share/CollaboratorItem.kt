/*
 * Describes one collaborator on a shared link, with contact, permission and string timestamps,
 * Parcelable for Android bundles.
 */
package com.evsatro.sdk.files.data.share

import android.os.Parcelable
import com.evsatro.sdk.files.data.SharedLinkItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollaboratorItem(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val phoneOrEmail: String,
    val permission: SharedLinkItem.Permission,
    val firstOpenedAt: String? = null
) : Parcelable
