/*
 * Builds and holds the object graph for the document wallet from one CoreUtilities instance. A
 * caller gets a Builder, supplies CoreUtilities and calls build, which creates
 * DocumentWalletComponentImpl; its constructor wires every provider once, in initialize. Most
 * providers are wrapped in DoubleCheck, so each such object is created lazily on first request and
 * then shared by every dependent for the life of that component. Core services such as session,
 * crypto, file system, context, logger, network and credentials are not cached here: their
 * providers ask CoreUtilities on each get and reject a null result. The four accessor methods are
 * the entry points that trigger construction.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import android.content.Context;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.documentwallet.document.DocumentManager;
import com.evsatro.sdk.documentwallet.impl.DocumentWalletSessionUnit;
import com.evsatro.sdk.documentwallet.impl.DocumentWalletSessionUnit_Factory;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManagerImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProviderImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProviderImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideCoroutineScopeFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideDatabaseManagerFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideDocumentWalletServiceFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideIOCoroutineDispatcherFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvidePhotoLibraryLoggerFactory;
import com.evsatro.sdk.documentwallet.impl.dagger.modules.ProvideModule_ProvideUploadDocumentSummaryCollectorFactory;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper_Factory;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentTypeSchemaToEntityMapper_Factory;
import com.evsatro.sdk.documentwallet.impl.document.DocumentManagerImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.document.DocumentsDatabaseRepository_Factory;
import com.evsatro.sdk.documentwallet.impl.document.operators.DeleteDocumentOperator_DatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.document.operators.DeleteDocumentOperator_Factory;
import com.evsatro.sdk.documentwallet.impl.document.operators.FetchDocumentsOperator_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManagerImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.TaskDatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.operations.DocumentDownloadTaskCreator_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.DocumentDownloadLauncher_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.DocumentDownloadWorker_Factory_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.database.DownloadDatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.DocumentPreparer_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadDatabaseRepository_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadWorkLauncher_Factory;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadingWorker_Factory_Factory;
import com.evsatro.sdk.documentwallet.impl.persons.PersonsManagerImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.persons.database.PersonsDatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.wallet.WalletManagerImpl_Factory;
import com.evsatro.sdk.documentwallet.impl.wallet.database.WalletDatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.documentwallet.persons.PersonsManager;
import com.evsatro.sdk.documentwallet.wallet.WalletManager;

import dagger.internal.Preconditions;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

/**
 * Holds no state; the private constructor blocks instantiation, so builder() is the only way to
 * reach a component.
 */
public final class DaggerDocumentWalletComponent {
    private DaggerDocumentWalletComponent() {
    }

    /**
     * Each call returns a fresh Builder, so components built from separate builders share no
     * cached objects.
     */
    public static DocumentWalletComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required dependency; the field stays null until coreUtilities is called.
     */
    public static final class Builder implements DocumentWalletComponent.Builder {
        private CoreUtilities coreUtilities;

        private Builder() {
        }

        @Override
        public Builder coreUtilities(CoreUtilities coreUtilities) {
            // Rejects null at the call itself, so the failure does not surface later in build.
            Objects.requireNonNull(coreUtilities);
            this.coreUtilities = coreUtilities;
            return this;
        }

        /**
         * Every call creates a new ProvideModule and a new component, so calling build twice on
         * one builder yields two independent graphs over the same CoreUtilities, each with its own
         * database manager, task manager and other cached objects.
         */
        @Override
        public DocumentWalletComponent build() {
            // Throws IllegalStateException when coreUtilities was never called on this builder.
            Preconditions.checkBuilderRequirement(this.coreUtilities, CoreUtilities.class);
            return new DocumentWalletComponentImpl(new ProvideModule(), this.coreUtilities);
        }
    }

    /**
     * The provider fields are assigned only in initialize and never changed afterwards, so the
     * wiring is fixed once the constructor returns.
     */
    public static final class DocumentWalletComponentImpl implements DocumentWalletComponent {
        private final DocumentWalletComponentImpl documentWalletComponentImpl;

