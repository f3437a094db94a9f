/*
 * Carries a session manager, logger, item list and the share database and network repositories
 * into one of two async delete functions when subscribe is called with an emitter. The variant
 * given at construction picks the function. Both receive the same arguments in the same order,
 * followed by the emitter.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;

import java.util.List;

public final class DeleteShareSubscriber implements nb.d_2 {
    /**
     * Only 0 is tested, so 0 reaches the collaborators call and every other value, for example 1
     * or -1, reaches the shared-links call.
     */
    public final int variant;
    public final SessionManager sessionManager;
    public final LoggerWrapper logger;
    /**
     * This raw List is passed on untouched. Its element type is set by the called functions, not
     * here.
     */
    public final List items;
    public final ShareDatabaseRepository databaseRepository;
    public final ShareNetworkRepository networkRepository;

    public DeleteShareSubscriber(SessionManager sessionManager, LoggerWrapper logger, List items, ShareDatabaseRepository databaseRepository, ShareNetworkRepository networkRepository, int variant) {
        this.variant = variant;
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.items = items;
        this.databaseRepository = databaseRepository;
        this.networkRepository = networkRepository;
    }

    @Override // nb.d_2
    public final void subscribe(nb.b_2 emitter) {
        switch (this.variant) {
            case 0:
                OperationDeleteCollaboratorsKt.deleteCollaboratorsAsync(this.sessionManager, this.logger, this.items, this.databaseRepository, this.networkRepository, emitter);
                break;
            default:
                OperationDeleteSharedLinksKt.deleteSharedLinksAsync(this.sessionManager, this.logger, this.items, this.databaseRepository, this.networkRepository, emitter);
                break;
        }
    }
}
