/*
 * Pairs a link string with a permission from SharedLinkItem's nested Permission type.
 */
package com.evsatro.sdk.files.data

data class EditCollaborator(
    val selfLink: String,
    val permission: SharedLinkItem.Permission
)
