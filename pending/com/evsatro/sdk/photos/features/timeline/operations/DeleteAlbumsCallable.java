/*
 * Holds the inputs for one of two list-based operations and starts it when subscribe receives an
 * emitter. The first constructor sets type 0 and stores the timeline network and database
 * repositories, which leads to OperationRemoveFromFavoritesKt.emitRemoveFromFavorites. The second
 * sets type 1 and stores the albums database and network repositories, which leads to
 * OperationDeleteAlbumsKt.runDeleteAlbums. Shared Object-typed repository fields let one class
 * carry either pair, and subscribe casts them back according to type.
 */
package com.evsatro.sdk.photos.features.timeline.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeleteAlbumsKt;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import java.util.List;

import nb.b_2;
import nb.d_2;

public final class DeleteAlbumsCallable implements d_2 {
    public final int type;
    public final LoggerWrapper logger;
    public final List items;
    /**
     * Typed Object because it holds the timeline network repository for type 0 and the albums
     * database repository for type 1; secondRepository holds the other half of each pair.
     */
    public final Object firstRepository;
    public final Object secondRepository;

    public DeleteAlbumsCallable(List list, TimelineNetworkRepository timelineNetworkRepository, TimelineDatabaseRepository timelineDatabaseRepository, LoggerWrapper loggerWrapper) {
        this.type = 0;
        this.items = list;
        this.logger = loggerWrapper;
        this.firstRepository = timelineNetworkRepository;
        this.secondRepository = timelineDatabaseRepository;
    }

    @Override
    public final void subscribe(b_2 completableEmitter) {
        // The casts below hold only because each constructor sets type together with the
        // repositories it stores; a mismatch would raise ClassCastException.
        switch (this.type) {
            case 0:
                List list = this.items;
                LoggerWrapper loggerWrapper = this.logger;
                TimelineNetworkRepository timelineNetworkRepository = (TimelineNetworkRepository) this.firstRepository;
                TimelineDatabaseRepository timelineDatabaseRepository = (TimelineDatabaseRepository) this.secondRepository;
                OperationRemoveFromFavoritesKt.emitRemoveFromFavorites(list, loggerWrapper, timelineNetworkRepository, timelineDatabaseRepository, completableEmitter);
                return;
            default:
                List list2 = this.items;
                LoggerWrapper loggerWrapper2 = this.logger;
                // The roles are swapped here: for albums the database repository comes first,
                // while the timeline branch takes the network repository first.
                AlbumsDatabaseRepository albumsDatabaseRepository = (AlbumsDatabaseRepository) this.firstRepository;
                AlbumsNetworkRepository albumsNetworkRepository = (AlbumsNetworkRepository) this.secondRepository;
                OperationDeleteAlbumsKt.runDeleteAlbums(loggerWrapper2, list2, albumsDatabaseRepository, albumsNetworkRepository, completableEmitter);
                return;
        }
    }

    public DeleteAlbumsCallable(LoggerWrapper loggerWrapper, List list, AlbumsDatabaseRepository albumsDatabaseRepository, AlbumsNetworkRepository albumsNetworkRepository) {
        this.type = 1;
        this.logger = loggerWrapper;
        this.items = list;
        this.firstRepository = albumsDatabaseRepository;
        this.secondRepository = albumsNetworkRepository;
    }
}
