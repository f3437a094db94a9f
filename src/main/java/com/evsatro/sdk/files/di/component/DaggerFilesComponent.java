/*
 * Builds the files SDK object graph from one CoreUtilities object. The Builder takes that object,
 * and build() creates FilesComponentImpl, whose constructor wires every provider in one pass. The
 * accessor methods then return the use cases and the session unit. Data enters through five
 * CoreUtilities getters: context, credentials, logger, file system and network manager. It flows
 * through the database, HTTP client, mappers, repositories, synchronizers and managers up to the
 * use cases. Providers exist as soon as the component is built, but each object is made only on
 * its first get(): DoubleCheck wrappers cache with locking, SingleCheck wrappers cache without a
 * lock, and bare factories build a fresh object on every call.
 */
package com.evsatro.sdk.files.di.component;

import android.content.Context;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.FilesSessionUnit;
import com.evsatro.sdk.files.FilesSessionUnit_Factory;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManagerImpl_Factory;
import com.evsatro.sdk.files.internal.core.upload.UploadWorker_Factory_Factory;
import com.evsatro.sdk.files.internal.di.module.BackgroundModule;
import com.evsatro.sdk.files.internal.di.module.BackgroundModule_ProvideWorkManagerFactory;
import com.evsatro.sdk.files.internal.di.module.CacheModule;
import com.evsatro.sdk.files.internal.di.module.CacheModule_ProvideCacheFilesManagerFactory;
import com.evsatro.sdk.files.internal.di.module.CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory;
import com.evsatro.sdk.files.internal.di.module.CoroutineDispatcherModule_ProvideIoDispatcherFactory;
import com.evsatro.sdk.files.internal.di.module.DbModule;
import com.evsatro.sdk.files.internal.di.module.DbModule_ProvideFileDbFactory;
import com.evsatro.sdk.files.internal.di.module.DownloadModule;
import com.evsatro.sdk.files.internal.di.module.DownloadModule_ProvideDownloadManagerFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideIso8601TimeToMillisMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideLocalNodeKitToFileItemMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideLocalNodeToDownloadFileMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideMillisToIsoTimeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideNodeEntityToFileItemMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideRfc1123TimeToMillisMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideRootLinksToRootLinksEntityFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedLinkToEntityMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideUriToFileTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideUriToFileUploadMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvideUriToMimeTypeMapperFactory;
import com.evsatro.sdk.files.internal.di.module.MapperModule_ProvidesNodeEntityToUrlMapperFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideAuthInterceptorFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideBaseOkHttpLoggerFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideDownloadServiceFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideOperationServiceFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideSyncServiceFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvideUploadServiceFactory;
import com.evsatro.sdk.files.internal.di.module.NetworkModule_ProvidesHttpLoggingInterceptorFactory;
import com.evsatro.sdk.files.internal.di.module.NotificationModule;
import com.evsatro.sdk.files.internal.di.module.NotificationModule_ProvideNotificationProviderFactory;
import com.evsatro.sdk.files.internal.di.module.OfflineModule;
import com.evsatro.sdk.files.internal.di.module.OfflineModule_ProvideOfflineFilesManagerFactory;
import com.evsatro.sdk.files.internal.di.module.OperationModule;
import com.evsatro.sdk.files.internal.di.module.OperationModule_ProvideOperationSharedFilesFactory;
import com.evsatro.sdk.files.internal.di.module.OperationModule_ProvideReservedIdManagerFactory;
import com.evsatro.sdk.files.internal.di.module.OperationModule_ProvideReservedIdProviderFactory;
import com.evsatro.sdk.files.internal.di.module.ProvidesModule;
import com.evsatro.sdk.files.internal.di.module.ProvidesModule_ProvideChecksumCalculatorFactory;
import com.evsatro.sdk.files.internal.di.module.ProvidesModule_ProvideFilesLibraryLoggerFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideCacheRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideDataCleanupRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideDownloadRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideFileSearchRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideIncomingHistoryRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideIncomingNodeRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideInterimNodeSaverRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideLinksProviderFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideNodeListRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideOfflineRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideOperationRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideOutgoingHistoryRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideReservedIdFetchRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideReservedIdLocalRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideRootLinksRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideShareRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.RepositoryModule_ProvideUploadRepositoryFactory;
import com.evsatro.sdk.files.internal.di.module.SyncModule;
import com.evsatro.sdk.files.internal.di.module.SyncModule_ProvideFreshSynchronizerFactory;
import com.evsatro.sdk.files.internal.di.module.SyncModule_ProvideHistoryReaderFactory;
import com.evsatro.sdk.files.internal.di.module.SyncModule_ProvideHistorySenderFactory;
import com.evsatro.sdk.files.internal.di.module.SyncModule_ProvideIncrementalSynchronizerFactory;
import com.evsatro.sdk.files.internal.di.module.SyncModule_ProvideNodeReaderFactory;
import com.evsatro.sdk.files.internal.di.module.UploadModule;
import com.evsatro.sdk.files.internal.di.module.UploadModule_ProvideUploadManagerFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideDownloadUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFileCacheUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFileListUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFileOfflineUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFileSyncUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFileUploadUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideFilesSearchUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideOperationUseCaseFactory;
import com.evsatro.sdk.files.internal.di.module.UseCaseModule_ProvideShareFilesUseCaseFactory;
import com.evsatro.sdk.files.internal.repository.session.SessionRepositoryImpl_Factory;
import com.evsatro.sdk.files.usecase.FileCacheUseCase;
import com.evsatro.sdk.files.usecase.FileDownloadUseCase;
import com.evsatro.sdk.files.usecase.FileListUseCase;
import com.evsatro.sdk.files.usecase.FileOfflineUseCase;
import com.evsatro.sdk.files.usecase.FileOperationUseCase;
import com.evsatro.sdk.files.usecase.FileSearchUseCase;
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase;
import com.evsatro.sdk.files.usecase.FileSyncUseCase;
import com.evsatro.sdk.files.usecase.FileUploadUseCase;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Only reachable through builder(); the private constructor at the bottom means no instance of
 * this class is ever made, so it serves purely as a holder for the Builder and the component
 * implementation.
 */
public final class DaggerFilesComponent {

