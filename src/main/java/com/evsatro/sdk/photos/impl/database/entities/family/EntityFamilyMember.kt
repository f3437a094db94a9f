/*
 * Holds one family member as an immutable value; its timestamps are Strings and no field is
 * nullable.
 */
package com.evsatro.sdk.photos.impl.database.entities.family

data class EntityFamilyMember(
    val id: String,
    val idFamily: String,
    val idUser: Int,
    val name: String,
    val role: String,
    val createdAt: String,
    val updatedAt: String,
    val phoneOrEmail: String,
    val linkSelf: String,
    val linkRole: String,
)
