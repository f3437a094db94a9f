/*
 * Captures an album id plus a new title, type and share setting, and on subscribe forwards them
 * with both repositories and the emitter to OperationEditAlbumKt.runEditAlbum. No validation
 * happens here; the values reach the helper exactly as given to the constructor.
 */
package com.evsatro.sdk.photos.impl.albums.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import nb.v_2;
import nb.x_2;

public final class EditAlbumOperation implements x_2 {

    public EditAlbumOperation(
        String albumId,
        String albumTitle,
        AlbumType albumType,
        Boolean shareEnabled,
        AlbumsNetworkRepository networkRepository,
        AlbumsDatabaseRepository databaseRepository,
        LoggerWrapper logger) {
        this.logger = logger;
        this.albumId = albumId;
        this.albumType = albumType;
        this.shareEnabled = shareEnabled;
        this.databaseRepository = databaseRepository;
        this.albumTitle = albumTitle;
        this.networkRepository = networkRepository;
    }

    public final LoggerWrapper logger;
    public final String albumId;
    public final AlbumType albumType;
    /**
     * This is a boxed Boolean, unlike the primitive flags in the other album operations, so null
     * can be stored and is passed on unchanged; what null means is left to runEditAlbum.
     */
    public final Boolean shareEnabled;
    public final AlbumsDatabaseRepository databaseRepository;
    public final String albumTitle;
    public final AlbumsNetworkRepository networkRepository;

    @Override
    public void subscribe(v_2 emitter) {
        OperationEditAlbumKt.runEditAlbum(
            logger,
            albumId,
            albumType,
            shareEnabled,
            databaseRepository,
            albumTitle,
            networkRepository,
            emitter);
    }

}
