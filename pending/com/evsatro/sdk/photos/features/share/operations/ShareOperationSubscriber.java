/*
 * Captures the inputs for editing a collaborator, opening a shared link, or sharing photos, and
 * replays them with the emitter on subscribe. Each of the three constructors fixes its own variant
 * and fills the typed logger and repository fields plus three untyped slots. subscribe casts these
 * slots back in the matching branch. Each constructor's stored types line up with its branch's
 * casts, so a new constructor must follow the same slot layout.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import java.util.Set;

import nb.v_2;
import nb.x_2;

public final class ShareOperationSubscriber implements x_2 {
    public final int variant;
    public final LoggerWrapper logger;
    public final ShareDatabaseRepository databaseRepository;
    public final ShareNetworkRepository networkRepository;
    /**
     * first holds a String id for variants 0 and 1 and an Albums object for 2. second holds a
     * session manager, an albums network repository or a link configuration. third holds a
     * permission, a String value or a Set.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the id in first and the session manager in second, the reverse of their parameter
     * order.
     */
    public ShareOperationSubscriber(SessionManager sessionManager, LoggerWrapper logger, ShareDatabaseRepository databaseRepository, String id, SharedLinkItem.Permission permission, ShareNetworkRepository networkRepository) {
        this.variant = 0;
        this.second = sessionManager;
        this.logger = logger;
        this.databaseRepository = databaseRepository;
        this.first = id;
        this.third = permission;
        this.networkRepository = networkRepository;
    }

    /**
     * Two String parameters: the id goes to first and the value to third. Case 1 passes them to
     * openSharedLinkAndSave in that order, so swapping them at the call site swaps them there too.
     */
    public ShareOperationSubscriber(LoggerWrapper logger, ShareDatabaseRepository databaseRepository, ShareNetworkRepository networkRepository, String id, AlbumsNetworkRepository albumsNetworkRepository, String value) {
        this.variant = 1;
        this.logger = logger;
        this.databaseRepository = databaseRepository;
        this.networkRepository = networkRepository;
        this.first = id;
        this.second = albumsNetworkRepository;
        this.third = value;
    }

    /**
     * The set lands in third while the configuration and albums take second and first. The raw Set
     * is passed on unchanged.
     */
    public ShareOperationSubscriber(Set set, SharedLinkItem.Configuration configuration, Albums albums, ShareNetworkRepository networkRepository, ShareDatabaseRepository databaseRepository, LoggerWrapper logger) {
        this.variant = 2;
        this.second = configuration;
        this.first = albums;
        this.third = set;
        this.logger = logger;
        this.databaseRepository = databaseRepository;
        this.networkRepository = networkRepository;
    }

    @Override // nb.x_2
    public final void subscribe(v_2 emitter) {
        switch (this.variant) {
            case 0:
                OperationEditCollaboratorKt.performEditCollaborator((SessionManager) this.second, this.logger, this.databaseRepository, (String) this.first, (SharedLinkItem.Permission) this.third, this.networkRepository, emitter);
                return;
            case 1:
                OperationOpenSharedLinkKt.openSharedLinkAndSave(this.logger, this.databaseRepository, this.networkRepository, (String) this.first, (AlbumsNetworkRepository) this.second, (String) this.third, emitter);
                return;
            // The default branch serves variant 2, the only value set here besides 0 and 1.
            default:
                OperationSharePhotosKt.emitSharePhotos((SharedLinkItem.Configuration) this.second, (Albums) this.first, (Set) this.third, this.logger, this.databaseRepository, this.networkRepository, emitter);
                return;
        }
    }
}
