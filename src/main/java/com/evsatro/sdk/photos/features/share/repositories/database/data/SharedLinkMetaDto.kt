/*
 * Holds one album's sharing state for the database layer: its shared link, which may be absent,
 * and its collaborators.
 */
package com.evsatro.sdk.photos.features.share.repositories.database.data

import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto

data class SharedLinkMetaDto(
    val albumId: String,
    val sharedLink: SharedLink?,
    val collaborators: List<CollaboratorDto>,
)
