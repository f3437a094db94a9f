/*
 * Bundles a share's resulting link, collaborator and invitation counts, and caught exceptions.
 */
package com.evsatro.sdk.photos.features.share.data

data class ShareOperationResult(
    val sharedLinkItem: SharedLinkItem,
    val totalCollaboratorCount: Int,
    val invitationsSent: Int,
    val caughtExceptions: List<Throwable>,
)
