/*
 * Declares the sharing API: creating shared links from media IDs, photo items or an album, then
 * reading, editing, opening and deleting links and their collaborators. Most actions return an
 * operation object instead of a direct result. The list methods offer the same data either as a
 * coroutine Flow or as an RxJava Observable. cancelOperation takes an operation ID string.
 */
package com.evsatro.sdk.photos.features.share

import com.evsatro.sdk.photos.features.share.data.CollaboratorItem
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Collaborator
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Configuration
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission
import com.evsatro.sdk.photos.features.share.operations.OperationDeleteCollaborators
import com.evsatro.sdk.photos.features.share.operations.OperationDeleteSharedLinks
import com.evsatro.sdk.photos.features.share.operations.OperationEditCollaborator
import com.evsatro.sdk.photos.features.share.operations.OperationEditSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationFetchCollaborators
import com.evsatro.sdk.photos.features.share.operations.OperationFetchSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationOpenSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationShareAlbum
import com.evsatro.sdk.photos.features.share.operations.OperationSharePhotos
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface SharedLinks {
    /* Create shared link operations */
    fun shareMedia(
        mediaIds: Set<Long>,
        configuration: Configuration = Configuration()
    ): OperationSharePhotos

    fun createSharedLink(
        photos: List<PhotoItem>,
        configuration: Configuration = Configuration()
    ): OperationSharePhotos

    fun createSharedLink(
        albumId: String,
        configuration: Configuration = Configuration()
    ): OperationShareAlbum

    /* Shared link operations */
    fun fetchSharedLink(link: String): OperationFetchSharedLink

    /**
     * Unlike the create methods, configuration has no default here, so every edit must pass one.
     */
    fun editSharedLink(
        link: String,
        configuration: Configuration,
    ): OperationEditSharedLink

    /**
     * phoneOrEmail defaults to null, so callers may open a link without giving either.
     */
    fun openSharedLink(
        link: String,
        phoneOrEmail: String? = null
    ): OperationOpenSharedLink

    /* Collaborator operations */
    fun fetchCollaborators(link: String): OperationFetchCollaborators

    /**
     * Unlike the fetch methods, this returns an RxJava Single that emits one CollaboratorItem or
     * an error.
     */
    fun getCollaborator(link: String): Single<CollaboratorItem>

    fun editCollaborator(
        link: String,
        permission: Permission
    ): OperationEditCollaborator

    fun deleteCollaborators(identifiers: List<String>): OperationDeleteCollaborators

    /* Shared link item */
    fun createSharedLinkItemListFlow(): Flow<List<SharedLinkItem>>

    /**
     * RxJava counterpart of createSharedLinkItemListFlow for callers that don't use coroutines.
     */
    fun createSharedLinkItemListObservable(): Observable<List<SharedLinkItem>>

    fun deleteSharedLinks(identifiers: List<String>): OperationDeleteSharedLinks

    /* Collaborators */
    fun createCollaboratorListFlow(identifier: String): Flow<List<Collaborator>>

    fun createCollaboratorListObservable(identifier: String): Observable<List<Collaborator>>

    /* Other */
    fun cancelOperation(operationId: String)
}
