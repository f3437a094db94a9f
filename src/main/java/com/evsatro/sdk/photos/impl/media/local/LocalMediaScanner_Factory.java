/*
 * Builds LocalMediaScanner objects for dependency injection. The scanner depends on nine services:
 * coroutine scope, permission manager, MediaStore access, attribute corrector, file metadata
 * reader, media database repository and updater, buckets repository and logger. The factory keeps
 * one provider per dependency. Each get call asks every provider for a value and passes the nine
 * results to the constructor through newInstance. create and newInstance take their arguments in
 * the scanner's constructor order, not in the alphabetical order the fields are declared in.
 */
package com.evsatro.sdk.photos.impl.media.local;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository;
import com.evsatro.sdk.photos.impl.media.local.attributes.MediaAttributesCorrector;
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseMediaUpdater;
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository;
import com.evsatro.sdk.photos.impl.media.local.file.FileMetaReader;
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreRepository;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class LocalMediaScanner_Factory implements Factory {
    /**
     * Fields are declared alphabetically, so their order does not match the constructor
     * parameters; the constructor assigns them by name.
     */
    private final Provider<MediaAttributesCorrector> attributesCorrectorProvider;
    private final Provider<BucketsDatabaseRepository> bucketsDatabaseRepositoryProvider;
    /**
     * The scope comes from a provider like every other dependency, so the scanner shares whatever
     * scope the injector binds rather than creating its own.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<DatabaseMediaUpdater> databaseMediaUpdaterProvider;
    private final Provider<DatabaseRepository> databaseRepositoryProvider;
    private final Provider<FileMetaReader> fileMetaReaderProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<MediaStoreRepository> mediaStoreRepositoryProvider;
    private final Provider<PermissionManager> permissionsProvider;

    /**
     * Parameter order must match create and newInstance. Every parameter has a distinct type, so
     * swapping two providers fails to compile instead of wiring the wrong service.
     */
    public LocalMediaScanner_Factory(Provider<CoroutineScope> coroutineScopeProvider, Provider<PermissionManager> permissionsProvider, Provider<MediaStoreRepository> mediaStoreRepositoryProvider, Provider<MediaAttributesCorrector> attributesCorrectorProvider, Provider<FileMetaReader> fileMetaReaderProvider, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<DatabaseMediaUpdater> databaseMediaUpdaterProvider, Provider<BucketsDatabaseRepository> bucketsDatabaseRepositoryProvider, Provider<LoggerWrapper> loggerProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.permissionsProvider = permissionsProvider;
        this.mediaStoreRepositoryProvider = mediaStoreRepositoryProvider;
        this.attributesCorrectorProvider = attributesCorrectorProvider;
        this.fileMetaReaderProvider = fileMetaReaderProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.databaseMediaUpdaterProvider = databaseMediaUpdaterProvider;
        this.bucketsDatabaseRepositoryProvider = bucketsDatabaseRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static entry point that simply forwards to the constructor; it exists so callers can build
     * the factory without using new.
     */
    public static LocalMediaScanner_Factory create(Provider<CoroutineScope> coroutineScopeProvider, Provider<PermissionManager> permissionsProvider, Provider<MediaStoreRepository> mediaStoreRepositoryProvider, Provider<MediaAttributesCorrector> attributesCorrectorProvider, Provider<FileMetaReader> fileMetaReaderProvider, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<DatabaseMediaUpdater> databaseMediaUpdaterProvider, Provider<BucketsDatabaseRepository> bucketsDatabaseRepositoryProvider, Provider<LoggerWrapper> loggerProvider) {
        return new LocalMediaScanner_Factory(coroutineScopeProvider, permissionsProvider, mediaStoreRepositoryProvider, attributesCorrectorProvider, fileMetaReaderProvider, databaseRepositoryProvider, databaseMediaUpdaterProvider, bucketsDatabaseRepositoryProvider, loggerProvider);
    }

    /**
     * Lets callers build a scanner from instances they already hold, bypassing providers. The
     * arguments are passed straight through in the same order.
     */
    public static LocalMediaScanner newInstance(CoroutineScope coroutineScope, PermissionManager permissionManager, MediaStoreRepository mediaStoreRepository, MediaAttributesCorrector mediaAttributesCorrector, FileMetaReader fileMetaReader, DatabaseRepository databaseRepository, DatabaseMediaUpdater databaseMediaUpdater, BucketsDatabaseRepository bucketsDatabaseRepository, LoggerWrapper loggerWrapper) {
        return new LocalMediaScanner(coroutineScope, permissionManager, mediaStoreRepository, mediaAttributesCorrector, fileMetaReader, databaseRepository, databaseMediaUpdater, bucketsDatabaseRepository, loggerWrapper);
    }

    @Override
    public LocalMediaScanner get() {
        // Queries all nine providers once each, in constructor order, and builds a new scanner.
        // Whether two scanners share a dependency depends only on how that provider is bound. An
        // exception from any provider propagates and no scanner is built.
        return newInstance(this.coroutineScopeProvider.get(), this.permissionsProvider.get(), this.mediaStoreRepositoryProvider.get(), this.attributesCorrectorProvider.get(), this.fileMetaReaderProvider.get(), this.databaseRepositoryProvider.get(), this.databaseMediaUpdaterProvider.get(), this.bucketsDatabaseRepositoryProvider.get(), this.loggerProvider.get());
    }
}
