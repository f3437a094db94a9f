/*
 * Builds WalletManagerImpl instances for Dagger injection. The constructor stores eleven providers
 * without calling them. Each get() call then resolves all eleven, left to right in declaration
 * order, and passes the values to newInstance, which calls the WalletManagerImpl constructor with
 * the same argument order. Nothing is resolved while the factory is being built, so creating the
 * factory never creates a session, crypto, network or database dependency.
 */
package com.evsatro.sdk.documentwallet.impl.wallet;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;
import com.evsatro.sdk.documentwallet.impl.wallet.database.WalletDatabaseRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class WalletManagerImpl_Factory implements Factory {
    /**
     * Fields hold providers, not values. A dependency exists only once get() asks for it, and each
     * get() asks again.
     */
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<CryptoManager> cryptoManagerProvider;
    private final Provider<DocumentCacheManager> cacheManagerProvider;
    private final Provider<TaskManager> taskManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<WalletCredentialRepository> credentialRepositoryProvider;
    private final Provider<CryptoConfigurationProvider> cryptoConfigurationProvider;
    private final Provider<AlgorithmProvider> algorithmProvider;
    private final Provider<WalletDatabaseRepository> databaseRepositoryProvider;
    /**
     * The dispatcher comes from the injection graph like every other dependency, so this factory
     * fixes no threading choice of its own.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Assigns each provider as given, with no null checks. A null provider surfaces only as a
     * NullPointerException when get() calls it.
     */
    public WalletManagerImpl_Factory(Provider<SessionManager> sessionManagerProvider, Provider<CryptoManager> cryptoManagerProvider, Provider<DocumentCacheManager> cacheManagerProvider, Provider<TaskManager> taskManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<WalletCredentialRepository> credentialRepositoryProvider, Provider<CryptoConfigurationProvider> cryptoConfigurationProvider, Provider<AlgorithmProvider> algorithmProvider, Provider<WalletDatabaseRepository> databaseRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.cryptoManagerProvider = cryptoManagerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.cryptoConfigurationProvider = cryptoConfigurationProvider;
        this.algorithmProvider = algorithmProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor, with the same eleven providers in the same order.
     */
    public static WalletManagerImpl_Factory create(Provider<SessionManager> sessionManagerProvider, Provider<CryptoManager> cryptoManagerProvider, Provider<DocumentCacheManager> cacheManagerProvider, Provider<TaskManager> taskManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<WalletCredentialRepository> credentialRepositoryProvider, Provider<CryptoConfigurationProvider> cryptoConfigurationProvider, Provider<AlgorithmProvider> algorithmProvider, Provider<WalletDatabaseRepository> databaseRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new WalletManagerImpl_Factory(sessionManagerProvider, cryptoManagerProvider, cacheManagerProvider, taskManagerProvider, networkManagerProvider, credentialRepositoryProvider, cryptoConfigurationProvider, algorithmProvider, databaseRepositoryProvider, dispatcherProvider, loggerProvider);
    }

    /**
     * Builds the manager from already-resolved dependencies and bypasses the providers entirely.
     * The parameter order mirrors the WalletManagerImpl constructor call below, so a change to one
     * must be matched in the other.
     */
    public static WalletManagerImpl newInstance(SessionManager sessionManager, CryptoManager cryptoManager, DocumentCacheManager cacheManager, TaskManager taskManager, NetworkManager networkManager, WalletCredentialRepository credentialRepository, CryptoConfigurationProvider cryptoConfigurationProvider, AlgorithmProvider algorithmProvider, WalletDatabaseRepository databaseRepository, CoroutineDispatcher dispatcher, LoggerWrapper logger) {
        return new WalletManagerImpl(sessionManager, cryptoManager, cacheManager, taskManager, networkManager, credentialRepository, cryptoConfigurationProvider, algorithmProvider, databaseRepository, dispatcher, logger);
    }

    @Override
    public WalletManagerImpl get() {
        // Every call produces a new WalletManagerImpl. Whether the eleven dependencies are shared
        // between those instances depends only on how each provider is scoped, not on this
        // factory.
        return newInstance(sessionManagerProvider.get(), cryptoManagerProvider.get(), cacheManagerProvider.get(), taskManagerProvider.get(), networkManagerProvider.get(), credentialRepositoryProvider.get(), cryptoConfigurationProvider.get(), algorithmProvider.get(), databaseRepositoryProvider.get(), dispatcherProvider.get(), loggerProvider.get());
    }
}
