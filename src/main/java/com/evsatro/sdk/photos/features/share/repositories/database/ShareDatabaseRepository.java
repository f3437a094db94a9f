/*
 * Declares the local storage contract for album sharing. It covers single and batch lookups of
 * collaborator, album and shared-link entities, batch deletes, live lists of shared links and of
 * one album's collaborators, and writes. Each live list is offered both as an RxJava Observable
 * and as a coroutine Flow. The two update-and-get methods take network DTOs and return a domain
 * item in a single call.
 */
package com.evsatro.sdk.photos.features.share.repositories.database;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.share.data.CollaboratorItem;
import com.evsatro.sdk.photos.features.share.repositories.database.data.SharedLinkMetaDto;
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum;
import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator;
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto;

import java.util.List;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public interface ShareDatabaseRepository {
    EntityCollaborator getCollaboratorById(String collaboratorId);

    EntityAlbum getAlbumById(String albumId);

    public EntitySharedLink getSharedLinkByAlbumId(String albumId);

    /**
     * Keys are album ids, not shared-link ids.
     */
    public List<EntitySharedLink> getSharedLinksByAlbumIds(List<String> albumIds);

    public List<EntityCollaborator> getCollaboratorsByIds(List<String> collaboratorIds);

    /**
     * These ids are album ids, matching the name and getSharedLinksByAlbumIds, even though the
     * parameter is only called ids.
     */
    public void deleteSharedLinksByAlbumIds(List<String> ids);

    /**
     * Unlike the shared-link delete, these ids are collaborator ids.
     */
    public void deleteCollaboratorsByIds(List<String> ids);

    public Observable<List<EntitySharedLink>> createSharedLinkEntityListObservable();

    public Flow<List<EntitySharedLink>> createSharedLinkEntityListFlow();

    /**
     * The collaborator streams are scoped to one album id, while the shared-link streams take no
     * argument.
     */
    public Observable<List<EntityCollaborator>> createCollaboratorEntityListObservable(String albumId);

    public Flow<List<EntityCollaborator>> createCollaboratorEntityListFlow(String albumId);

    void updateSharedLink(EntitySharedLink sharedLink);

    void updateCollaborators(List<EntityCollaborator> collaboratorList);

    List<EntityCollaborator> getCollaboratorEntityList(String albumId);

    public void updateSharedLinks(boolean isSharedLink, List<SharedLinkMetaDto> sharedLinkMetaList, LoggerWrapper logger);

    /**
     * Takes the album DTO together with its shared link and returns an AlbumItem instead of an
     * entity.
     */
    public AlbumItem updateAlbumWithSharedLinkAndGet(AlbumDto albumDto, SharedLink sharedLink);

    /**
     * Needs the album id beside the collaborator DTO and returns a CollaboratorItem.
     */
    public CollaboratorItem updateCollaboratorAndGet(String albumId, CollaboratorDto collaboratorDto);
}
