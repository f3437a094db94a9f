/*
 * Holds everything needed to create an album and, on each subscribe call, passes it with the
 * emitter to OperationCreateAlbumKt.runCreateAlbumAndGet, which performs the creation. The title,
 * type, visibility and favorite flags, member ids and photo ids travel unchanged. The class itself
 * does no checks or transformation, so empty sets or lists reach the helper as they are. Fields
 * are final, so repeated subscriptions repeat the same request.
 */
package com.evsatro.sdk.photos.impl.albums.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import java.util.List;
import java.util.Set;

import nb.v_2;
import nb.x_2;

public final class CreateAlbumOperation implements x_2 {

    public CreateAlbumOperation(
        boolean isPublic,
        boolean isFavorite,
        String title,
        AlbumType albumType,
        Set memberIds,
        List photoIds,
        UploadManager uploadManager,
        AlbumsNetworkRepository networkRepository,
        AlbumsDatabaseRepository localRepository,
        AlbumsDatabaseRepository remoteRepository,
        LoggerWrapper logger) {
        this.isPublic = isPublic;
        this.isFavorite = isFavorite;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.memberIds = memberIds;
        this.logger = logger;
        this.title = title;
        this.albumType = albumType;
        this.networkRepository = networkRepository;
        this.uploadManager = uploadManager;
        this.photoIds = photoIds;
    }

    public final boolean isPublic;
    public final boolean isFavorite;
    public final AlbumsDatabaseRepository localRepository;
    public final AlbumsDatabaseRepository remoteRepository;
    public final Set<String> memberIds;
    public final LoggerWrapper logger;
    public final String title;
    public final AlbumType albumType;
    public final AlbumsNetworkRepository networkRepository;
    public final UploadManager uploadManager;
    public final List<String> photoIds;

    @Override
    public void subscribe(v_2 emitter) {
        // The helper's parameter order differs from the constructor's. localRepository and
        // remoteRepository share a type, and so do isPublic and isFavorite, so a swap in either
        // place compiles silently.
        OperationCreateAlbumKt.runCreateAlbumAndGet(
            isPublic,
            isFavorite,
            localRepository,
            remoteRepository,
            memberIds,
            logger,
            title,
            albumType,
            networkRepository,
            uploadManager,
            photoIds,
            emitter);
    }

}
