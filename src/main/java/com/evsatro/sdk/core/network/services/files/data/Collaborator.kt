/*
 * Describes one collaborator, with timestamps kept as strings; only firstOpened may be null.
 */
package com.evsatro.sdk.core.network.services.files.data

data class Collaborator(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val phoneOrEmail: String,
    val permission: String,
    val firstOpened: String?,
    val selfLink: String,
)
