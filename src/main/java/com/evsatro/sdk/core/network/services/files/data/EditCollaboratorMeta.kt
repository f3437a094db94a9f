/*
 * Pairs a collaborator's link with the permission string to apply to it.
 */
package com.evsatro.sdk.core.network.services.files.data

data class EditCollaboratorMeta(
    val collaboratorLink: String,
    val permission: String
)
