/*
 * Holds the outcome of adding several collaborators: a total count, the collaborators returned,
 * and the errors caught along the way.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto

public data class AddingCollaboratorsResult(
    val totalCollaboratorCount: Int,
    val successfulCollaborators: List<CollaboratorDto>,
    val caughtExceptions: List<Throwable>
) {
    companion object {
        /**
         * Gives a count of zero with two empty lists.
         */
        fun empty() = AddingCollaboratorsResult(0, listOf(), listOf())
    }
}