        /**
         * These providers are raw-typed, so get returns Object; that is why each accessor below
         * casts its result.
         */
        private Provider documentManagerImplProvider;
        private Provider providePhotoLibraryLoggerProvider;
        private Provider getLoggerProvider;
        private Provider walletManagerImplProvider;
        private Provider coreUtilitiesProvider;
        private Provider documentDownloadLauncherProvider;
        private Provider personsDatabaseRepositoryImplProvider;
        private Provider documentWalletSessionUnitProvider;
        private Provider cryptoConfigurationProviderImplProvider;
        private Provider provideUploadDocumentSummaryCollectorProvider;
        private Provider uploadDatabaseRepositoryProvider;
        private Provider provideIOCoroutineDispatcherProvider;
        private Provider downloadDatabaseRepositoryImplProvider;
        private Provider factoryProvider;
        private Provider documentDownloadTaskCreatorProvider;
        private Provider walletDatabaseRepositoryImplProvider;
        private Provider getCredentialsProvider;
        private Provider getContextProvider;
        private Provider provideDatabaseManagerProvider;
        private Provider uploadWorkLauncherProvider;
        private Provider provideDownloadDocumentSummaryCollectorProvider;
        private Provider provideDocumentWalletServiceProvider;
        private Provider documentCacheManagerImplProvider;
        private Provider walletCredentialRepositoryImplProvider;
        private Provider fetchDocumentsOperatorProvider;
        private Provider algorithmProviderImplProvider;
        private Provider factoryProvider2;
        private Provider documentPreparerProvider;
        private Provider documentSchemaToEntityMapperProvider;
        private Provider documentTypeSchemaToEntityMapperProvider;
        private Provider documentsDatabaseRepositoryProvider;
        private Provider provideCoroutineScopeProvider;
        private Provider getNetworkManagerProvider;
        private Provider taskManagerImplProvider;
        private Provider mapOfStringAndWorkLauncherProvider;
        private Provider taskDatabaseRepositoryImplProvider;
        private Provider getSessionManagerProvider;
        private Provider getCryptoManagerProvider;
        private Provider getFileSystemManagerProvider;
        private Provider deleteDocumentOperatorProvider;
        private Provider databaseRepositoryImplProvider;
        private Provider personsManagerImplProvider;

        /**
         * Wiring happens here, but creating the providers builds no service: DoubleCheck and the
         * factories defer construction until an accessor calls get.
         */
        private DocumentWalletComponentImpl(ProvideModule provideModule, CoreUtilities coreUtilities) {
            this.documentWalletComponentImpl = this;
            initialize(provideModule, coreUtilities);
        }

