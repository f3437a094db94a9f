/*
 * Runs the favorite-album fetch: on subscribe it forwards the session manager, logger, both
 * repositories, an int variant and the emitter to
 * OperationFetchFavoriteAlbumKt.fetchAlbumOnEmitter. It holds no state beyond these final fields.
 */
package com.evsatro.sdk.photos.impl.albums.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import nb.b_2;
import nb.d_2;

public final class FetchFavoriteAlbumOperation implements d_2 {

    public FetchFavoriteAlbumOperation(
        int variant,
        SessionManager sessionManager,
        AlbumsNetworkRepository networkRepository,
        AlbumsDatabaseRepository databaseRepository,
        LoggerWrapper logger) {
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.networkRepository = networkRepository;
        this.variant = variant;
        this.databaseRepository = databaseRepository;
    }

    public final SessionManager sessionManager;
    public final LoggerWrapper logger;
    public final AlbumsNetworkRepository networkRepository;
    /**
     * Unlike the shared-with-me/seasonal operation, this class never branches on variant; it
     * passes the number straight to fetchAlbumOnEmitter, which alone decides what each value does.
     */
    public final int variant;
    public final AlbumsDatabaseRepository databaseRepository;

    @Override
    public void subscribe(b_2 emitter) {
        OperationFetchFavoriteAlbumKt.fetchAlbumOnEmitter(
            sessionManager,
            logger,
            networkRepository,
            variant,
            databaseRepository,
            emitter);
    }

}
