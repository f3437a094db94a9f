/*
 * Holds the arguments for adding photos to an album. On each subscribe call it hands them,
 * together with the given emitter, to OperationAddPhotosKt.emitAddPhotosToAlbum, which does the
 * work. The object keeps no other state: every field is final and set once in the constructor, so
 * subscribing twice runs the same add again with the same inputs.
 */
package com.evsatro.sdk.photos.impl.albums.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import java.util.List;

import nb.v_2;
import nb.x_2;

public final class AddPhotosToAlbumOperation implements x_2 {

    public AddPhotosToAlbumOperation(
        boolean force,
        String albumId,
        List photoIds,
        List items,
        boolean isOwner,
        UploadManager uploadManager,
        AlbumsNetworkRepository networkRepository,
        AlbumsDatabaseRepository sourceRepository,
        AlbumsDatabaseRepository targetRepository,
        LoggerWrapper logger) {
        this.force = force;
        this.sourceRepository = sourceRepository;
        this.targetRepository = targetRepository;
        this.albumId = albumId;
        this.isOwner = isOwner;
        this.photoIds = photoIds;
        this.logger = logger;
        this.networkRepository = networkRepository;
        this.uploadManager = uploadManager;
        this.items = items;
    }

    public final boolean force;
    public final AlbumsDatabaseRepository sourceRepository;
    public final AlbumsDatabaseRepository targetRepository;
    public final String albumId;
    public final boolean isOwner;
    public final List<String> photoIds;
    public final LoggerWrapper logger;
    public final AlbumsNetworkRepository networkRepository;
    public final UploadManager uploadManager;
    public final List<String> items;

    @Override
    public void subscribe(v_2 emitter) {
        // The arguments go in a different order from the constructor's. sourceRepository and
        // targetRepository share a type, and so do photoIds and items, so swapping either pair
        // still compiles but changes what the helper does.
        OperationAddPhotosKt.emitAddPhotosToAlbum(
            force,
            sourceRepository,
            targetRepository,
            albumId,
            isOwner,
            photoIds,
            logger,
            networkRepository,
            uploadManager,
            items,
            emitter);
    }

}
