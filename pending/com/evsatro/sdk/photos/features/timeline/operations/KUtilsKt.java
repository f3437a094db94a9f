/*
 * Stores the arguments for a photo-extensions lookup (photo id, both timeline repositories,
 * session manager and logger). When subscribe receives an emitter, it passes them to
 * OperationGetPhotoExtensionsKt.emitPhotoExtensions, which does the work. It differs from
 * BucketEntry only in carrying no extension type and in calling the plural variant.
 */
package com.evsatro.sdk.photos.features.timeline.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;

import nb.v_2;
import nb.x_2;

public final class KUtilsKt implements x_2 {
    public final SessionManager sessionManager;
    public final LoggerWrapper logger;
    public final long id;
    public final TimelineDatabaseRepository databaseRepository;
    public final TimelineNetworkRepository networkRepository;

    public KUtilsKt(long id, TimelineNetworkRepository networkRepository, TimelineDatabaseRepository databaseRepository,
            SessionManager sessionManager, LoggerWrapper logger) {
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.id = id;
        this.databaseRepository = databaseRepository;
        this.networkRepository = networkRepository;
    }

    @Override
    public final void subscribe(v_2 emitter) {
        LoggerWrapper logger = this.logger;
        long id = this.id;
        // The fields are final, so each subscribe call repeats the same lookup with the same id.
        OperationGetPhotoExtensionsKt.emitPhotoExtensions(sessionManager, logger, id, databaseRepository, networkRepository, emitter);
    }
}
