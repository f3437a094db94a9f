/*
 * Holds the contact string and permission text for adding one collaborator.
 */
package com.evsatro.sdk.core.network.services.files.data

data class AddCollaboratorMeta(
    val phoneOrEmail: String,
    val permission: String,
)