        /**
         * Order matters: each create call reads the provider fields at that moment, so a
         * dependency must be assigned above its first use or a null provider would be captured.
         * For example, the database manager is assigned before the cache manager, the task creator
         * and every repository that takes it.
         */
        private void initialize(ProvideModule provideModule, CoreUtilities coreUtilities) {
            this.getSessionManagerProvider = new GetSessionManagerProvider(coreUtilities);
            this.getCryptoManagerProvider = new GetCryptoManagerProvider(coreUtilities);
            this.getFileSystemManagerProvider = new GetFileSystemManagerProvider(coreUtilities);
            this.getContextProvider = new GetContextProvider(coreUtilities);
            // One database manager per component, shared by the cache manager, the download task
            // creator, every database repository below and the session unit.
            Provider databaseManager = DoubleCheck.provider(ProvideModule_ProvideDatabaseManagerFactory.create(provideModule, this.getContextProvider));
            this.provideDatabaseManagerProvider = databaseManager;
            this.getLoggerProvider = new GetLoggerProvider(coreUtilities);
            // The wrapped logger is cached, so the module method runs at most once even though the
            // core logger provider beneath it is not cached. Every service below that takes a
            // logger receives this one; the core logger provider is used nowhere else.
            Provider libraryLogger = DoubleCheck.provider(ProvideModule_ProvidePhotoLibraryLoggerFactory.create(provideModule, this.getLoggerProvider));
            this.providePhotoLibraryLoggerProvider = libraryLogger;
            // This single cache manager is later shared by the wallet and document managers, the
            // delete operator, the document preparer, both worker factories and the session unit.
            this.documentCacheManagerImplProvider = DoubleCheck.provider(DocumentCacheManagerImpl_Factory.create(this.getFileSystemManagerProvider, databaseManager, this.getContextProvider, libraryLogger));
            // The coroutine scope goes only to the task manager and the session unit.
            this.provideCoroutineScopeProvider = DoubleCheck.provider(ProvideModule_ProvideCoroutineScopeFactory.create(provideModule));
            // The download task creator feeds only the task database repository on the next line.
            Provider downloadTaskCreator = DoubleCheck.provider(DocumentDownloadTaskCreator_Factory.create(this.provideDatabaseManagerProvider, this.providePhotoLibraryLoggerProvider));
            this.documentDownloadTaskCreatorProvider = downloadTaskCreator;
            this.taskDatabaseRepositoryImplProvider = DoubleCheck.provider(TaskDatabaseRepositoryImpl_Factory.create(this.provideDatabaseManagerProvider, downloadTaskCreator));
            // Must be assigned before the launcher map below, which reads this field.
            this.documentDownloadLauncherProvider = DoubleCheck.provider(DocumentDownloadLauncher_Factory.create(this.getContextProvider, this.providePhotoLibraryLoggerProvider));
            this.getNetworkManagerProvider = new GetNetworkManagerProvider(coreUtilities);
            // The crypto configuration, built from the network manager, is shared by the algorithm
            // provider, the wallet manager and the document preparer.
            Provider cryptoConfigurationProvider = DoubleCheck.provider(CryptoConfigurationProviderImpl_Factory.create(this.getNetworkManagerProvider));
            this.cryptoConfigurationProviderImplProvider = cryptoConfigurationProvider;
            this.algorithmProviderImplProvider = DoubleCheck.provider(AlgorithmProviderImpl_Factory.create(cryptoConfigurationProvider, this.getCryptoManagerProvider, this.providePhotoLibraryLoggerProvider));
            this.getCredentialsProvider = new GetCredentialsProvider(coreUtilities);
            // The credential repository receives the uncached credentials provider, so it is given
            // access to CoreUtilities' current credentials rather than a copy taken here.
            Provider walletCredentialRepository = DoubleCheck.provider(WalletCredentialRepositoryImpl_Factory.create(this.getCredentialsProvider));
            this.walletCredentialRepositoryImplProvider = walletCredentialRepository;
            // One schema mapper instance is shared by the upload repository, the type mapper, the
            // documents repository and the fetch operator.
            Provider schemaToEntityMapper = DoubleCheck.provider(DocumentSchemaToEntityMapper_Factory.create(this.getCryptoManagerProvider, this.algorithmProviderImplProvider, walletCredentialRepository));
            this.documentSchemaToEntityMapperProvider = schemaToEntityMapper;
            Provider uploadDatabaseRepository = DoubleCheck.provider(UploadDatabaseRepository_Factory.create(this.provideDatabaseManagerProvider, schemaToEntityMapper));
            this.uploadDatabaseRepositoryProvider = uploadDatabaseRepository;
            // The upload launcher shares the upload database repository with the uploading worker
            // factory assembled near the end.
            this.uploadWorkLauncherProvider = DoubleCheck.provider(UploadWorkLauncher_Factory.create(this.getContextProvider, uploadDatabaseRepository, this.providePhotoLibraryLoggerProvider));
            // work launchers keyed by task type
            MapFactory.Builder workLaunchers = MapFactory.builder(2);
            // MapFactory.builder(2) sizes the map for exactly these two entries. requireNonNull
            // fails with the message "provider" if a launcher field were still unassigned here.
            // The built provider yields a map from these keys to each launcher's value, and since
            // both launchers are DoubleCheck-wrapped the task manager sees the same launcher
            // instances on every get.
            workLaunchers.put("DOWNLOAD_DOCUMENT", Objects.requireNonNull(this.documentDownloadLauncherProvider, "provider"));
            workLaunchers.put("UPLOAD_DOCUMENT", Objects.requireNonNull(this.uploadWorkLauncherProvider, "provider"));
            this.mapOfStringAndWorkLauncherProvider = workLaunchers.build();
            // Each summary collector is handed both to the task manager and to its matching worker
            // factory, so they share one instance: the upload collector also reaches the uploading
            // worker factory, and the download collector the download worker factory.
            Provider uploadSummaryCollector = DoubleCheck.provider(ProvideModule_ProvideUploadDocumentSummaryCollectorFactory.create(provideModule));
            this.provideUploadDocumentSummaryCollectorProvider = uploadSummaryCollector;
            Provider downloadSummaryCollector = DoubleCheck.provider(ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory.create(provideModule));
            this.provideDownloadDocumentSummaryCollectorProvider = downloadSummaryCollector;
            // One task manager serves the wallet, document and persons managers, the fetch and
            // delete operators and the session unit.
            this.taskManagerImplProvider = DoubleCheck.provider(TaskManagerImpl_Factory.create(this.provideCoroutineScopeProvider, this.taskDatabaseRepositoryImplProvider, this.mapOfStringAndWorkLauncherProvider, uploadSummaryCollector, downloadSummaryCollector, this.providePhotoLibraryLoggerProvider));
            this.walletDatabaseRepositoryImplProvider = DoubleCheck.provider(WalletDatabaseRepositoryImpl_Factory.create(this.provideDatabaseManagerProvider));
            // The IO dispatcher goes only to the wallet, document and persons managers.
            Provider ioDispatcher = DoubleCheck.provider(ProvideModule_ProvideIOCoroutineDispatcherFactory.create(provideModule));
            this.provideIOCoroutineDispatcherProvider = ioDispatcher;
            // The wallet manager takes eleven providers; none are resolved until getWalletManager
            // is first called.
            this.walletManagerImplProvider = DoubleCheck.provider(WalletManagerImpl_Factory.create(this.getSessionManagerProvider, this.getCryptoManagerProvider, this.documentCacheManagerImplProvider, this.taskManagerImplProvider, this.getNetworkManagerProvider, this.walletCredentialRepositoryImplProvider, this.cryptoConfigurationProviderImplProvider, this.algorithmProviderImplProvider, this.walletDatabaseRepositoryImplProvider, ioDispatcher, this.providePhotoLibraryLoggerProvider));
            // The type mapper is layered on the same schema mapper instance used by the documents
            // repository on the next line.
            Provider typeSchemaToEntityMapper = DoubleCheck.provider(DocumentTypeSchemaToEntityMapper_Factory.create(this.documentSchemaToEntityMapperProvider));
            this.documentTypeSchemaToEntityMapperProvider = typeSchemaToEntityMapper;
            Provider documentsDatabaseRepository = DoubleCheck.provider(DocumentsDatabaseRepository_Factory.create(this.provideDatabaseManagerProvider, this.documentSchemaToEntityMapperProvider, typeSchemaToEntityMapper));
            this.documentsDatabaseRepositoryProvider = documentsDatabaseRepository;
            // Unlike its neighbours, this factory is not passed through DoubleCheck.provider. Whatever that call
            // adds does not apply to the fetch operator.
            this.fetchDocumentsOperatorProvider = FetchDocumentsOperator_Factory.create(documentsDatabaseRepository, this.getNetworkManagerProvider, this.getCryptoManagerProvider, this.algorithmProviderImplProvider, this.walletCredentialRepositoryImplProvider, this.documentSchemaToEntityMapperProvider, this.taskManagerImplProvider, this.providePhotoLibraryLoggerProvider);
            // The wallet service is built from the network manager and used only by the delete
            // operator.
            this.provideDocumentWalletServiceProvider = DoubleCheck.provider(ProvideModule_ProvideDocumentWalletServiceFactory.create(provideModule, this.getNetworkManagerProvider));
            // This repository is separate from the documents repository but opens the same shared
            // database manager.
            Provider deleteDatabaseRepository = DoubleCheck.provider(DeleteDocumentOperator_DatabaseRepositoryImpl_Factory.create(this.provideDatabaseManagerProvider));
            this.databaseRepositoryImplProvider = deleteDatabaseRepository;
            this.deleteDocumentOperatorProvider = DoubleCheck.provider(DeleteDocumentOperator_Factory.create(this.provideDocumentWalletServiceProvider, this.taskManagerImplProvider, this.documentCacheManagerImplProvider, deleteDatabaseRepository, this.providePhotoLibraryLoggerProvider));
            // The document manager receives the uncached fetch operator provider alongside ten
            // cached or core dependencies.
            this.documentManagerImplProvider = DoubleCheck.provider(DocumentManagerImpl_Factory.create(this.getNetworkManagerProvider, this.getSessionManagerProvider, this.taskManagerImplProvider, this.fetchDocumentsOperatorProvider, this.documentsDatabaseRepositoryProvider, this.documentCacheManagerImplProvider, this.getCryptoManagerProvider, this.algorithmProviderImplProvider, this.walletCredentialRepositoryImplProvider, this.deleteDocumentOperatorProvider, this.provideIOCoroutineDispatcherProvider));
            Provider personsDatabaseRepository = DoubleCheck.provider(PersonsDatabaseRepositoryImpl_Factory.create(this.provideDatabaseManagerProvider));
            this.personsDatabaseRepositoryImplProvider = personsDatabaseRepository;
            // The persons manager has its own database repository but shares the task manager and
            // IO dispatcher with the other managers.
            this.personsManagerImplProvider = DoubleCheck.provider(PersonsManagerImpl_Factory.create(this.getNetworkManagerProvider, this.getSessionManagerProvider, personsDatabaseRepository, this.taskManagerImplProvider, this.provideIOCoroutineDispatcherProvider, this.providePhotoLibraryLoggerProvider));
            // InstanceFactory returns the builder-supplied CoreUtilities itself on each get; only
            // the session unit receives it whole.
            this.coreUtilitiesProvider = InstanceFactory.create(coreUtilities);
            // The document preparer feeds only the uploading worker factory.
            Provider documentPreparer = DoubleCheck.provider(DocumentPreparer_Factory.create(this.getContextProvider, this.documentCacheManagerImplProvider, this.getFileSystemManagerProvider, this.getNetworkManagerProvider, this.getCryptoManagerProvider, this.walletCredentialRepositoryImplProvider, this.cryptoConfigurationProviderImplProvider, this.algorithmProviderImplProvider));
            this.documentPreparerProvider = documentPreparer;
            // This uploading worker factory and the download worker factory below are consumed
            // only by the session unit.
            this.factoryProvider = DoubleCheck.provider(UploadingWorker_Factory_Factory.create(documentPreparer, this.getNetworkManagerProvider, this.uploadDatabaseRepositoryProvider, this.provideUploadDocumentSummaryCollectorProvider, this.documentCacheManagerImplProvider, this.providePhotoLibraryLoggerProvider));
            this.downloadDatabaseRepositoryImplProvider = DoubleCheck.provider(DownloadDatabaseRepositoryImpl_Factory.create(this.provideDatabaseManagerProvider));
            this.factoryProvider2 = DoubleCheck.provider(DocumentDownloadWorker_Factory_Factory.create(this.getNetworkManagerProvider, this.downloadDatabaseRepositoryImplProvider, this.algorithmProviderImplProvider, this.getCryptoManagerProvider, this.walletCredentialRepositoryImplProvider, this.provideDownloadDocumentSummaryCollectorProvider, this.documentCacheManagerImplProvider, this.providePhotoLibraryLoggerProvider));
            // Built last because it takes both worker factories; it is reachable only through
            // getSessionUnit.
            this.documentWalletSessionUnitProvider = DoubleCheck.provider(DocumentWalletSessionUnit_Factory.create(this.coreUtilitiesProvider, this.provideDatabaseManagerProvider, this.documentCacheManagerImplProvider, this.taskManagerImplProvider, this.factoryProvider, this.factoryProvider2, this.walletCredentialRepositoryImplProvider, this.provideCoroutineScopeProvider, this.providePhotoLibraryLoggerProvider));
        }

