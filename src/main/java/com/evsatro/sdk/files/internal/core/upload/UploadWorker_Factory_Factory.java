/*
 * Builds UploadWorker.Factory objects for dependency injection from ten providers. The constructor
 * or create stores them. The get method resolves nine of them immediately, wraps the UploadService
 * provider in a Lazy, and passes everything in positional order to newInstance, which calls the
 * UploadWorker.Factory constructor. Nothing is cached, so each get returns a separate
 * UploadWorker.Factory with its own lazy service handle.
 */
package com.evsatro.sdk.files.internal.core.upload;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.UploadService;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class UploadWorker_Factory_Factory implements Factory {
    /**
     * There is one provider per dependency; the fields are final and set only in the constructor,
     * so a factory's sources never change after construction.
     */
    private final Provider<ChecksumCalculator> checksumCalculatorProvider;
    private final Provider<FileSystemManager> fileSystemManagerProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<MillisToIsoTimeMapper> millisToIsoTimeMapperProvider;
    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    /**
     * UploadService is the only dependency delivered lazily; the others are resolved on each get.
     */
    private final Provider<UploadService> uploadServiceProvider;

    /**
     * Parameter order follows the UploadWorker.Factory constructor: logger, upload manager,
     * notifications, upload service, session, upload repository, file system, time mapper,
     * checksum calculator, node mapper; create and get repeat this order.
     */
    public UploadWorker_Factory_Factory(
            Provider<LoggerWrapper> provider,
            Provider<UploadManager> provider2,
            Provider<NotificationsProvider> provider3,
            Provider<UploadService> provider4,
            Provider<SessionRepository> provider5,
            Provider<UploadRepository> provider6,
            Provider<FileSystemManager> provider7,
            Provider<MillisToIsoTimeMapper> provider8,
            Provider<ChecksumCalculator> provider9,
            Provider<NodeDtoToLocalNodeEntityMapper> provider10) {
        this.loggerProvider = provider;
        this.uploadManagerProvider = provider2;
        this.notificationsProvider = provider3;
        this.uploadServiceProvider = provider4;
        this.sessionRepoProvider = provider5;
        this.uploadRepositoryProvider = provider6;
        this.fileSystemManagerProvider = provider7;
        this.millisToIsoTimeMapperProvider = provider8;
        this.checksumCalculatorProvider = provider9;
        this.nodeDtoToLocalNodeEntityMapperProvider = provider10;
    }

    /**
     * Static shortcut that forwards the ten providers unchanged to the constructor.
     */
    public static UploadWorker_Factory_Factory create(
            Provider<LoggerWrapper> provider,
            Provider<UploadManager> provider2,
            Provider<NotificationsProvider> provider3,
            Provider<UploadService> provider4,
            Provider<SessionRepository> provider5,
            Provider<UploadRepository> provider6,
            Provider<FileSystemManager> provider7,
            Provider<MillisToIsoTimeMapper> provider8,
            Provider<ChecksumCalculator> provider9,
            Provider<NodeDtoToLocalNodeEntityMapper> provider10) {
        return new UploadWorker_Factory_Factory(
                provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Builds a worker factory directly from resolved values, bypassing the providers; the upload
     * service must be supplied already wrapped, as a raw Lazy.
     */
    public static UploadWorker.Factory newInstance(
            LoggerWrapper loggerWrapper,
            UploadManager uploadManager,
            NotificationsProvider notificationsProvider,
            Lazy uploadService,
            SessionRepository sessionRepository,
            UploadRepository uploadRepository,
            FileSystemManager fileSystemManager,
            MillisToIsoTimeMapper millisToIsoTimeMapper,
            ChecksumCalculator checksumCalculator,
            NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper) {
        return new UploadWorker.Factory(
                loggerWrapper,
                uploadManager,
                notificationsProvider,
                uploadService,
                sessionRepository,
                uploadRepository,
                fileSystemManager,
                millisToIsoTimeMapper,
                checksumCalculator,
                nodeDtoToLocalNodeEntityMapper);
    }

    /**
     * Resolves each dependency anew on every call, except the upload service, whose provider is
     * only wrapped.
     */
    @Override
    public UploadWorker.Factory get() {
        // DoubleCheck.lazy defers the first UploadService provider call until the Lazy's get, then
        // returns the same instance for that Lazy; a worker factory that never touches the service
        // never triggers the provider.
        return newInstance(
                this.loggerProvider.get(),
                this.uploadManagerProvider.get(),
                this.notificationsProvider.get(),
                // the upload service is handed over as a lazy handle
                DoubleCheck.lazy(this.uploadServiceProvider),
                this.sessionRepoProvider.get(),
                this.uploadRepositoryProvider.get(),
                this.fileSystemManagerProvider.get(),
                this.millisToIsoTimeMapperProvider.get(),
                this.checksumCalculatorProvider.get(),
                this.nodeDtoToLocalNodeEntityMapperProvider.get());
    }
}
