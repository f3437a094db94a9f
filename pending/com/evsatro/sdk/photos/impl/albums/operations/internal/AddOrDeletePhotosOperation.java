/*
 * Wraps two actions, adding photos to an album or deleting them from it locally, behind one
 * subscribe entry point. The constructor used fixes which action runs and records it in mode. Both
 * actions receive the same logger, photo ids, repositories, album id and emitter, in the same
 * order. The object keeps no state beyond its final fields.
 */
package com.evsatro.sdk.photos.impl.albums.operations.internal;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import java.util.List;

import nb.b_2;
import nb.d_2;

public final class AddOrDeletePhotosOperation implements d_2 {

    // mode 0: add photos to the album
    public AddOrDeletePhotosOperation(
        LoggerWrapper logger,
        List photoIds,
        AlbumsDatabaseRepository databaseRepository,
        String albumId,
        AlbumsNetworkRepository networkRepository) {
        // Both constructors take the same five types, so only the argument order picks the action:
        // (logger, ids, db, albumId, network) builds an add, while (db, albumId, network, logger,
        // ids) builds a local delete.
        this.mode = 0;
        this.logger = logger;
        this.photoIds = photoIds;
        this.databaseRepository = databaseRepository;
        this.albumId = albumId;
        this.networkRepository = networkRepository;
    }

    public final int mode;
    public final LoggerWrapper logger;
    public final List<String> photoIds;
    public final AlbumsDatabaseRepository databaseRepository;
    public final String albumId;
    public final AlbumsNetworkRepository networkRepository;

    // mode 1: delete photos from the album locally
    public AddOrDeletePhotosOperation(
        AlbumsDatabaseRepository databaseRepository,
        String albumId,
        AlbumsNetworkRepository networkRepository,
        LoggerWrapper logger,
        List photoIds) {
        this.mode = 1;
        this.databaseRepository = databaseRepository;
        this.albumId = albumId;
        this.networkRepository = networkRepository;
        this.logger = logger;
        this.photoIds = photoIds;
    }

    @Override
    public void subscribe(b_2 emitter) {
        switch (mode) {
            case 0:
            AddPhotosToAlbumKt.performAddPhotosToAlbum(
                logger,
                photoIds,
                databaseRepository,
                albumId,
                networkRepository,
                emitter);
            break;
            // Mode is only ever 0 or 1 here, so default handles exactly the delete case.
            default:
            DeletePhotosFromAlbumLocallyKt.deletePhotosFromAlbumAndSync(
                logger,
                photoIds,
                databaseRepository,
                albumId,
                networkRepository,
                emitter);
            break;
        }

    }

}
