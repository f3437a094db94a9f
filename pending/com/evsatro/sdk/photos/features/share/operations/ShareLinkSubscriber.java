/*
 * Holds a shared-link configuration, an id, the share repositories and a logger. On subscribe it
 * passes them with the emitter to either the edit-shared-link function or the share-album
 * function. The constructor used fixes which one, since both take the same five types and differ
 * only in parameter order.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;

import nb.v_2;
import nb.x_2;

public final class ShareLinkSubscriber implements x_2 {
    public final int variant;
    public final SharedLinkItem.Configuration configuration;
    public final LoggerWrapper logger;
    public final ShareDatabaseRepository databaseRepository;
    public final String id;
    public final ShareNetworkRepository networkRepository;

    /**
     * Sets variant 0 for the order configuration, database repository, id, network repository,
     * logger. Putting the logger second instead selects the other constructor and so the
     * share-album path.
     */
    public ShareLinkSubscriber(SharedLinkItem.Configuration configuration, ShareDatabaseRepository databaseRepository, String id, ShareNetworkRepository networkRepository, LoggerWrapper logger) {
        this.variant = 0;
        this.configuration = configuration;
        this.databaseRepository = databaseRepository;
        this.id = id;
        this.networkRepository = networkRepository;
        this.logger = logger;
    }

    /**
     * Sets variant 1. The resulting fields are identical to those from the other constructor, so
     * only the variant differs.
     */
    public ShareLinkSubscriber(SharedLinkItem.Configuration configuration, LoggerWrapper logger, ShareDatabaseRepository databaseRepository, String id, ShareNetworkRepository networkRepository) {
        this.variant = 1;
        this.configuration = configuration;
        this.logger = logger;
        this.databaseRepository = databaseRepository;
        this.id = id;
        this.networkRepository = networkRepository;
    }

    @Override // nb.x_2
    public final void subscribe(v_2 emitter) {
        switch (this.variant) {
            case 0:
                OperationEditSharedLinkKt.emitEditSharedLink(this.configuration, this.logger, this.databaseRepository, this.id, this.networkRepository, emitter);
                return;
            // Both branches pass the fields in the same order; only the target function changes.
            default:
                OperationShareAlbumKt.runShareAlbum(this.configuration, this.logger, this.databaseRepository, this.id, this.networkRepository, emitter);
                return;
        }
    }
}
