/*
 * Builds two parallel timeline object graphs from shared core services: an unqualified personal
 * one and a @FamilyQualifier family one. In each chain the database and network repositories come
 * first, the backend scanner and summary controller are built on them, and TimelineImpl receives
 * all of these. The dependency framework works out that order from the parameters. The chains
 * differ in the boolean flag given to the network repository and to TimelineImpl, in the
 * PhotoDatabase and preferences they use, and in the name string and logger. Both TimelineImpl
 * instances receive both the personal and the family database repository.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import android.content.Context;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.buckets.Buckets;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepositoryImpl;
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryController;
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryControllerImpl;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScannerImpl;
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;
import com.evsatro.sdk.photos.impl.utils.LogUtilKt;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineScope;

/**
 * These are instance methods, so any factory that builds from them must hold a
 * TimelineProvideModule instance, as TimelineProvideModule_ProvideBackendScannerFactory does.
 */
public final class TimelineProvideModule {

    // Personal
    @PhotosScope
    public final PhotoBackendScanner provideBackendScanner(
            PreferencesRepository preferencesRepository,
            TimelineNetworkRepository networkRepository,
            TimelineDatabaseRepository databaseRepository,
            LoggerWrapper logger
    ) {
        // The personal scanner combines the unqualified preferences, network and database
        // repositories. It takes the plain LoggerWrapper binding, which is a different key from
        // the @PhotosLogger one given to TimelineImpl.
        return new PhotoBackendScannerImpl(
                preferencesRepository,
                networkRepository,
                databaseRepository,
                logger
        );
    }

