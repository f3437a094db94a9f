/*
 * Holds one family record as an immutable value with owner, invite and link fields.
 */
package com.evsatro.sdk.photos.impl.database.entities.family

/**
 * Only linkOpenFamily, linkMember and linkInvites are nullable; equals compares every constructor
 * field.
 */
data class EntityFamily(
    val id: String,
    val idOwner: Int,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val inviteHash: String,
    val inviteExpiresAt: Long,
    val sharedUserId: Int,
    val isOpened: Boolean,
    val linkSelf: String,
    val linkFamilyPhotos: String,
    val linkOpenFamily: String?,
    val linkMembers: String,
    val linkMember: String?,
    val linkInvites: String?,
)