    /**
     * Collects the one external dependency before the graph is built. The setter returns this so
     * calls can be chained, and apart from the null check in the setter nothing is validated until
     * build().
     */
    public static final class Builder implements FilesComponent.Builder {
        /**
         * Stays null until coreUtilities(...) is called, and build() refuses to continue while it
         * is null. A second call to the setter replaces the earlier value.
         */
        private CoreUtilities coreUtilities;

        /**
         * Private so that DaggerFilesComponent.builder() is the only way to obtain a builder.
         */
        private Builder() {
        }

        /**
         * Each call returns a new, independent component with fresh module objects. Scoped objects
         * such as the database or the upload manager are therefore one per component, not one per
         * process. Calling build() twice on the same builder yields two separate graphs that share
         * only the CoreUtilities object.
         */
        @Override
        public FilesComponent build() {
            // Throws IllegalStateException when coreUtilities(...) was never called, so a
            // misconfigured builder fails here rather than later inside some provider's get().
            Preconditions.checkBuilderRequirement(coreUtilities, CoreUtilities.class);
            // Every module is default-constructed here rather than supplied by the caller. The
            // argument order must match the FilesComponentImpl constructor, which forwards the
            // arguments unchanged to initialize; swapping two of them of the same type would not
            // be caught by the compiler.
            return new FilesComponentImpl(new ProvidesModule(), new DbModule(), new MapperModule(), new NetworkModule(), new RepositoryModule(), new SyncModule(), new OperationModule(), new UseCaseModule(), new DownloadModule(), new UploadModule(), new NotificationModule(), new OfflineModule(), new BackgroundModule(), new CacheModule(), coreUtilities);
        }

        /**
         * Stores the reference itself. Objects the component has not yet cached are read from its
         * getters when first needed, not at this moment.
         */
        @Override
        public Builder coreUtilities(CoreUtilities coreUtilities) {
            // Calling getClass() on a null argument throws NullPointerException, so this line acts
            // as the null check without any extra library call.
            coreUtilities.getClass();
            this.coreUtilities = coreUtilities;
            return this;
        }
    }

    /**
     * Holds the whole object graph for one build() call. Every provider field is assigned in
     * initialize, but no provider builds its object until an accessor or another provider first
     * calls get(). Creating the component is therefore cheap: the database, HTTP client and
     * managers come into being lazily, on first use.
     */
    private static final class FilesComponentImpl implements FilesComponent {
        /**
         * The one scope manager the component hands out: the DoubleCheck wrapper around
         * coroutineScopeManagerImplProvider. Every consumer in initialize receives this field, so
         * all use cases and the session unit share the same manager.
         */
        private Provider bindScopeManagerProvider;
        /**
         * Returns the exact CoreUtilities object passed to the builder. Only the checksum
         * calculator and the session unit consume it.
         */
        private Provider coreUtilitiesProvider;
        /**
         * Bare factory that is read once, when bindScopeManagerProvider wraps it; no consumer
         * receives it directly.
         */
        private Provider coroutineScopeManagerImplProvider;
        /**
         * Scoped provider built from UploadWorker_Factory_Factory with ten inputs;
         * filesSessionUnitProvider is its only consumer.
         */
        private Provider factoryProvider;
        /**
         * Scoped, so getSessionUnit() returns the same session unit on every call for this
         * component.
         */
        private Provider filesSessionUnitProvider;
        /**
         * This field and the other four get* fields read CoreUtilities again on every get() and
         * cache nothing themselves. Whether a value is read once or repeatedly depends on the
         * wrapper of whatever consumes them.
         */
        private Provider getContextProvider;
        private Provider getCredentialsProvider;
        private Provider getFileSystemManagerProvider;
        private Provider getLoggerProvider;
        private Provider getNetworkManagerProvider;
        private Provider provideAuthInterceptorProvider;
        private Provider provideBackendFileTypeToNodeFileTypeMapperProvider;
        private Provider provideBackendNodeTypeToNodeEntryTypeMapperProvider;
        private Provider provideBaseOkHttpLoggerProvider;
        private Provider provideCacheFilesManagerProvider;
        private Provider provideCacheRepositoryProvider;
        private Provider provideChecksumCalculatorProvider;
        private Provider provideClientDataDtoToClientDataEmbMapperProvider;
        private Provider provideCollaboratorEntityToCollaboratorItemMapperProvider;
        private Provider provideDataCleanupRepositoryProvider;
        private Provider provideDownloadManagerProvider;
        private Provider provideDownloadRepositoryProvider;
        private Provider provideDownloadServiceProvider;
        private Provider provideDownloadUseCaseProvider;
        private Provider provideFileCacheUseCaseProvider;
        /**
         * Scoped database. Most repositories in initialize are built on it, so one database
         * instance backs the node list, history, upload, download, offline, cache, share and
         * search data.
         */
        private Provider provideFileDbProvider;
        private Provider provideFileInfoDtoToFileInfoEmbMapperProvider;
        private Provider provideFileInfoTypeToFileItemFileTypeMapperProvider;
        private Provider provideFileListUseCaseProvider;
        private Provider provideFileOfflineUseCaseProvider;
        private Provider provideFileSearchRepositoryProvider;
        /**
         * Scoped dispatcher used only by the file sync use case. The IO dispatcher, by contrast,
         * is reached through factories created inline in initialize and never stored in a field.
         */
        private Provider provideFileSyncDispatcherProvider;
        private Provider provideFileSyncUseCaseProvider;
        private Provider provideFileUploadUseCaseProvider;
        private Provider provideFilesLibraryLoggerProvider;
        private Provider provideFilesSearchUseCaseProvider;
        private Provider provideFreshSynchronizerProvider;
        private Provider provideHistoryEntityToBatchedReqMapperProvider;
        private Provider provideHistoryEntityToNodeCreateReqMapperProvider;
        private Provider provideHistoryEntityToNodePatchReqMapperProvider;
        private Provider provideHistoryReaderProvider;
        private Provider provideHistorySenderProvider;
        private Provider provideIncomingHistoryRepositoryProvider;
        private Provider provideIncomingNodeRepositoryProvider;
        private Provider provideIncrementalSynchronizerProvider;
        private Provider provideInterimHistoryApplicatorRepositoryProvider;
        private Provider provideInterimNodeSaverRepositoryProvider;
        private Provider provideInternalOfflineStateToFileItemOfflineStateMapperProvider;
        private Provider provideIso8601TimeToMillisMapperProvider;
        private Provider provideLinksProvider;
        private Provider provideLocalHistoryFetchRepositoryProvider;
        private Provider provideLocalNodeKitToFileItemMapperProvider;
        private Provider provideLocalNodeToDownloadFileMapperProvider;
        private Provider provideMillisToIsoTimeMapperProvider;
        private Provider provideNodeDtoToLocalNodeEntityMapperProvider;
        private Provider provideNodeEntityToFileItemMapperProvider;
        private Provider provideNodeEntryTypeToBackendNodeTypeMapperProvider;
        private Provider provideNodeItemToLocalNodeEntityMapperProvider;
        private Provider provideNodeListRepositoryProvider;
        private Provider provideNodeReaderProvider;
        private Provider provideNotificationProvider;
        private Provider provideOfflineFilesManagerProvider;
        private Provider provideOfflineRepositoryProvider;
        /**
         * One shared HTTP client. The four service factories all draw on it through this scoped
         * provider.
         */
        private Provider provideOkHttpClientProvider;
        private Provider provideOperationRepositoryProvider;
        private Provider provideOperationServiceProvider;
        private Provider provideOperationSharedFilesProvider;
        private Provider provideOperationUseCaseProvider;
        private Provider provideOutgoingHistoryRepositoryProvider;
        private Provider provideReservedIdFetchRepositoryProvider;
        private Provider provideReservedIdLocalRepositoryProvider;
        private Provider provideReservedIdManagerProvider;
        private Provider provideReservedIdProvider;
        private Provider provideRfc1123TimeToMillisMapperProvider;
        private Provider provideRootLinksRepositoryProvider;
        private Provider provideRootLinksToRootLinksEntityProvider;
        private Provider provideShareFilesUseCaseProvider;
        private Provider provideShareRepositoryProvider;
        private Provider provideSharedLinkDtoToCollaboratorEntityProvider;
        private Provider provideSharedLinkEntityToSharedLinkItemMapperProvider;
        private Provider provideSharedLinkToEntityMapperProvider;
        private Provider provideSharedLinkToSharedLinkItemMapperProvider;
        private Provider provideSharedWithMeDtoToNodeDtoMapperProvider;
        private Provider provideSharedWithMeRootToNodeListMapperProvider;
        private Provider provideSyncServiceProvider;
        private Provider provideThumbnailsDtoToInternalThumbnailsMapperProvider;
        private Provider provideUploadManagerProvider;
        private Provider provideUploadRepositoryProvider;
        private Provider provideUploadServiceProvider;
        private Provider provideUriToFileTypeMapperProvider;
        private Provider provideUriToFileUploadMapperProvider;
        private Provider provideUriToMimeTypeMapperProvider;
        private Provider provideWorkManagerProvider;
        private Provider providesHttpLoggingInterceptorProvider;
        private Provider providesNodeEntityToUrlMapperProvider;
        /**
         * Scoped session repository built from the credentials. It is widely shared: it feeds the
         * auth interceptor, all four service factories, and several repositories, mappers and
         * managers.
         */
        private Provider sessionRepositoryImplProvider;
        private final FilesComponentImpl filesComponentImpl = this;

