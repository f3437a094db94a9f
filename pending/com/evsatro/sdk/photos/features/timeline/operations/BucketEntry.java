/*
 * Packages the arguments of a single photo-extension lookup and hands the work to
 * OperationGetPhotoExtensionKt.emitPhotoExtension. The constructor only stores the photo id,
 * extension type, both timeline repositories, session manager and logger. Nothing runs until
 * subscribe is called with an emitter, which is then passed on together with the stored values.
 * Because every field is final, repeated subscribe calls repeat the same lookup.
 */
package com.evsatro.sdk.photos.features.timeline.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;

import nb.v_2;
import nb.x_2;

public final class BucketEntry implements x_2 {
    public final SessionManager sessionManager;
    public final LoggerWrapper logger;
    public final long id;
    public final TimelineDatabaseRepository databaseRepository;
    public final PhotoExtensionType extensionType;
    public final TimelineNetworkRepository networkRepository;

    public BucketEntry(long id, PhotoExtensionType extensionType, TimelineNetworkRepository networkRepository,
            TimelineDatabaseRepository databaseRepository, SessionManager sessionManager, LoggerWrapper logger) {
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.id = id;
        this.databaseRepository = databaseRepository;
        this.extensionType = extensionType;
        this.networkRepository = networkRepository;
    }

    @Override
    public final void subscribe(v_2 emitter) {
        long id = this.id;
        TimelineDatabaseRepository databaseRepository = this.databaseRepository;
        // The argument order here differs from the constructor's order, and the emitter goes last.
        OperationGetPhotoExtensionKt.emitPhotoExtension(sessionManager, logger, id, databaseRepository, extensionType, networkRepository, emitter);
    }
}
