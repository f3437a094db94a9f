/*
 * Serves two album fetches through one class. On subscribe it reads the variant fixed at
 * construction and calls either the shared-with-me sync or the seasonal fetch, passing the same
 * session manager, logger, both repositories and the emitter. Nothing is cached between calls, so
 * every subscribe starts a fresh fetch.
 */
package com.evsatro.sdk.photos.impl.albums.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import nb.b_2;
import nb.d_2;

public final class FetchAlbumsSharedWithMeOrSeasonalOperation implements d_2 {

    // variant 0 fetches the albums shared with me, any other value the seasonal albums
    public FetchAlbumsSharedWithMeOrSeasonalOperation(
        int variant,
        SessionManager sessionManager,
        AlbumsNetworkRepository networkRepository,
        AlbumsDatabaseRepository databaseRepository,
        LoggerWrapper logger) {
        this.variant = variant;
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.networkRepository = networkRepository;
        this.databaseRepository = databaseRepository;
    }

    /**
     * The variant is final, so one instance always takes the same branch; values such as 1 or -3
     * all land in the seasonal default.
     */
    public final int variant;
    public final SessionManager sessionManager;
    public final LoggerWrapper logger;
    public final AlbumsNetworkRepository networkRepository;
    public final AlbumsDatabaseRepository databaseRepository;

    @Override
    public void subscribe(b_2 emitter) {
        switch (variant) {
            case 0:
                OperationFetchAlbumsSharedWithMeKt.syncSharedWithMeAlbums(
                    sessionManager,
                    logger,
                    networkRepository,
                    databaseRepository,
                    emitter);
                // Without this return, case 0 would fall through into default, and variant 0 would
                // also run the seasonal fetch after the shared-with-me sync.
                return;
            default:
                OperationFetchSeasonalAlbumsKt.fetchAlbumsOnEmitter(
                    sessionManager,
                    logger,
                    networkRepository,
                    databaseRepository,
                    emitter);
                return;
        }
    }

}
