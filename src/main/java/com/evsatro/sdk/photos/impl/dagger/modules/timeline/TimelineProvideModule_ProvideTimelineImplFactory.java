/*
 * Supplies TimelineImpl to Dagger by holding the module and one Provider for each dependency of
 * TimelineProvideModule.provideTimelineImpl. The constructor and create only store the providers,
 * so nothing is resolved until get() runs. On each call, get() pulls a value from every provider
 * and forwards all eighteen arguments, in order, to the static provideTimelineImpl. That method
 * calls the module and rejects a null result, so get() and callers that already hold the
 * dependencies share one path. No caching happens here, so whether repeated get() calls share an
 * instance depends on the module and on the providers passed in.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import android.content.Context;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.buckets.Buckets;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryController;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;
import com.evsatro.sdk.photos.impl.upload.UploadManager;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineScope;

public final class TimelineProvideModule_ProvideTimelineImplFactory implements Factory {
    /**
     * Each field is set once in the constructor and only read in get(). Their declaration order
     * differs from the constructor's parameter order, so match fields to parameters by name, not
     * by position.
     */
    private final Provider<Buckets> bucketsProvider;
    private final Provider<PhotoBackendScanner> photoBackendScannerProvider;
    private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LocalMediaScanner> localMediaScannerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<TimelineNetworkRepository> networkRepositoryProvider;
    /**
     * This field and familyDatabaseRepositoryProvider share the type
     * Provider<TimelineDatabaseRepository>, so only position tells them apart. Swapping provider13
     * and provider14 at a call site would still compile and would silently exchange the personal
     * and family repositories.
     */
    private final Provider<TimelineDatabaseRepository> personalDatabaseRepositoryProvider;
    private final Provider<TimelineDatabaseRepository> familyDatabaseRepositoryProvider;
    private final Provider<PhotoDatabase> databaseProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<FileSystemManager> fileSystemManagerProvider;
    private final Provider<CoroutineScope> scopeProvider;
    /**
     * Unlike every other provider, this one is not called directly in get(); it is wrapped in a
     * Lazy there.
     */
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<TimelineSummaryController> summaryControllerProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final TimelineProvideModule module;

    /**
     * Only stores its arguments and calls get() on no provider, so building the factory creates no
     * dependencies. It also checks nothing for null, so a null provider fails only when get()
     * runs.
     */
    public TimelineProvideModule_ProvideTimelineImplFactory(
            TimelineProvideModule timelineProvideModule,
            Provider<Context> provider,
            Provider<Buckets> provider2,
            Provider<CoroutineScope> provider3,
            Provider<WorkManager> provider4,
            Provider<UploadManager> provider5,
            Provider<PhotoBackendScanner> provider6,
            Provider<TimelineSummaryController> provider7,
            Provider<PhotosCredentialRepository> provider8,
            Provider<PermissionManager> provider9,
            Provider<LocalMediaScanner> provider10,
            Provider<TimelineNetworkRepository> provider11,
            Provider<NetworkManager> provider12,
            Provider<TimelineDatabaseRepository> provider13,
            Provider<TimelineDatabaseRepository> provider14,
            Provider<PhotoDatabase> provider15,
            Provider<SessionManager> provider16,
            Provider<FileSystemManager> provider17,
            Provider<LoggerWrapper> provider18
    ) {
        module = timelineProvideModule;
        contextProvider = provider;
        bucketsProvider = provider2;
        scopeProvider = provider3;
        workManagerProvider = provider4;
        uploadManagerProvider = provider5;
        photoBackendScannerProvider = provider6;
        summaryControllerProvider = provider7;
        credentialRepositoryProvider = provider8;
        permissionManagerProvider = provider9;
        localMediaScannerProvider = provider10;
        networkRepositoryProvider = provider11;
        networkManagerProvider = provider12;
        personalDatabaseRepositoryProvider = provider13;
        familyDatabaseRepositoryProvider = provider14;
        databaseProvider = provider15;
        sessionManagerProvider = provider16;
        fileSystemManagerProvider = provider17;
        loggerProvider = provider18;
    }

    /**
     * Takes the same arguments in the same order as the constructor and adds nothing beyond
     * construction.
     */
    public static TimelineProvideModule_ProvideTimelineImplFactory create(
            TimelineProvideModule timelineProvideModule,
            Provider<Context> provider,
            Provider<Buckets> provider2,
            Provider<CoroutineScope> provider3,
            Provider<WorkManager> provider4,
            Provider<UploadManager> provider5,
            Provider<PhotoBackendScanner> provider6,
            Provider<TimelineSummaryController> provider7,
            Provider<PhotosCredentialRepository> provider8,
            Provider<PermissionManager> provider9,
            Provider<LocalMediaScanner> provider10,
            Provider<TimelineNetworkRepository> provider11,
            Provider<NetworkManager> provider12,
            Provider<TimelineDatabaseRepository> provider13,
            Provider<TimelineDatabaseRepository> provider14,
            Provider<PhotoDatabase> provider15,
            Provider<SessionManager> provider16,
            Provider<FileSystemManager> provider17,
            Provider<LoggerWrapper> provider18
    ) {
        return new TimelineProvideModule_ProvideTimelineImplFactory(
                timelineProvideModule,
                provider,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                provider8,
                provider9,
                provider10,
                provider11,
                provider12,
                provider13,
                provider14,
                provider15,
                provider16,
                provider17,
                provider18
        );
    }

    /**
     * Can be called with dependencies that are already resolved, bypassing the providers. get()
     * passes a Lazy over the WorkManager provider under the parameter name lifecycleScope, and it
     * reaches the module unchanged and raw-typed, so nothing here checks what it yields.
     */
    public static TimelineImpl provideTimelineImpl(
            TimelineProvideModule timelineProvideModule,
            Context context,
            Buckets buckets,
            CoroutineScope coroutineScope,
            Lazy lifecycleScope,
            UploadManager uploadManager,
            PhotoBackendScanner photoBackendScanner,
            TimelineSummaryController timelineSummaryController,
            PhotosCredentialRepository credentialRepository,
            PermissionManager permissionManager,
            LocalMediaScanner localMediaScanner,
            TimelineNetworkRepository timelineNetworkRepository,
            NetworkManager networkManager,
            TimelineDatabaseRepository timelineDatabaseRepository,
            TimelineDatabaseRepository familyTimelineDatabaseRepository,
            PhotoDatabase photoDatabase,
            SessionManager sessionManager,
            FileSystemManager fileSystemManager,
            LoggerWrapper loggerWrapper
    ) {
        // The two TimelineDatabaseRepository arguments must stay personal first, family second,
        // matching the module's parameter order.
        TimelineImpl timelineImpl = timelineProvideModule.provideTimelineImpl(
                context,
                buckets,
                coroutineScope,
                lifecycleScope,
                uploadManager,
                photoBackendScanner,
                timelineSummaryController,
                credentialRepository,
                permissionManager,
                localMediaScanner,
                timelineNetworkRepository,
                networkManager,
                timelineDatabaseRepository,
                familyTimelineDatabaseRepository,
                photoDatabase,
                sessionManager,
                fileSystemManager,
                loggerWrapper
        );
        // Throws NullPointerException if the module returns null, so a caller never receives a
        // null TimelineImpl.
        Preconditions.checkNotNull(timelineImpl);
        return timelineImpl;
    }

    @Override
    public TimelineImpl get() {
        // Calls get() on every provider at each call, so unscoped dependencies are built anew for
        // each TimelineImpl. The WorkManager provider is wrapped with DoubleCheck.lazy instead,
        // which delays its get() until the Lazy is first read and then keeps that value; each call
        // of this method creates a fresh Lazy.
        return provideTimelineImpl(
                module,
                contextProvider.get(),
                bucketsProvider.get(),
                scopeProvider.get(),
                DoubleCheck.lazy(workManagerProvider),
                uploadManagerProvider.get(),
                photoBackendScannerProvider.get(),
                summaryControllerProvider.get(),
                credentialRepositoryProvider.get(),
                permissionManagerProvider.get(),
                localMediaScannerProvider.get(),
                networkRepositoryProvider.get(),
                networkManagerProvider.get(),
                personalDatabaseRepositoryProvider.get(),
                familyDatabaseRepositoryProvider.get(),
                databaseProvider.get(),
                sessionManagerProvider.get(),
                fileSystemManagerProvider.get(),
                loggerProvider.get()
        );
    }
}
