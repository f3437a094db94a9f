/*
 * Declares which implementation class stands behind each service interface of the document wallet.
 * Every method is abstract, takes one concrete class as its parameter and returns the interface
 * that class is exposed as. No method has a body, so the interface holds no state and no logic and
 * only records the pairings. These cover the cryptography, wallet, credential, person, document,
 * cache, task, download and delete-repository types. Every method carries the DocumentWalletScope
 * annotation, so all pairings share that one scope marker.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.documentwallet.document.DocumentManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManagerImpl;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepositoryImpl;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProviderImpl;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProviderImpl;
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope;
import com.evsatro.sdk.documentwallet.impl.document.DocumentManagerImpl;
import com.evsatro.sdk.documentwallet.impl.document.operators.DeleteDocumentOperator;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManagerImpl;
import com.evsatro.sdk.documentwallet.impl.document.tasks.WorkLauncher;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.TaskDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.TaskDatabaseRepositoryImpl;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.DocumentDownloadLauncher;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.database.DownloadDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.database.DownloadDatabaseRepositoryImpl;
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadWorkLauncher;
import com.evsatro.sdk.documentwallet.impl.persons.PersonsManagerImpl;
import com.evsatro.sdk.documentwallet.impl.persons.database.PersonsDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.persons.database.PersonsDatabaseRepositoryImpl;
import com.evsatro.sdk.documentwallet.impl.wallet.WalletManagerImpl;
import com.evsatro.sdk.documentwallet.impl.wallet.database.WalletDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.wallet.database.WalletDatabaseRepositoryImpl;
import com.evsatro.sdk.documentwallet.persons.PersonsManager;
import com.evsatro.sdk.documentwallet.wallet.WalletManager;

/**
 * Code that asks for one of the return types receives the class named as the matching parameter,
 * so replacing an implementation means changing that parameter type.
 */
public interface BindsModule {
    /**
     * Cryptography pair: AlgorithmProviderImpl stands behind AlgorithmProvider, and the next
     * method does the same for the crypto configuration provider.
     */
    @DocumentWalletScope
    AlgorithmProvider binds_AlgorithmProviderImpl_To_AlgorithmProvider(AlgorithmProviderImpl provider);

    @DocumentWalletScope
    CryptoConfigurationProvider binds_CryptoConfigurationProviderImpl_To_CryptoConfigurationProvider(
            CryptoConfigurationProviderImpl provider
    );

    /**
     * Wallet pairs follow in order: the manager, its database repository and the credential
     * repository, each mapped from its Impl class.
     */
    @DocumentWalletScope
    WalletManager binds_WalletManagerImpl_To_WalletManager(WalletManagerImpl manager);

    @DocumentWalletScope
    WalletDatabaseRepository bind_WalletDatabaseRepositoryImpl_To_WalletDatabaseRepository(
            WalletDatabaseRepositoryImpl repository
    );

    @DocumentWalletScope
    WalletCredentialRepository bind_WalletCredentialRepositoryImpl_To_WalletCredentialRepository(
            WalletCredentialRepositoryImpl repository
    );

    /**
     * Person pairs: PersonsManagerImpl and PersonsDatabaseRepositoryImpl stand behind their
     * interfaces, and only the parameter and return types define each pairing.
     */
    @DocumentWalletScope
    PersonsManager binds_PersonsManagerImpl_To_PersonsManager(PersonsManagerImpl manager);

    @DocumentWalletScope
    PersonsDatabaseRepository binds_PersonsDatabaseReposiotyImpl_To_PersonsDatabaseRepository(
            PersonsDatabaseRepositoryImpl repository
    );

    @DocumentWalletScope
    DocumentManager binds_DocumentManagerImpl_To_DocumentManager(DocumentManagerImpl manager);

    /**
     * First of two methods whose return type is WorkLauncher; this one takes UploadWorkLauncher.
     */
    @DocumentWalletScope
    WorkLauncher bind_UploadWorkLauncher_To_WorkLauncher(UploadWorkLauncher worker);

    @DocumentWalletScope
    DocumentCacheManager bind_CacheManagerImpl_To_CacheManager(
            DocumentCacheManagerImpl cacheManager
    );

    /**
     * Second method returning WorkLauncher, here taking DocumentDownloadLauncher, so both
     * launchers are exposed as the same interface type.
     */
    @DocumentWalletScope
    WorkLauncher binds_DocumentDownloadLauncher_To_WorkerLauncher(DocumentDownloadLauncher downloadLauncher);

    /**
     * Task pairs: the task database repository and the task manager, each from its Impl class.
     */
    @DocumentWalletScope
    TaskDatabaseRepository bind_TaskDatabaseRepositoryImpl_To_TaskDatabaseRepository(
            TaskDatabaseRepositoryImpl repository
    );

    @DocumentWalletScope
    TaskManager bind_TaskManagerImpl_To_TaskManager(TaskManagerImpl manager);

    /**
     * DownloadDatabaseRepositoryImpl stands behind DownloadDatabaseRepository.
     */
    @DocumentWalletScope
    DownloadDatabaseRepository bind_DownloadDatabaseRepositoryImpl_To_DownloadDatabaseRepository(
        DownloadDatabaseRepositoryImpl repository
    );

    /**
     * The parameter is the nested DeleteDocumentOperator.DatabaseRepositoryImpl and the return
     * type is DeleteDocumentOperator.DatabaseRepository, whatever the word order in the method
     * name says.
     */
    @DocumentWalletScope
    DeleteDocumentOperator.DatabaseRepository bind_DeleteDocumentDatabaseRepository_To_DeleteDocumentDatabaseRepositoryImpl(
            DeleteDocumentOperator.DatabaseRepositoryImpl repository
    );
}
