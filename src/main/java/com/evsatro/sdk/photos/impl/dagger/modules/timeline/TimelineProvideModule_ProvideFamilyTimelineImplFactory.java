/*
 * Builds a TimelineImpl by taking one value from each of eighteen injected providers and handing
 * them, with the TimelineProvideModule, to the module's provideFamilyTimelineImpl. get() is the
 * instance entry point and keeps no cached result, so each call asks the module for a new object
 * built from freshly resolved arguments. create() only wraps the constructor, and the static
 * provideFamilyTimelineImpl is the one place that calls the module and rejects a null result. The
 * WorkManager dependency is the only one passed on as a Lazy instead of a resolved value, so it is
 * not fetched while the timeline is being built.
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

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class TimelineProvideModule_ProvideFamilyTimelineImplFactory implements Factory {
    /**
     * The module whose provideFamilyTimelineImpl really constructs the object; this class only
     * gathers the arguments for it and adds the null check.
     */
    private final TimelineProvideModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Buckets> bucketsProvider;

    private final Provider<CoroutineScope> scopeProvider;

    /**
     * Stored as a Provider and wrapped in a fresh DoubleCheck.lazy on every get(), so the
     * WorkManager is fetched only when code holding the Lazy first calls get() on it, and the
     * once-only caching of that Lazy applies per built TimelineImpl.
     */
    private final Provider<WorkManager> workManagerProvider;

    private final Provider<UploadManager> uploadManagerProvider;

    private final Provider<PhotoBackendScanner> photoBackendScannerProvider;

    private final Provider<TimelineSummaryController> summaryControllerProvider;

    private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

    private final Provider<PermissionManager> permissionManagerProvider;

    private final Provider<LocalMediaScanner> localMediaScannerProvider;

    private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * This provider and familyDatabaseRepositoryProvider both supply TimelineDatabaseRepository,
     * so the types cannot catch a swap; they are told apart only by position, with personal always
     * before family in the constructor, create(), get() and the module call.
     */
    private final Provider<TimelineDatabaseRepository> personalDatabaseRepositoryProvider;

    private final Provider<TimelineDatabaseRepository> familyDatabaseRepositoryProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<FileSystemManager> fileSystemManagerProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory creates no
     * dependencies; all resolution happens later in get().
     */
    public TimelineProvideModule_ProvideFamilyTimelineImplFactory(TimelineProvideModule module,
            Provider<Context> contextProvider, Provider<Buckets> bucketsProvider,
            Provider<CoroutineScope> scopeProvider, Provider<WorkManager> workManagerProvider,
            Provider<UploadManager> uploadManagerProvider,
            Provider<PhotoBackendScanner> photoBackendScannerProvider,
            Provider<TimelineSummaryController> summaryControllerProvider,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider,
            Provider<PermissionManager> permissionManagerProvider,
            Provider<LocalMediaScanner> localMediaScannerProvider,
            Provider<TimelineNetworkRepository> networkRepositoryProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<TimelineDatabaseRepository> personalDatabaseRepositoryProvider,
            Provider<TimelineDatabaseRepository> familyDatabaseRepositoryProvider,
            Provider<PhotoDatabase> databaseProvider,
            Provider<FileSystemManager> fileSystemManagerProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.bucketsProvider = bucketsProvider;
        this.scopeProvider = scopeProvider;
        this.workManagerProvider = workManagerProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.photoBackendScannerProvider = photoBackendScannerProvider;
        this.summaryControllerProvider = summaryControllerProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.localMediaScannerProvider = localMediaScannerProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.personalDatabaseRepositoryProvider = personalDatabaseRepositoryProvider;
        this.familyDatabaseRepositoryProvider = familyDatabaseRepositoryProvider;
        this.databaseProvider = databaseProvider;
        this.fileSystemManagerProvider = fileSystemManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * With no cached field, two calls run the module method twice and resolve every eager provider
     * twice, so any sharing of objects between calls has to come from the providers themselves.
     */
    @Override
    public TimelineImpl get() {
        // Every provider except workManagerProvider is resolved with get() before the module runs.
        // The WorkManager provider goes to DoubleCheck.lazy instead, so this method never
        // calls get() on it. The module receives it as a LifecycleScope.
        return provideFamilyTimelineImpl(module, contextProvider.get(), bucketsProvider.get(), scopeProvider.get(), DoubleCheck.lazy(workManagerProvider), uploadManagerProvider.get(), photoBackendScannerProvider.get(), summaryControllerProvider.get(), credentialRepositoryProvider.get(), permissionManagerProvider.get(), localMediaScannerProvider.get(), networkRepositoryProvider.get(), networkManagerProvider.get(), sessionManagerProvider.get(), personalDatabaseRepositoryProvider.get(), familyDatabaseRepositoryProvider.get(), databaseProvider.get(), fileSystemManagerProvider.get(), loggerProvider.get());
    }

    /**
     * Passes its arguments straight to the constructor in the same order; keeping that order
     * matters because the two database repository parameters share a type and a swap would still
     * compile.
     */
    public static TimelineProvideModule_ProvideFamilyTimelineImplFactory create(
            TimelineProvideModule module, Provider<Context> contextProvider,
            Provider<Buckets> bucketsProvider, Provider<CoroutineScope> scopeProvider,
            Provider<WorkManager> workManagerProvider, Provider<UploadManager> uploadManagerProvider,
            Provider<PhotoBackendScanner> photoBackendScannerProvider,
            Provider<TimelineSummaryController> summaryControllerProvider,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider,
            Provider<PermissionManager> permissionManagerProvider,
            Provider<LocalMediaScanner> localMediaScannerProvider,
            Provider<TimelineNetworkRepository> networkRepositoryProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<TimelineDatabaseRepository> personalDatabaseRepositoryProvider,
            Provider<TimelineDatabaseRepository> familyDatabaseRepositoryProvider,
            Provider<PhotoDatabase> databaseProvider,
            Provider<FileSystemManager> fileSystemManagerProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new TimelineProvideModule_ProvideFamilyTimelineImplFactory(module, contextProvider, bucketsProvider, scopeProvider, workManagerProvider, uploadManagerProvider, photoBackendScannerProvider, summaryControllerProvider, credentialRepositoryProvider, permissionManagerProvider, localMediaScannerProvider, networkRepositoryProvider, networkManagerProvider, sessionManagerProvider, personalDatabaseRepositoryProvider, familyDatabaseRepositoryProvider, databaseProvider, fileSystemManagerProvider, loggerProvider);
    }

    /**
     * Static so that code already holding resolved values can build the TimelineImpl without a
     * factory instance; the workManager parameter is a raw Lazy, so nothing here ties it to
     * WorkManager by type.
     */
    public static TimelineImpl provideFamilyTimelineImpl(TimelineProvideModule instance,
            Context context, Buckets buckets, CoroutineScope scope, Lazy workManager,
            UploadManager uploadManager, PhotoBackendScanner photoBackendScanner,
            TimelineSummaryController summaryController,
            PhotosCredentialRepository credentialRepository, PermissionManager permissionManager,
            LocalMediaScanner localMediaScanner, TimelineNetworkRepository networkRepository,
            NetworkManager networkManager, SessionManager sessionManager,
            TimelineDatabaseRepository personalDatabaseRepository,
            TimelineDatabaseRepository familyDatabaseRepository, PhotoDatabase database,
            FileSystemManager fileSystemManager, LoggerWrapper logger) {
        // Forwards the arguments to the module in the same order as this method's parameters,
        // which keeps the personal repository ahead of the family one.
        TimelineImpl impl = instance.provideFamilyTimelineImpl(context, buckets, scope, workManager, uploadManager, photoBackendScanner, summaryController, credentialRepository, permissionManager, localMediaScanner, networkRepository, networkManager, sessionManager, personalDatabaseRepository, familyDatabaseRepository, database, fileSystemManager, logger);
        // Throws NullPointerException if the module returned null, so get() never hands a null
        // TimelineImpl to its caller.
        Preconditions.checkNotNull(impl);
        return impl;
    }
}
