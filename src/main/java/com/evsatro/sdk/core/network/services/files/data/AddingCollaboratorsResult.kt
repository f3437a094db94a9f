/*
 * Bundles a total count with the collaborators that were added and the exceptions caught along the
 * way.
 */
package com.evsatro.sdk.core.network.services.files.data

data class AddingCollaboratorsResult(
    val totalCollaboratorCount: Int,
    val successfulCollaborators: List<Collaborator>,
    val caughtExceptions: List<Throwable>
) {
    companion object {
        /**
         * Zero total count, with both lists empty.
         */
        fun empty() = AddingCollaboratorsResult(0, emptyList(), emptyList())
    }
}
