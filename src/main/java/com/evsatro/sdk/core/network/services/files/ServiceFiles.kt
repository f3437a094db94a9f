/*
 * Declares the suspend contract for file-node operations: listing nodes and their ancestors,
 * managing collaborators, and managing shared links, including a JWT lookup. The two node queries
 * return a Flow of lists, while the collaborator and shared-link calls return their result
 * directly, and the two delete calls return nothing.
 */
package com.evsatro.sdk.core.network.services.files

import com.evsatro.sdk.core.network.services.files.data.AddCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.AddingCollaboratorsResult
import com.evsatro.sdk.core.network.services.files.data.Collaborator
import com.evsatro.sdk.core.network.services.files.data.EditCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.NodeSchema
import com.evsatro.sdk.core.network.services.files.data.SharedLink
import com.evsatro.sdk.core.network.services.files.data.SharedLinkConfiguration
import com.evsatro.sdk.core.network.services.files.data.SharedLinkJwt
import com.evsatro.sdk.core.network.services.files.data.SharedLinkMin
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

interface ServiceFiles {
    /**
     * Every filter besides id defaults to null so callers can leave it unset, and id itself is
     * nullable too.
     */
    suspend fun getDocumentBackendMetaList(
        id: String?,
        type: String? = null,
        sortBy: String? = null,
        isDeleted: Boolean? = null,
        page: Int? = null,
    ): Flow<List<NodeSchema>>

    /**
     * depth defaults to null, leaving how many ancestors come back to the implementation.
     */
    suspend fun getNodeAncestors(id: String, depth: Int? = null): Flow<List<NodeSchema>>

    suspend fun getCollaborators(id: String): List<Collaborator>

    suspend fun addCollaborators(
        id: String,
        collaborators: List<AddCollaboratorMeta>
    ): AddingCollaboratorsResult

    /**
     * Takes only collaborator ids, unlike addCollaborators, which is scoped by a node id.
     */
    suspend fun deleteCollaborators(ids: List<String>)

    suspend fun editCollaborators(metas: List<EditCollaboratorMeta>): List<Collaborator>


    suspend fun getSharedLinkMeta(id: String): SharedLinkMin

    suspend fun getSharedLink(id: String): SharedLink

    suspend fun getJwtToken(
        id: String,
        token: String,
    ): SharedLinkJwt

    suspend fun forceCreateSharedLink(
        id: String,
        configuration: SharedLinkConfiguration
    ): SharedLink

    /**
     * Unlike forceCreateSharedLink, which takes a typed SharedLinkConfiguration, this takes a
     * prebuilt OkHttp RequestBody, so the caller builds the payload.
     */
    suspend fun editSharedLink(id: String, body: RequestBody): SharedLink

    suspend fun deleteSharedLinks(ids: List<String>)
}
