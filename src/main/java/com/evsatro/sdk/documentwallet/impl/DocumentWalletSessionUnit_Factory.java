/*
 * Dagger-style factory that assembles a DocumentWalletSessionUnit from nine dependencies: core
 * utilities, the wallet database, cache and task managers, upload and download worker factories,
 * wallet credentials, a coroutine scope and a logger. It holds one Provider for each. get()
 * resolves all nine and passes them to newInstance, which calls the unit's constructor. create is
 * a static alternative to the constructor for building the factory itself.
 */
package com.evsatro.sdk.documentwallet.impl;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.DocumentDownloadWorker;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadingWorker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class DocumentWalletSessionUnit_Factory implements Factory {
    private final Provider<CoreUtilities> coreUtilitiesProvider;
    private final Provider<DocumentWalletDatabase> databaseProvider;
    private final Provider<DocumentCacheManager> cacheManagerProvider;
    private final Provider<TaskManager> taskManagerProvider;
    private final Provider<UploadingWorker.Factory> uploadWorkerFactoryProvider;
    private final Provider<DocumentDownloadWorker.Factory> downloadWorkerFactoryProvider;
    private final Provider<WalletCredentialRepository> credentialsRepositoryProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs, so building the factory
     * touches none of the dependencies.
     */
    public DocumentWalletSessionUnit_Factory(Provider<CoreUtilities> coreUtilitiesProvider, Provider<DocumentWalletDatabase> databaseProvider, Provider<DocumentCacheManager> cacheManagerProvider, Provider<TaskManager> taskManagerProvider, Provider<UploadingWorker.Factory> uploadWorkerFactoryProvider, Provider<DocumentDownloadWorker.Factory> downloadWorkerFactoryProvider, Provider<WalletCredentialRepository> credentialsRepositoryProvider, Provider<CoroutineScope> scopeProvider, Provider<LoggerWrapper> loggerProvider) {
        this.coreUtilitiesProvider = coreUtilitiesProvider;
        this.databaseProvider = databaseProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.uploadWorkerFactoryProvider = uploadWorkerFactoryProvider;
        this.downloadWorkerFactoryProvider = downloadWorkerFactoryProvider;
        this.credentialsRepositoryProvider = credentialsRepositoryProvider;
        this.scopeProvider = scopeProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Arguments are positional and follow the constructor's order. All nine types differ, so a
     * swapped argument fails to compile instead of wiring the wrong dependency.
     */
    public static DocumentWalletSessionUnit_Factory create(Provider<CoreUtilities> provider, Provider<DocumentWalletDatabase> provider2, Provider<DocumentCacheManager> provider3, Provider<TaskManager> provider4, Provider<UploadingWorker.Factory> provider5, Provider<DocumentDownloadWorker.Factory> provider6, Provider<WalletCredentialRepository> provider7, Provider<CoroutineScope> provider8, Provider<LoggerWrapper> provider9) {
        return new DocumentWalletSessionUnit_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds the unit directly from already resolved instances, bypassing the providers, for
     * callers that hold the dependencies themselves.
     */
    public static DocumentWalletSessionUnit newInstance(CoreUtilities coreUtilities, DocumentWalletDatabase documentWalletDatabase, DocumentCacheManager documentCacheManager, TaskManager taskManager, UploadingWorker.Factory factory, DocumentDownloadWorker.Factory factory2, WalletCredentialRepository walletCredentialRepository, CoroutineScope coroutineScope, LoggerWrapper loggerWrapper) {
        return new DocumentWalletSessionUnit(coreUtilities, documentWalletDatabase, documentCacheManager, taskManager, factory, factory2, walletCredentialRepository, coroutineScope, loggerWrapper);
    }

    @Override
    public DocumentWalletSessionUnit get() {
        // Calls every provider's get() on each invocation, in constructor order, and keeps no
        // result, so two calls yield two distinct units. Whether the dependencies inside them are
        // shared depends on what each provider returns. If any provider throws, no unit is built.
        return newInstance(this.coreUtilitiesProvider.get(), this.databaseProvider.get(), this.cacheManagerProvider.get(), this.taskManagerProvider.get(), this.uploadWorkerFactoryProvider.get(), this.downloadWorkerFactoryProvider.get(), this.credentialsRepositoryProvider.get(), this.scopeProvider.get(), this.loggerProvider.get());
    }
}
