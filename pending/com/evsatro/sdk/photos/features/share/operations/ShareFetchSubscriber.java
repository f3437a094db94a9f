/*
 * Stores the arguments for one of four fetch or sync functions in untyped slots and replays them,
 * together with the emitter, when subscribe is called. The six-argument constructor stores its
 * arguments slot for slot under a variant chosen by the caller. The caller must therefore pass
 * objects whose runtime types match the casts in that variant's branch. The five-argument
 * constructor fixes variant 2 and places the slots itself. A type mismatch only appears as a
 * ClassCastException inside subscribe, never at construction.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.operations.OperationAddToFavoritesKt;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContentKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsKt;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import java.util.List;

public final class ShareFetchSubscriber implements nb.d_2 {
    public final int variant;
    /**
     * The slots change meaning by variant. For 0 they hold a session manager, share network
     * repository, String and share database repository. For 1 they hold a List, timeline network
     * and database repositories and an upload manager. For 3 they hold a session manager, List,
     * and albums network and database repositories.
     */
    public final Object first;
    public final LoggerWrapper logger;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ShareFetchSubscriber(Object first, LoggerWrapper logger, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.logger = logger;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Stores its arguments out of parameter order: third takes the id and second the database
     * repository. This matches case 2, where runFetchAlbumContent takes the id before the database
     * repository.
     */
    public ShareFetchSubscriber(String albumId, SessionManager sessionManager, AlbumsNetworkRepository albumsNetworkRepository, AlbumsDatabaseRepository albumsDatabaseRepository, LoggerWrapper logger) {
        this.variant = 2;
        this.first = sessionManager;
        this.logger = logger;
        this.third = albumId;
        this.second = albumsDatabaseRepository;
        this.fourth = albumsNetworkRepository;
    }

    @Override // nb.d_2
    public final void subscribe(nb.b_2 emitter) {
        switch (this.variant) {
            case 0:
                OperationFetchCollaboratorsKt.fetchAndSaveCollaborators((SessionManager) this.first, this.logger, (ShareNetworkRepository) this.second, (String) this.third, (ShareDatabaseRepository) this.fourth, emitter);
                return;
            case 1:
                OperationAddToFavoritesKt.runAddToFavorites((List) this.first, this.logger, (TimelineNetworkRepository) this.second, (TimelineDatabaseRepository) this.third, (UploadManager) this.fourth, emitter);
                return;
            case 2:
                OperationFetchAlbumContentKt.runFetchAlbumContent((SessionManager) this.first, this.logger, (String) this.third, (AlbumsDatabaseRepository) this.second, (AlbumsNetworkRepository) this.fourth, emitter);
                return;
            // The default branch is meant for variant 3, but any value above 2 passed to the
            // general constructor also lands here.
            default:
                OperationFetchAlbumsKt.syncAlbums((SessionManager) this.first, this.logger, (List) this.second, (AlbumsNetworkRepository) this.third, (AlbumsDatabaseRepository) this.fourth, emitter);
                return;
        }
    }
}
