/*
 * Declares access to album shared links: Flow and RxJava Observable streams of all links, lookups
 * by one or many album ids, deletions keyed by album id lists, and single or batch inserts and
 * updates, the inserts returning a long or a List of longs.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;

import java.util.List;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public interface SharedLinkDao {

    Flow<List<EntitySharedLink>> getSharedLinkEntityListFlow();

    Observable<List<EntitySharedLink>> getSharedLinkEntityListObservable();

    EntitySharedLink getLinkByAlbumId(String albumId);

    List<EntitySharedLink> getLinksByAlbumIds(List<String> albumIds);

    void deleteCollaborators(List<String> albumIds);

    void deleteSharedLinksForAlbums(List<String> albumIds);

    long insertSharedLinks(EntitySharedLink entitySharedLink);

    List<Long> insertSharedLinks(List<EntitySharedLink> entitySharedLink);

    void updateSharedLink(EntitySharedLink entitySharedLink);

    void updateSharedLinks(List<EntitySharedLink> entitySharedLinks);
}
