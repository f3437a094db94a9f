/*
 * Returns a shared link together with collaborator and invitation counts and any caught
 * exceptions.
 */
package com.evsatro.sdk.files.data.share

import com.evsatro.sdk.files.data.SharedLinkItem

data class ShareOperationResult(
    val sharedLinkItem: SharedLinkItem,
    val totalCollaboratorCount: Int,
    val invitationsSent: Int,
    val caughtExceptions: List<Throwable>
)