        /**
         * The first call builds the document manager and whatever part of the graph it needs;
         * later calls return the same cached instance.
         */
        @Override
        public DocumentManager getDocumentManager() {
            return (DocumentManager) this.documentManagerImplProvider.get();
        }

        /**
         * Follows the same rule: created once per component on first call, then returned
         * unchanged.
         */
        @Override
        public PersonsManager getPersonsManager() {
            return (PersonsManager) this.personsManagerImplProvider.get();
        }

        /**
         * Returns the cached wallet manager, which holds the same task manager and cache manager
         * as the document manager.
         */
        @Override
        public WalletManager getWalletManager() {
            return (WalletManager) this.walletManagerImplProvider.get();
        }

        /**
         * Returns the one session unit for this component, tied to the same database manager, task
         * manager and coroutine scope as the managers.
         */
        @Override
        public DocumentWalletSessionUnit getSessionUnit() {
            return (DocumentWalletSessionUnit) this.documentWalletSessionUnitProvider.get();
        }

        /**
         * Adapts CoreUtilities.getSessionManager to a provider. Nothing is cached, so each get
         * asks CoreUtilities again, and a null result throws NullPointerException from
         * checkNotNullFromComponent.
         */
        public static final class GetSessionManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetSessionManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public SessionManager get() {
                SessionManager sessionManager = this.coreUtilities.getSessionManager();
                Preconditions.checkNotNullFromComponent(sessionManager);
                return sessionManager;
            }
        }

