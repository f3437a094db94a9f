/*
 * Groups a node's id with its optional shared link and its collaborator list.
 */
package com.evsatro.sdk.files.internal.core.share.data

import com.evsatro.sdk.core.network.services.files.data.Collaborator
import com.evsatro.sdk.core.network.services.files.data.SharedLink

data class SharedLinkMeta(
    val nodeId: String,
    val sharedLink: SharedLink?,
    val collaborators: List<Collaborator>,
)
