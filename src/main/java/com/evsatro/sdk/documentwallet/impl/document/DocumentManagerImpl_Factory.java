/*
 * Dagger factory that builds a DocumentManagerImpl from eleven injected providers: network,
 * session, task management, the fetch and delete operators, the documents database repository, the
 * cache manager, cryptography helpers, wallet credentials and a coroutine dispatcher. The
 * constructor stores the providers, and get resolves all of them on each call and passes the
 * results through newInstance to the DocumentManagerImpl constructor. create and newInstance are
 * static entry points for code that builds the factory or the manager directly.
 */
package com.evsatro.sdk.documentwallet.impl.document;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.document.operators.DeleteDocumentOperator;
import com.evsatro.sdk.documentwallet.impl.document.operators.FetchDocumentsOperator;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class DocumentManagerImpl_Factory implements Factory {
    /**
     * Fields are listed in a different order from the constructor parameters; only the assignments
     * in the constructor tie each provider to its position.
     */
    private final Provider<AlgorithmProvider> algorithmProvider;
    private final Provider<CryptoManager> cryptoManagerProvider;
    private final Provider<DocumentCacheManager> cacheManagerProvider;
    private final Provider<DeleteDocumentOperator> deleteDocumentOperatorProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<DocumentsDatabaseRepository> databaseRepositoryProvider;
    private final Provider<WalletCredentialRepository> credentialsRepositoryProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<FetchDocumentsOperator> operationFetchDocumentsProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<TaskManager> taskManagerProvider;

    /**
     * The positional order here is network, session, task manager, fetch operator, database
     * repository, cache manager, crypto manager, algorithm provider, credential repository, delete
     * operator, dispatcher. create, newInstance and get all use this same order, so a new
     * dependency must go in at the same position in all four.
     */
    public DocumentManagerImpl_Factory(Provider<NetworkManager> provider, Provider<SessionManager> provider2, Provider<TaskManager> provider3, Provider<FetchDocumentsOperator> provider4, Provider<DocumentsDatabaseRepository> provider5, Provider<DocumentCacheManager> provider6, Provider<CryptoManager> provider7, Provider<AlgorithmProvider> provider8, Provider<WalletCredentialRepository> provider9, Provider<DeleteDocumentOperator> provider10, Provider<CoroutineDispatcher> provider11) {
        this.networkManagerProvider = provider;
        this.sessionManagerProvider = provider2;
        this.taskManagerProvider = provider3;
        this.operationFetchDocumentsProvider = provider4;
        this.databaseRepositoryProvider = provider5;
        this.cacheManagerProvider = provider6;
        this.cryptoManagerProvider = provider7;
        this.algorithmProvider = provider8;
        this.credentialsRepositoryProvider = provider9;
        this.deleteDocumentOperatorProvider = provider10;
        this.dispatcherProvider = provider11;
    }

    /**
     * Takes the same parameters in the same order as the constructor and only forwards them.
     */
    public static DocumentManagerImpl_Factory create(Provider<NetworkManager> provider, Provider<SessionManager> provider2, Provider<TaskManager> provider3, Provider<FetchDocumentsOperator> provider4, Provider<DocumentsDatabaseRepository> provider5, Provider<DocumentCacheManager> provider6, Provider<CryptoManager> provider7, Provider<AlgorithmProvider> provider8, Provider<WalletCredentialRepository> provider9, Provider<DeleteDocumentOperator> provider10, Provider<CoroutineDispatcher> provider11) {
        return new DocumentManagerImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * All eleven parameter types differ, so a swapped argument fails to compile instead of passing
     * the wrong dependency. The dispatcher, of type CoroutineDispatcher, comes last.
     */
    public static DocumentManagerImpl newInstance(NetworkManager networkManager, SessionManager sessionManager, TaskManager taskManager, FetchDocumentsOperator fetchDocumentsOperator, DocumentsDatabaseRepository documentsDatabaseRepository, DocumentCacheManager documentCacheManager, CryptoManager cryptoManager, AlgorithmProvider algorithmProvider, WalletCredentialRepository walletCredentialRepository, DeleteDocumentOperator deleteDocumentOperator, CoroutineDispatcher dispatcher) {
        return new DocumentManagerImpl(networkManager, sessionManager, taskManager, fetchDocumentsOperator, documentsDatabaseRepository, documentCacheManager, cryptoManager, algorithmProvider, walletCredentialRepository, deleteDocumentOperator, dispatcher);
    }

    @Override
    public DocumentManagerImpl get() {
        // Java evaluates these arguments left to right, so the providers are asked in constructor
        // order, network manager first and dispatcher last; if one provider throws, later ones are
        // not called and no manager is built.
        return newInstance(this.networkManagerProvider.get(), this.sessionManagerProvider.get(), this.taskManagerProvider.get(), this.operationFetchDocumentsProvider.get(), this.databaseRepositoryProvider.get(), this.cacheManagerProvider.get(), this.cryptoManagerProvider.get(), this.algorithmProvider.get(), this.credentialsRepositoryProvider.get(), this.deleteDocumentOperatorProvider.get(), this.dispatcherProvider.get());
    }
}
