/*
 * Dagger component contract for the photos SDK. It exposes each PhotoManager feature and adds the
 * credential repository and the session unit. Albums, shared links, search, timeline and trash
 * each also have a second accessor marked @FamilyQualifier, which Dagger binds apart from the
 * plain one. Buckets, extensions and the uploader have only one form. The nested Builder takes
 * CoreUtilities and then builds the component.
 */
package com.evsatro.sdk.photos.impl.dagger;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.photos.PhotoManager;
import com.evsatro.sdk.photos.family.FamilyManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.buckets.Buckets;
import com.evsatro.sdk.photos.features.extension.Extensions;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.timeline.Timeline;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;
import com.evsatro.sdk.photos.impl.PhotosSessionUnit;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.upload.Uploader;

@PhotosScope
public interface PhotosComponent extends PhotoManager {

    PhotosCredentialRepository getPhotosCredentialRepository();

    PhotosSessionUnit getPhotosSessionUnit();

    @Override
    Albums getAlbums();

    @Override
    Buckets getBuckets();

    @Override
    Extensions getExtensions();

    @Override
    Search getSearch();

    @Override
    Timeline getTimeline();

    @Override
    Uploader getUploader();

    @Override
    SharedLinks getSharedLinks();

    @Override
    TimelineTrash getTimelineTrash();

    /**
     * Same type as getAlbums, but the qualifier makes Dagger resolve the separate family binding
     * rather than the plain one.
     */
    @Override
    @FamilyQualifier
    Albums getFamilyAlbums();

    @Override
    @FamilyQualifier
    SharedLinks getFamilySharedLinks();

    @Override
    @FamilyQualifier
    Search getFamilySearch();

    @Override
    @FamilyQualifier
    Timeline getFamilyTimeline();

    @Override
    @FamilyQualifier
    TimelineTrash getFamilyTimelineTrash();

    @Override
    FamilyManager getFamilyManager();

    /**
     * Takes the CoreUtilities instance for the graph, after which build() returns the component.
     */
    interface Builder {
        Builder coreUtilities(CoreUtilities coreUtilities);

        PhotosComponent build();
    }
}
