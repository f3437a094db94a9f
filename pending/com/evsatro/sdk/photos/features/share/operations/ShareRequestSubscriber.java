/*
 * Packs the inputs for four request functions into untyped slots and calls the chosen one with the
 * emitter on subscribe. The four functions fetch a shared link, open one from the network, delete
 * timeline photos, and delete photos from an album. Each constructor sets its own variant from 0
 * to 3. In every case first holds a network repository (share, timeline or albums), and the logger
 * keeps its own typed field. Since subscribe casts the slots back per branch, any new constructor
 * must agree with those casts.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.operations.OperationDeletePhotosKt;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;

import java.util.List;

import nb.v_2;
import nb.x_2;

public final class ShareRequestSubscriber implements x_2 {
    public final int variant;
    /**
     * Slot use by variant: second is the id in 0, 1 and 3 and the List in 2. third holds a session
     * manager in 0 and 2, the albums network repository in 1 and the List in 3. fourth holds a
     * database repository except in 1, where it is the String value.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final LoggerWrapper logger;
    public final Object fourth;

    /**
     * Sets variant 1. The parameter order here matches the argument order of
     * openSharedLinkFromNetwork in case 1.
     */
    public ShareRequestSubscriber(ShareNetworkRepository shareNetworkRepository, String id, LoggerWrapper logger, AlbumsNetworkRepository albumsNetworkRepository, String value) {
        this.variant = 1;
        this.first = shareNetworkRepository;
        this.second = id;
        this.logger = logger;
        this.third = albumsNetworkRepository;
        this.fourth = value;
    }

    /**
     * Sets variant 0 and fills every slot out of parameter order; for example, the session manager
     * goes to third and the network repository to first.
     */
    public ShareRequestSubscriber(SessionManager sessionManager, LoggerWrapper logger, ShareDatabaseRepository shareDatabaseRepository, String id, ShareNetworkRepository shareNetworkRepository) {
        this.variant = 0;
        this.third = sessionManager;
        this.logger = logger;
        this.fourth = shareDatabaseRepository;
        this.second = id;
        this.first = shareNetworkRepository;
    }

    /**
     * Sets variant 2 for timeline deletion. The List sits in second, where the other variants keep
     * an id.
     */
    public ShareRequestSubscriber(LoggerWrapper logger, SessionManager sessionManager, TimelineDatabaseRepository timelineDatabaseRepository, List list, TimelineNetworkRepository timelineNetworkRepository) {
        this.variant = 2;
        this.logger = logger;
        this.third = sessionManager;
        this.fourth = timelineDatabaseRepository;
        this.second = list;
        this.first = timelineNetworkRepository;
    }

    /**
     * Sets variant 3. The id goes to second and the List to third, which case 3 passes in that
     * order right after the logger.
     */
    public ShareRequestSubscriber(LoggerWrapper logger, List list, AlbumsDatabaseRepository albumsDatabaseRepository, String id, AlbumsNetworkRepository albumsNetworkRepository) {
        this.variant = 3;
        this.logger = logger;
        this.second = id;
        this.third = list;
        this.fourth = albumsDatabaseRepository;
        this.first = albumsNetworkRepository;
    }

    @Override // nb.x_2
    public final void subscribe(v_2 emitter) {
        switch (this.variant) {
            case 0:
                OperationFetchSharedLinkKt.fetchAndSaveSharedLink((SessionManager) this.third, this.logger, (ShareDatabaseRepository) this.fourth, (String) this.second, (ShareNetworkRepository) this.first, emitter);
                return;
            case 1:
                OperationOpenSharedLinkKt.openSharedLinkFromNetwork((ShareNetworkRepository) this.first, (String) this.second, this.logger, (AlbumsNetworkRepository) this.third, (String) this.fourth, emitter);
                return;
            case 2:
                OperationDeletePhotosKt.subscribeDeletePhotos(this.logger, (SessionManager) this.third, (TimelineDatabaseRepository) this.fourth, (List) this.second, (TimelineNetworkRepository) this.first, emitter);
                return;
            default:
                // This call needs the fully qualified album-level OperationDeletePhotosKt, because
                // the timeline class with the same simple name is the one imported.
                com.evsatro.sdk.photos.impl.albums.operations.OperationDeletePhotosKt.runDeletePhotosFromAlbum(this.logger, (String) this.second, (List) this.third, (AlbumsDatabaseRepository) this.fourth, (AlbumsNetworkRepository) this.first, emitter);
                return;
        }
    }
}