        /**
         * Same pattern for the crypto manager: a fresh lookup on every get, null rejected.
         */
        public static final class GetCryptoManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetCryptoManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public CryptoManager get() {
                CryptoManager cryptoManager = this.coreUtilities.getCryptoManager();
                Preconditions.checkNotNullFromComponent(cryptoManager);
                return cryptoManager;
            }
        }

        /**
         * Same pattern for the file system manager: read from CoreUtilities per call, null
         * rejected.
         */
        public static final class GetFileSystemManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetFileSystemManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public FileSystemManager get() {
                FileSystemManager fileSystemManager = this.coreUtilities.getFileSystemManager();
                Preconditions.checkNotNullFromComponent(fileSystemManager);
                return fileSystemManager;
            }
        }

        /**
         * Supplies the Android Context from CoreUtilities; the database manager, cache manager,
         * both launchers and the preparer depend on it.
         */
        public static final class GetContextProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetContextProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public Context get() {
                Context context = this.coreUtilities.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        /**
         * Supplies the core logger, which is read only through the cached library logger wrapper.
         */
        public static final class GetLoggerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetLoggerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public LoggerWrapper get() {
                LoggerWrapper logger = this.coreUtilities.getLogger();
                Preconditions.checkNotNullFromComponent(logger);
                return logger;
            }
        }

        /**
         * Supplies the network manager, which most managers, operators and both worker factories
         * depend on; looked up anew on each get.
         */
        public static final class GetNetworkManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetNetworkManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public NetworkManager get() {
                NetworkManager networkManager = this.coreUtilities.getNetworkManager();
                Preconditions.checkNotNullFromComponent(networkManager);
                return networkManager;
            }
        }

        /**
         * Supplies CoreCredentials; only the wallet credential repository takes this provider.
         */
        public static final class GetCredentialsProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetCredentialsProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public CoreCredentials get() {
                CoreCredentials credentials = this.coreUtilities.getCredentials();
                Preconditions.checkNotNullFromComponent(credentials);
                return credentials;
            }
        }
    }
}