        /**
         * Takes the modules and CoreUtilities in exactly the order build() passes them and defers
         * all wiring to initialize. No provider field is usable until that call returns.
         */
        private FilesComponentImpl(ProvidesModule providesModule, DbModule dbModule, MapperModule mapperModule, NetworkModule networkModule, RepositoryModule repositoryModule, SyncModule syncModule, OperationModule operationModule, UseCaseModule useCaseModule, DownloadModule downloadModule, UploadModule uploadModule, NotificationModule notificationModule, OfflineModule offlineModule, BackgroundModule backgroundModule, CacheModule cacheModule, CoreUtilities coreUtilities) {

            // Must complete before any accessor is called, because every provider field starts as
            // null and the accessors call get() on them directly.
            initialize(providesModule, dbModule, mapperModule, networkModule, repositoryModule, syncModule, operationModule, useCaseModule, downloadModule, uploadModule, notificationModule, offlineModule, backgroundModule, cacheModule, coreUtilities);
        }

        // Builds every provider once, in dependency order; scoped bindings are wrapped in DoubleCheck.
        private void initialize(ProvidesModule providesModule, DbModule dbModule, MapperModule mapperModule, NetworkModule networkModule, RepositoryModule repositoryModule, SyncModule syncModule, OperationModule operationModule, UseCaseModule useCaseModule, DownloadModule downloadModule, UploadModule uploadModule, NotificationModule notificationModule, OfflineModule offlineModule, BackgroundModule backgroundModule, CacheModule cacheModule, CoreUtilities coreUtilities) {
            // The context is read from CoreUtilities only when a consumer calls get(). A null
            // context therefore raises NullPointerException at that first use, not while the
            // component is being built.
            getContextProvider = new GetContextProvider(coreUtilities);
            // The database depends only on the context. DoubleCheck makes concurrent first access
            // from several threads still open a single instance, which all the SingleCheck
            // repositories below then share.
            provideFileDbProvider = DoubleCheck.provider(DbModule_ProvideFileDbFactory.create(dbModule, getContextProvider));
            // Mappers use SingleCheck: one instance is cached after the first get(), but there is
            // no lock, so two threads racing on the very first call may each build one.
            provideLocalNodeToDownloadFileMapperProvider = SingleCheck.provider(MapperModule_ProvideLocalNodeToDownloadFileMapperFactory.create(mapperModule));
            // The factory receives provideFileDbProvider as it stands at this moment, so that
            // field must be assigned on an earlier line; assigning it later would hand this
            // factory a null provider. The same rule holds for every line below. The IO dispatcher
            // factory is created inline and not kept.
            provideDownloadRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideDownloadRepositoryFactory.create(repositoryModule, provideFileDbProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideLocalNodeToDownloadFileMapperProvider));
            // Credentials are fetched from CoreUtilities on each get(), and the scoped session
            // repository on the next line is this field's only consumer.
            getCredentialsProvider = new GetCredentialsProvider(coreUtilities);
            // Scoped so that every service, interceptor, repository and mapper that takes the
            // session sees the same object.
            sessionRepositoryImplProvider = DoubleCheck.provider(SessionRepositoryImpl_Factory.create(getCredentialsProvider));
            // The auth interceptor is built from the session repository. It is cached with
            // SingleCheck, while the client built from it on the next line is scoped with
            // DoubleCheck.
            provideAuthInterceptorProvider = SingleCheck.provider(NetworkModule_ProvideAuthInterceptorFactory.create(networkModule, sessionRepositoryImplProvider));
            // A single HTTP client per component, built around the auth interceptor. The service
            // factories below receive this provider, so they all share the client.
            provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, provideAuthInterceptorProvider));
            // Raw logger from CoreUtilities, left unwrapped. It goes directly to the library
            // logger, the coroutine scope manager, the fresh synchronizer and the upload worker
            // factory; every other consumer gets the scoped library logger instead.
            getLoggerProvider = new GetLoggerProvider(coreUtilities);
            // Scoped library logger built from the raw logger. It is the logging input for the
            // OkHttp logger chain and for the repositories, mappers, managers and use cases that
            // take a logger.
            provideFilesLibraryLoggerProvider = DoubleCheck.provider(ProvidesModule_ProvideFilesLibraryLoggerFactory.create(providesModule, getLoggerProvider));
            // First step of a two-step logging chain: the library logger feeds an OkHttp logger,
            // which in turn feeds the HTTP logging interceptor on the next line.
            provideBaseOkHttpLoggerProvider = SingleCheck.provider(NetworkModule_ProvideBaseOkHttpLoggerFactory.create(networkModule, provideFilesLibraryLoggerProvider));
            // Cached without locking. All four service factories receive this same provider
            // together with the HTTP client.
            providesHttpLoggingInterceptorProvider = SingleCheck.provider(NetworkModule_ProvidesHttpLoggingInterceptorFactory.create(networkModule, provideBaseOkHttpLoggerProvider));
            // The service providers (download, operation, sync, upload) are stored as the factory
            // itself, with neither SingleCheck nor DoubleCheck around them.
            provideDownloadServiceProvider = NetworkModule_ProvideDownloadServiceFactory.create(networkModule, sessionRepositoryImplProvider, provideOkHttpClientProvider, providesHttpLoggingInterceptorProvider);
            // Scoped WorkManager handle built from the context. The download and upload managers
            // both take it, so background work from both is scheduled through one object.
            provideWorkManagerProvider = DoubleCheck.provider(BackgroundModule_ProvideWorkManagerFactory.create(backgroundModule, getContextProvider));
            // Scoped notification provider shared by the download and upload managers, the
            // download, upload and offline use cases, the upload worker factory and the session
            // unit.
            provideNotificationProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationProviderFactory.create(notificationModule, getContextProvider));
            // The node list repository reads only the database. Many later providers take it, so
            // it has to stay ahead of all of them in this method.
            provideNodeListRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideNodeListRepositoryFactory.create(repositoryModule, provideFileDbProvider));
            // Bare factory, so each get() makes a new operation service. All of them share the
            // scoped HTTP client and the cached logging interceptor.
            provideOperationServiceProvider = NetworkModule_ProvideOperationServiceFactory.create(networkModule, sessionRepositoryImplProvider, provideOkHttpClientProvider, providesHttpLoggingInterceptorProvider);
            // Bare factory for the scope manager, kept only as the input to the DoubleCheck on the
            // next line.
            coroutineScopeManagerImplProvider = CoroutineScopeManagerImpl_Factory.create(getLoggerProvider);
            // Consumers get this wrapped provider, never the bare factory above, so the whole
            // component runs on one scope manager. Passing coroutineScopeManagerImplProvider
            // instead would give each consumer its own manager.
            bindScopeManagerProvider = DoubleCheck.provider(coroutineScopeManagerImplProvider);
            // Mapper with no inputs besides its module, consumed only by the root links repository
            // on the next line.
            provideRootLinksToRootLinksEntityProvider = SingleCheck.provider(MapperModule_ProvideRootLinksToRootLinksEntityFactory.create(mapperModule));
            // Root links combine the database, the session, the operation service and the shared
            // scope manager, with work running on the IO dispatcher. The links provider below
            // depends on this repository.
            provideRootLinksRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideRootLinksRepositoryFactory.create(repositoryModule, provideFileDbProvider, sessionRepositoryImplProvider, provideOperationServiceProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), bindScopeManagerProvider, provideRootLinksToRootLinksEntityProvider, provideFilesLibraryLoggerProvider));
            provideSharedLinkToEntityMapperProvider = SingleCheck.provider(MapperModule_ProvideSharedLinkToEntityMapperFactory.create(mapperModule));
            provideSharedLinkDtoToCollaboratorEntityProvider = SingleCheck.provider(MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory.create(mapperModule));
            provideCollaboratorEntityToCollaboratorItemMapperProvider = SingleCheck.provider(MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory.create(mapperModule));
            // The share repository converts between shared links and collaborators using the three
            // mappers created just above, which is why those are assigned first. The links
            // provider, node reader and sharing operations all take it.
            provideShareRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideShareRepositoryFactory.create(repositoryModule, provideFileDbProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider, provideSharedLinkToEntityMapperProvider, provideSharedLinkDtoToCollaboratorEntityProvider, provideCollaboratorEntityToCollaboratorItemMapperProvider));
            // Bare factory like the other services. The links provider, the incoming and outgoing
            // history repositories, the offline manager, the operation repository and the sharing
            // operations each call get() on it themselves.
            provideSyncServiceProvider = NetworkModule_ProvideSyncServiceFactory.create(networkModule, sessionRepositoryImplProvider, provideOkHttpClientProvider, providesHttpLoggingInterceptorProvider);
            // The links provider brings together root links, node list, shares and the sync
            // service. The download and upload managers, history repositories, operation
            // repository and file list use case all depend on it, so it has to be assigned before
            // them.
            provideLinksProvider = SingleCheck.provider(RepositoryModule_ProvideLinksProviderFactory.create(repositoryModule, provideRootLinksRepositoryProvider, provideNodeListRepositoryProvider, provideShareRepositoryProvider, provideSyncServiceProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            // Database-backed cache repository, used by the download manager and by the cache
            // files manager.
            provideCacheRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideCacheRepositoryFactory.create(repositoryModule, provideFileDbProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create()));
            // File system manager, read from CoreUtilities on each get(). The null check inside
            // makes a missing one fail at the first consumer's get().
            getFileSystemManagerProvider = new GetFileSystemManagerProvider(coreUtilities);
            // Consumes eleven providers, and every one of them must be assigned above this line.
            // Being scoped, it lets the download use case, offline manager, cache manager and
            // session unit all drive the same download manager.
            provideDownloadManagerProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadManagerFactory.create(downloadModule, sessionRepositoryImplProvider, provideDownloadServiceProvider, provideDownloadRepositoryProvider, provideWorkManagerProvider, provideNotificationProvider, provideNodeListRepositoryProvider, provideLinksProvider, provideCacheRepositoryProvider, getFileSystemManagerProvider, provideFilesLibraryLoggerProvider, getContextProvider));
            // Pairs the shared download manager with the download repository and notifications.
            // SingleCheck caches the result after getFileDownload() first asks for it.
            provideDownloadUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideDownloadUseCaseFactory.create(useCaseModule, provideDownloadRepositoryProvider, provideDownloadManagerProvider, provideNotificationProvider));
            // Database-backed local store of reserved ids, read both by the reserved id manager
            // and by the reserved id provider.
            provideReservedIdLocalRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideReservedIdLocalRepositoryFactory.create(repositoryModule, provideFileDbProvider));
            // Fetches reserved ids remotely through the operation service and the session, running
            // on the IO dispatcher.
            provideReservedIdFetchRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideReservedIdFetchRepositoryFactory.create(repositoryModule, sessionRepositoryImplProvider, provideOperationServiceProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            // Combines the remote fetch with the local store. The provider on the next line
            // depends on both the local store and this manager, so these three lines must keep
            // this order.
            provideReservedIdManagerProvider = SingleCheck.provider(OperationModule_ProvideReservedIdManagerFactory.create(operationModule, provideReservedIdFetchRepositoryProvider, provideReservedIdLocalRepositoryProvider, provideFilesLibraryLoggerProvider));
            // Consumed by the upload repository and the operation use case, so both of them depend
            // on the full reserved id chain above.
            provideReservedIdProvider = SingleCheck.provider(OperationModule_ProvideReservedIdProviderFactory.create(operationModule, provideReservedIdLocalRepositoryProvider, provideReservedIdManagerProvider));
            provideUriToMimeTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideUriToMimeTypeMapperFactory.create(mapperModule, getContextProvider));
            provideUriToFileTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideUriToFileTypeMapperFactory.create(mapperModule, getContextProvider));
            provideUriToFileUploadMapperProvider = SingleCheck.provider(MapperModule_ProvideUriToFileUploadMapperFactory.create(mapperModule, sessionRepositoryImplProvider, provideUriToMimeTypeMapperProvider, provideUriToFileTypeMapperProvider, getFileSystemManagerProvider));
            // The upload repository writes to the database and draws reserved ids from the
            // provider above. It also takes the node list and the URI upload mapper.
            provideUploadRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideUploadRepositoryFactory.create(repositoryModule, provideFileDbProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideReservedIdProvider, provideNodeListRepositoryProvider, provideUriToFileUploadMapperProvider));
            // Scoped upload manager shared by the upload use case, the offline manager, the upload
            // worker factory and the session unit.
            provideUploadManagerProvider = DoubleCheck.provider(UploadModule_ProvideUploadManagerFactory.create(uploadModule, provideWorkManagerProvider, provideUploadRepositoryProvider, provideNodeListRepositoryProvider, provideLinksProvider, getFileSystemManagerProvider, provideNotificationProvider, provideFilesLibraryLoggerProvider));
            // Upload use case built from the upload repository, the shared upload manager and
            // notifications; getFileUpload() returns the cached result.
            provideFileUploadUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideFileUploadUseCaseFactory.create(useCaseModule, provideUploadRepositoryProvider, provideUploadManagerProvider, provideNotificationProvider));
            // Database-backed offline repository on the IO dispatcher, consumed only by the
            // offline files manager.
            provideOfflineRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideOfflineRepositoryFactory.create(repositoryModule, provideFileDbProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create()));
            // The offline manager reaches across the download, upload, offline and node list
            // repositories plus both managers. It can therefore only be assigned after the upload
            // manager exists.
            provideOfflineFilesManagerProvider = SingleCheck.provider(OfflineModule_ProvideOfflineFilesManagerFactory.create(offlineModule, provideDownloadRepositoryProvider, provideUploadRepositoryProvider, provideOfflineRepositoryProvider, provideNodeListRepositoryProvider, provideDownloadManagerProvider, provideUploadManagerProvider, sessionRepositoryImplProvider, provideSyncServiceProvider, getFileSystemManagerProvider, provideFilesLibraryLoggerProvider));
            // The offline use case wraps the offline manager and also takes notifications and the
            // shared scope manager.
            provideFileOfflineUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideFileOfflineUseCaseFactory.create(useCaseModule, provideOfflineFilesManagerProvider, provideNotificationProvider, bindScopeManagerProvider));
            // Interim node saver on the database, shared by the node reader and the incremental
            // synchronizer.
            provideInterimNodeSaverRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideInterimNodeSaverRepositoryFactory.create(repositoryModule, provideFileDbProvider));
            provideRfc1123TimeToMillisMapperProvider = SingleCheck.provider(MapperModule_ProvideRfc1123TimeToMillisMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            provideSharedWithMeRootToNodeListMapperProvider = SingleCheck.provider(MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory.create(mapperModule));
            // Incoming node repository: it fetches through the sync service and session, maps the
            // shared-with-me root into a node list, and parses RFC 1123 times, running on the IO
            // dispatcher.
            provideIncomingNodeRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideIncomingNodeRepositoryFactory.create(repositoryModule, sessionRepositoryImplProvider, provideSyncServiceProvider, provideRfc1123TimeToMillisMapperProvider, provideNodeListRepositoryProvider, provideSharedWithMeRootToNodeListMapperProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            provideIso8601TimeToMillisMapperProvider = SingleCheck.provider(MapperModule_ProvideIso8601TimeToMillisMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            // Client data mapping depends on the ISO 8601 mapper, which is why that mapper is
            // assigned on the line before.
            provideClientDataDtoToClientDataEmbMapperProvider = SingleCheck.provider(MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory.create(mapperModule, provideIso8601TimeToMillisMapperProvider));
            provideBackendFileTypeToNodeFileTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            // The file info mapper depends on the backend file type mapper assigned on the line
            // above.
            provideFileInfoDtoToFileInfoEmbMapperProvider = SingleCheck.provider(MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory.create(mapperModule, provideBackendFileTypeToNodeFileTypeMapperProvider));
            provideBackendNodeTypeToNodeEntryTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            provideThumbnailsDtoToInternalThumbnailsMapperProvider = SingleCheck.provider(MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            // Node DTO mapping is assembled bottom-up: the client data, file info, node type and
            // thumbnail mappers come first, then this mapper takes all of them plus the ISO time
            // mapper. The node reader, history path, operation repository, sharing and upload
            // worker all reuse this one instance.
            provideNodeDtoToLocalNodeEntityMapperProvider = SingleCheck.provider(MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory.create(mapperModule, provideClientDataDtoToClientDataEmbMapperProvider, provideFileInfoDtoToFileInfoEmbMapperProvider, provideBackendNodeTypeToNodeEntryTypeMapperProvider, provideIso8601TimeToMillisMapperProvider, provideThumbnailsDtoToInternalThumbnailsMapperProvider));
            // The node reader combines the interim saver, the incoming node repository, the share
            // repository and the node DTO mapper. The file list use case, the fresh synchronizer
            // and the file sync use case consume it.
            provideNodeReaderProvider = SingleCheck.provider(SyncModule_ProvideNodeReaderFactory.create(syncModule, provideInterimNodeSaverRepositoryProvider, provideIncomingNodeRepositoryProvider, provideShareRepositoryProvider, provideNodeDtoToLocalNodeEntityMapperProvider, provideFilesLibraryLoggerProvider));
            provideFileInfoTypeToFileItemFileTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            provideNodeEntityToFileItemMapperProvider = SingleCheck.provider(MapperModule_ProvideNodeEntityToFileItemMapperFactory.create(mapperModule, provideFileInfoTypeToFileItemFileTypeMapperProvider, provideFilesLibraryLoggerProvider));
            provideInternalOfflineStateToFileItemOfflineStateMapperProvider = SingleCheck.provider(MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            provideLocalNodeKitToFileItemMapperProvider = SingleCheck.provider(MapperModule_ProvideLocalNodeKitToFileItemMapperFactory.create(mapperModule, provideFileInfoTypeToFileItemFileTypeMapperProvider, provideInternalOfflineStateToFileItemOfflineStateMapperProvider, provideFilesLibraryLoggerProvider));
            // The file list use case takes the download service as a bare factory, along with the
            // node reader, links provider, shared scope manager and both file item mappers.
            provideFileListUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideFileListUseCaseFactory.create(useCaseModule, sessionRepositoryImplProvider, provideDownloadServiceProvider, provideNodeListRepositoryProvider, provideNodeReaderProvider, bindScopeManagerProvider, provideNodeEntityToFileItemMapperProvider, provideLinksProvider, provideLocalNodeKitToFileItemMapperProvider));
            // Maps node entities to URLs using the session; only the operation repository consumes
            // it.
            providesNodeEntityToUrlMapperProvider = SingleCheck.provider(MapperModule_ProvidesNodeEntityToUrlMapperFactory.create(mapperModule, sessionRepositoryImplProvider));
            // Millis-to-ISO mapper used by the incoming history repository and by the upload
            // worker factory.
            provideMillisToIsoTimeMapperProvider = SingleCheck.provider(MapperModule_ProvideMillisToIsoTimeMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            // Incoming history uses both time mappers: RFC 1123 parsing and millis-to-ISO
            // formatting, along with the sync service and the links provider.
            provideIncomingHistoryRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideIncomingHistoryRepositoryFactory.create(repositoryModule, sessionRepositoryImplProvider, provideSyncServiceProvider, provideLinksProvider, provideRfc1123TimeToMillisMapperProvider, provideMillisToIsoTimeMapperProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            // The interim history applicator reuses the same node type, client data, file info,
            // thumbnail and ISO time mappers as the node DTO path. Updates that arrive through
            // history therefore map the same way as full node reads.
            provideInterimHistoryApplicatorRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory.create(repositoryModule, provideFileDbProvider, provideBackendNodeTypeToNodeEntryTypeMapperProvider, provideClientDataDtoToClientDataEmbMapperProvider, provideFileInfoDtoToFileInfoEmbMapperProvider, provideThumbnailsDtoToInternalThumbnailsMapperProvider, provideIso8601TimeToMillisMapperProvider, provideLinksProvider, provideFilesLibraryLoggerProvider));
            // The history reader pairs incoming history with the applicator; the incremental and
            // fresh synchronizers both take it.
            provideHistoryReaderProvider = SingleCheck.provider(SyncModule_ProvideHistoryReaderFactory.create(syncModule, provideIncomingHistoryRepositoryProvider, provideInterimHistoryApplicatorRepositoryProvider, provideFilesLibraryLoggerProvider));
            // Reads local history entries from the database, for the history sender.
            provideLocalHistoryFetchRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory.create(repositoryModule, provideFileDbProvider));
            provideHistoryEntityToNodePatchReqMapperProvider = SingleCheck.provider(MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory.create(mapperModule));
            provideNodeEntryTypeToBackendNodeTypeMapperProvider = SingleCheck.provider(MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory.create(mapperModule, provideFilesLibraryLoggerProvider));
            provideHistoryEntityToNodeCreateReqMapperProvider = SingleCheck.provider(MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory.create(mapperModule, provideNodeEntryTypeToBackendNodeTypeMapperProvider));
            provideHistoryEntityToBatchedReqMapperProvider = SingleCheck.provider(MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory.create(mapperModule, provideHistoryEntityToNodePatchReqMapperProvider, provideHistoryEntityToNodeCreateReqMapperProvider));
            // The outgoing history repository sends local changes through the sync service, using
            // the session, the links provider and the three request mappers, on the IO dispatcher.
            provideOutgoingHistoryRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideOutgoingHistoryRepositoryFactory.create(repositoryModule, sessionRepositoryImplProvider, provideSyncServiceProvider, provideLinksProvider, provideHistoryEntityToNodePatchReqMapperProvider, provideHistoryEntityToNodeCreateReqMapperProvider, provideHistoryEntityToBatchedReqMapperProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            // The history sender joins the local history fetch with the outgoing repository. The
            // incremental synchronizer, the operation repository and the fresh synchronizer all
            // take it.
            provideHistorySenderProvider = SingleCheck.provider(SyncModule_ProvideHistorySenderFactory.create(syncModule, provideLocalHistoryFetchRepositoryProvider, provideOutgoingHistoryRepositoryProvider, provideFilesLibraryLoggerProvider));
            // The incremental synchronizer brings together the history reader and sender with the
            // interim saver and the node list.
            provideIncrementalSynchronizerProvider = SingleCheck.provider(SyncModule_ProvideIncrementalSynchronizerFactory.create(syncModule, provideHistoryReaderProvider, provideHistorySenderProvider, provideInterimNodeSaverRepositoryProvider, provideNodeListRepositoryProvider, provideFilesLibraryLoggerProvider));
            // The operation repository can trigger the incremental synchronizer and the history
            // sender, so both must be assigned above. It also takes the URL mapper, sync service,
            // session, links and node DTO mapper.
            provideOperationRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideOperationRepositoryFactory.create(repositoryModule, provideFileDbProvider, providesNodeEntityToUrlMapperProvider, provideSyncServiceProvider, sessionRepositoryImplProvider, provideIncrementalSynchronizerProvider, provideLinksProvider, provideHistorySenderProvider, provideNodeDtoToLocalNodeEntityMapperProvider, provideFilesLibraryLoggerProvider));
            // Network manager, read from CoreUtilities on each get(). The operation, file sync and
            // search use cases and the sharing operations take it.
            getNetworkManagerProvider = new GetNetworkManagerProvider(coreUtilities);
            // Operation use case built from the operation repository, reserved ids, network
            // manager, node list, scope manager and file item mapper.
            provideOperationUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideOperationUseCaseFactory.create(useCaseModule, provideOperationRepositoryProvider, provideReservedIdProvider, getNetworkManagerProvider, provideNodeListRepositoryProvider, bindScopeManagerProvider, provideNodeEntityToFileItemMapperProvider));
            // The fresh synchronizer uses the node reader, history sender and history reader, and
            // takes the raw logger rather than the library logger.
            provideFreshSynchronizerProvider = SingleCheck.provider(SyncModule_ProvideFreshSynchronizerFactory.create(syncModule, provideNodeReaderProvider, provideHistorySenderProvider, provideHistoryReaderProvider, getLoggerProvider));
            // Scoped dispatcher assigned just before the file sync use case, its only consumer.
            provideFileSyncDispatcherProvider = DoubleCheck.provider(CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory.create());
            // This is the only use case wrapped in DoubleCheck; all other use cases use
            // SingleCheck.
            provideFileSyncUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFileSyncUseCaseFactory.create(useCaseModule, provideFreshSynchronizerProvider, provideNodeReaderProvider, provideNodeListRepositoryProvider, provideNodeEntityToFileItemMapperProvider, getNetworkManagerProvider, provideIncrementalSynchronizerProvider, bindScopeManagerProvider, provideFileSyncDispatcherProvider, provideFilesLibraryLoggerProvider));
            // Search mapping converts node items to local entities with the node type and ISO time
            // mappers. The search repository stores them through the database.
            provideNodeItemToLocalNodeEntityMapperProvider = SingleCheck.provider(MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory.create(mapperModule, provideBackendNodeTypeToNodeEntryTypeMapperProvider, provideIso8601TimeToMillisMapperProvider));
            provideFileSearchRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideFileSearchRepositoryFactory.create(repositoryModule, provideFileDbProvider, provideNodeItemToLocalNodeEntityMapperProvider));
            // Search use case built on the network manager, the search repository and the
            // local-node-kit mapper, running on the IO dispatcher.
            provideFilesSearchUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideFilesSearchUseCaseFactory.create(useCaseModule, getNetworkManagerProvider, provideFileSearchRepositoryProvider, provideLocalNodeKitToFileItemMapperProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideFilesLibraryLoggerProvider));
            provideSharedLinkToSharedLinkItemMapperProvider = SingleCheck.provider(MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory.create(mapperModule));
            provideSharedLinkEntityToSharedLinkItemMapperProvider = SingleCheck.provider(MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory.create(mapperModule));
            provideSharedWithMeDtoToNodeDtoMapperProvider = SingleCheck.provider(MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory.create(mapperModule));
            // The sharing operations take fourteen providers, counting mappers for shared links,
            // collaborators, node DTOs, file items and shared-with-me entries. All of them must be
            // assigned before this line.
            provideOperationSharedFilesProvider = SingleCheck.provider(OperationModule_ProvideOperationSharedFilesFactory.create(operationModule, getNetworkManagerProvider, provideShareRepositoryProvider, provideNodeListRepositoryProvider, provideSyncServiceProvider, provideFilesLibraryLoggerProvider, CoroutineDispatcherModule_ProvideIoDispatcherFactory.create(), provideSharedLinkToSharedLinkItemMapperProvider, provideSharedLinkEntityToSharedLinkItemMapperProvider, provideSharedLinkToEntityMapperProvider, provideCollaboratorEntityToCollaboratorItemMapperProvider, provideNodeDtoToLocalNodeEntityMapperProvider, provideLocalNodeKitToFileItemMapperProvider, provideSharedWithMeDtoToNodeDtoMapperProvider));
            // Shared links use case built from the sharing operations and the shared scope
            // manager.
            provideShareFilesUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideShareFilesUseCaseFactory.create(useCaseModule, provideOperationSharedFilesProvider, bindScopeManagerProvider));
            // The cache files manager shares the download repository, download manager, node list
            // and cache repository with the download path, so cache cleanup and downloads see the
            // same state.
            provideCacheFilesManagerProvider = SingleCheck.provider(CacheModule_ProvideCacheFilesManagerFactory.create(cacheModule, provideDownloadRepositoryProvider, provideDownloadManagerProvider, provideNodeListRepositoryProvider, provideCacheRepositoryProvider, getFileSystemManagerProvider, provideFilesLibraryLoggerProvider));
            // Cache use case built from the cache files manager and the shared scope manager.
            provideFileCacheUseCaseProvider = SingleCheck.provider(UseCaseModule_ProvideFileCacheUseCaseFactory.create(useCaseModule, provideCacheFilesManagerProvider, bindScopeManagerProvider));
            // InstanceFactory returns the same object on every get(). It is created this late
            // because only the checksum calculator and the session unit below use it.
            coreUtilitiesProvider = InstanceFactory.create(coreUtilities);
            // Data cleanup repository on the database, consumed only by the session unit.
            provideDataCleanupRepositoryProvider = SingleCheck.provider(RepositoryModule_ProvideDataCleanupRepositoryFactory.create(repositoryModule, provideFileDbProvider));
            // Bare factory for the upload service, consumed only by the upload worker factory.
            provideUploadServiceProvider = NetworkModule_ProvideUploadServiceFactory.create(networkModule, sessionRepositoryImplProvider, provideOkHttpClientProvider, providesHttpLoggingInterceptorProvider);
            // Scoped checksum calculator built from the whole CoreUtilities object rather than
            // from one of its getters.
            provideChecksumCalculatorProvider = DoubleCheck.provider(ProvidesModule_ProvideChecksumCalculatorFactory.create(providesModule, coreUtilitiesProvider));
            // Consumes ten providers, including the raw logger, the upload manager, the upload
            // service, the checksum calculator and the node DTO mapper. It must follow all of
            // them.
            factoryProvider = DoubleCheck.provider(UploadWorker_Factory_Factory.create(getLoggerProvider, provideUploadManagerProvider, provideNotificationProvider, provideUploadServiceProvider, sessionRepositoryImplProvider, provideUploadRepositoryProvider, getFileSystemManagerProvider, provideMillisToIsoTimeMapperProvider, provideChecksumCalculatorProvider, provideNodeDtoToLocalNodeEntityMapperProvider));
            // The session unit is assigned last because it depends on the worker factory above and
            // on the download, upload and offline managers, the cleanup repository, notifications
            // and the scope manager.
            filesSessionUnitProvider = DoubleCheck.provider(FilesSessionUnit_Factory.create(coreUtilitiesProvider, bindScopeManagerProvider, provideDataCleanupRepositoryProvider, provideDownloadManagerProvider, provideUploadManagerProvider, provideOfflineFilesManagerProvider, provideNotificationProvider, factoryProvider, provideFilesLibraryLoggerProvider));
        }

        /**
         * Casts are needed because the provider fields are raw Provider values whose get() returns
         * Object. Each accessor returns the instance cached by its provider's wrapper.
         */
        @Override
        public FileCacheUseCase getFileCache() {
            // The first call builds the cache files manager, and with it the download manager and
            // the database, if nothing has built them yet.
            return (FileCacheUseCase) provideFileCacheUseCaseProvider.get();
        }

        @Override
        public FileDownloadUseCase getFileDownload() {
            // The first call builds the download manager along with its eleven inputs; later calls
            // return the cached use case.
            return (FileDownloadUseCase) provideDownloadUseCaseProvider.get();
        }

        @Override
        public FileListUseCase getFileListing() {
            // The cached file list use case. A service it obtains from the bare download factory
            // is not cached by this component.
            return (FileListUseCase) provideFileListUseCaseProvider.get();
        }

        @Override
        public FileOfflineUseCase getFileOffline() {
            // Cached without locking, so concurrent first calls from different threads may each
            // construct a use case.
            return (FileOfflineUseCase) provideFileOfflineUseCaseProvider.get();
        }

        @Override
        public FileOperationUseCase getFileOperation() {
            // Returns the cached operation use case, whose first build pulls in the operation
            // repository and the reserved id chain.
            return (FileOperationUseCase) provideOperationUseCaseProvider.get();
        }

        @Override
        public FileSearchUseCase getFileSearch() {
            // Returns the cached search use case.
            return (FileSearchUseCase) provideFilesSearchUseCaseProvider.get();
        }

        @Override
        public FileSharedLinksUseCase getFileSharedLinks() {
            // Returns the cached shared links use case.
            return (FileSharedLinksUseCase) provideShareFilesUseCaseProvider.get();
        }

        @Override
        public FileSyncUseCase getFileSync() {
            // Backed by DoubleCheck, so even concurrent first calls get one shared file sync use
            // case.
            return (FileSyncUseCase) provideFileSyncUseCaseProvider.get();
        }

        @Override
        public FileUploadUseCase getFileUpload() {
            // Returns the cached upload use case; the upload manager behind it is scoped and
            // shared with the offline manager and the session unit.
            return (FileUploadUseCase) provideFileUploadUseCaseProvider.get();
        }

        @Override
        public FilesSessionUnit getSessionUnit() {
            // Same scoped session unit on every call. Its first build pulls in the download,
            // upload and offline managers.
            return (FilesSessionUnit) filesSessionUnitProvider.get();
        }

        /**
         * Adapts CoreUtilities.getContext() to the Provider interface. Nothing is cached here:
         * every get() calls the getter again.
         */
        private static final class GetContextProvider implements Provider {
            private final CoreUtilities coreUtilities;

            GetContextProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public Context get() {
                Context context = coreUtilities.getContext();
                // Throws NullPointerException when CoreUtilities returns null, so a missing
                // context surfaces at the first consumer's get().
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        /**
         * Adapts CoreUtilities.getCredentials(). The scoped session repository is its only
         * consumer.
         */
        private static final class GetCredentialsProvider implements Provider {
            private final CoreUtilities coreUtilities;

            GetCredentialsProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public CoreCredentials get() {
                CoreCredentials credentials = coreUtilities.getCredentials();
                // A null from getCredentials() becomes NullPointerException when the session
                // repository is first built.
                Preconditions.checkNotNullFromComponent(credentials);
                return credentials;
            }
        }

        /**
         * Adapts CoreUtilities.getLogger(). Consumers that receive this unwrapped provider read
         * the logger again on each of their own get() calls.
         */
        private static final class GetLoggerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            GetLoggerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public LoggerWrapper get() {
                LoggerWrapper logger = coreUtilities.getLogger();
                // A null logger fails here, at the first get() of any consumer of this provider.
                Preconditions.checkNotNullFromComponent(logger);
                return logger;
            }
        }

        /**
         * Adapts CoreUtilities.getFileSystemManager() for the managers, the upload mapper and the
         * upload worker factory.
         */
        private static final class GetFileSystemManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            GetFileSystemManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public FileSystemManager get() {
                FileSystemManager fileSystemManager = coreUtilities.getFileSystemManager();
                // A null file system manager raises NullPointerException at first use, not at
                // build().
                Preconditions.checkNotNullFromComponent(fileSystemManager);
                return fileSystemManager;
            }
        }

        /**
         * Adapts CoreUtilities.getNetworkManager() for the use cases and sharing operations that
         * take it.
         */
        private static final class GetNetworkManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            GetNetworkManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public NetworkManager get() {
                NetworkManager networkManager = coreUtilities.getNetworkManager();
                // A null network manager fails at the first get() of a consumer, not when the
                // component is built.
                Preconditions.checkNotNullFromComponent(networkManager);
                return networkManager;
            }
        }
    }

    /**
     * Private, so the static builder() below is the only entry point into this class.
     */
    private DaggerFilesComponent() {
    }

    /**
     * Each call returns a new, empty builder; coreUtilities(...) must be set on it before build().
     */
    public static FilesComponent.Builder builder() {
        return new Builder();
    }
}