    @PhotosScope
    public final TimelineDatabaseRepository provideTimelineDatabaseRepository(
            PhotoDatabase database
    ) {
        // Wraps the unqualified PhotoDatabase, while the family version wraps the @FamilyQualifier
        // one, so each chain gets a repository over its own database binding.
        return new TimelineDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    public final TimelineNetworkRepository provideTimelineNetworkRepository(
            PhotosCredentialRepository credentialRepository,
            NetworkManager networkManager
    ) {
        // False marks this as the personal network repository. The family provider passes true
        // with the same unqualified credential repository and network manager keys, so the two
        // differ only in that flag.
        return new TimelineNetworkRepositoryImpl(
                false,
                credentialRepository,
                networkManager
        );
    }

    @PhotosScope
    public final TimelineSummaryController provideSummaryControllerPersonal(
            TimelineNetworkRepository networkRepository,
            TimelineDatabaseRepository databaseRepository,
            SessionManager sessionManager,
            LoggerWrapper logger
    ) {
        // Built from this chain's network and database repositories plus the logger, so the
        // personal controller sees only the personal repositories.
        return new TimelineSummaryControllerImpl(networkRepository, databaseRepository, logger);
    }

    /**
     * The workManager argument is a dagger.Lazy passed on unresolved, so the object behind it is
     * created only when TimelineImpl first calls get on it.
     */
    @PhotosScope
    public final TimelineImpl provideTimelineImpl(
            Context context,
            Buckets buckets,
            CoroutineScope scope,
            Lazy workManager,
            UploadManager uploadManager,
            PhotoBackendScanner photoBackendScanner,
            TimelineSummaryController summaryController,
            PhotosCredentialRepository credentialRepository,
            PermissionManager permissionManager,
            LocalMediaScanner localMediaScanner,
            TimelineNetworkRepository networkRepository,
            NetworkManager networkManager,
            TimelineDatabaseRepository personalDatabaseRepository,
            @FamilyQualifier TimelineDatabaseRepository familyDatabaseRepository,
            PhotoDatabase database,
            SessionManager sessionManager,
            FileSystemManager fileSystemManager,
            @PhotosLogger LoggerWrapper logger
    ) {
        // False and the name TimelinePersonal select the personal variant. Both the personal and
        // the family database repository are passed, so TimelineImpl holds both whatever the
        // variant.
        return new TimelineImpl(
                false,
                sessionManager,
                "TimelinePersonal",
                context,
                buckets,
                scope,
                workManager,
                uploadManager,
                photoBackendScanner,
                summaryController,
                credentialRepository,
                permissionManager,
                localMediaScanner,
                networkRepository,
                networkManager,
                personalDatabaseRepository,
                familyDatabaseRepository,
                database,
                fileSystemManager,
                logger
        );
    }

    // Family
    @PhotosScope
    @FamilyQualifier
    public final PhotoBackendScanner provideFamilyBackendScanner(
            @FamilyQualifier PreferencesRepository preferencesRepository,
            @FamilyQualifier TimelineNetworkRepository networkRepository,
            @FamilyQualifier TimelineDatabaseRepository databaseRepository,
            LoggerWrapper logger
    ) {
        // Mirrors the personal scanner, but every repository is the @FamilyQualifier binding. The
        // logger stays the plain LoggerWrapper, the same key the personal scanner uses.
        return new PhotoBackendScannerImpl(
                preferencesRepository,
                networkRepository,
                databaseRepository,
                logger
        );
    }

    @PhotosScope
    @FamilyQualifier
    public final TimelineDatabaseRepository provideFamilyTimelineDatabaseRepository(
            @FamilyQualifier PhotoDatabase database
    ) {
        // Wraps the family-qualified PhotoDatabase rather than the plain one, which is what
        // separates family storage from personal storage in these chains.
        return new TimelineDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    @FamilyQualifier
    public final TimelineNetworkRepository provideFamilyTimelineNetworkRepository(
            PhotosCredentialRepository credentialRepository,
            NetworkManager networkManager
    ) {
        // True marks the family network repository. Credentials and networking come from the
        // unqualified bindings shared with the personal chain.
        return new TimelineNetworkRepositoryImpl(
                true,
                credentialRepository,
                networkManager
        );
    }

    @PhotosScope
    @FamilyQualifier
    public final TimelineSummaryController provideSummaryControllerFamily(
            @FamilyQualifier TimelineNetworkRepository networkRepository,
            @FamilyQualifier TimelineDatabaseRepository databaseRepository,
            SessionManager sessionManager,
            LoggerWrapper logger
    ) {
        // Same construction as the personal controller, but over the family network and database
        // repositories.
        return new TimelineSummaryControllerImpl(networkRepository, databaseRepository, logger);
    }

    @PhotosScope
    @FamilyQualifier
    public final TimelineImpl provideFamilyTimelineImpl(
            Context context,
            Buckets buckets,
            CoroutineScope scope,
            Lazy workManager,
            UploadManager uploadManager,
            @FamilyQualifier PhotoBackendScanner photoBackendScanner,
            @FamilyQualifier TimelineSummaryController summaryController,
            PhotosCredentialRepository credentialRepository,
            PermissionManager permissionManager,
            LocalMediaScanner localMediaScanner,
            @FamilyQualifier TimelineNetworkRepository networkRepository,
            NetworkManager networkManager,
            SessionManager sessionManager,
            TimelineDatabaseRepository personalDatabaseRepository,
            @FamilyQualifier TimelineDatabaseRepository familyDatabaseRepository,
            @FamilyQualifier PhotoDatabase database,
            FileSystemManager fileSystemManager,
            @PhotosLogger LoggerWrapper logger
    ) {
        // True and TimelineFamily select the family variant, with the family-qualified scanner,
        // controller, network repository and PhotoDatabase. The unqualified personal database
        // repository is still supplied alongside the family one.
        return new TimelineImpl(
                true,
                sessionManager,
                "TimelineFamily",
                context,
                buckets,
                scope,
                workManager,
                uploadManager,
                photoBackendScanner,
                summaryController,
                credentialRepository,
                permissionManager,
                localMediaScanner,
                networkRepository,
                networkManager,
                personalDatabaseRepository,
                familyDatabaseRepository,
                database,
                fileSystemManager,
                logger.createChild(LogUtilKt.getTagFamilyChips(false))
        );
    }
}
