/*
 * Dagger factory that builds a DocumentSchemaToEntityMapper from three injected providers. get
 * resolves each provider and passes the results to newInstance, which calls the mapper's
 * constructor. create and newInstance are static entry points for code that builds the factory or
 * the mapper directly.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils.mappers;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentSchemaToEntityMapper_Factory implements Factory {
    private final Provider<AlgorithmProvider> algorithmProvider;
    private final Provider<CryptoManager> cryptoManagerProvider;
    private final Provider<WalletCredentialRepository> credentialRepositoryProvider;

    /**
     * Arguments are bound by position: first the crypto manager, then the algorithm provider, then
     * the credential repository, which is not the order the fields are declared in.
     */
    public DocumentSchemaToEntityMapper_Factory(Provider<CryptoManager> provider, Provider<AlgorithmProvider> provider2, Provider<WalletCredentialRepository> provider3) {
        this.cryptoManagerProvider = provider;
        this.algorithmProvider = provider2;
        this.credentialRepositoryProvider = provider3;
    }

    public static DocumentSchemaToEntityMapper_Factory create(Provider<CryptoManager> provider, Provider<AlgorithmProvider> provider2, Provider<WalletCredentialRepository> provider3) {
        return new DocumentSchemaToEntityMapper_Factory(provider, provider2, provider3);
    }

    public static DocumentSchemaToEntityMapper newInstance(CryptoManager cryptoManager, AlgorithmProvider algorithmProvider, WalletCredentialRepository walletCredentialRepository) {
        return new DocumentSchemaToEntityMapper(cryptoManager, algorithmProvider, walletCredentialRepository);
    }

    @Override
    public DocumentSchemaToEntityMapper get() {
        // Creates a new mapper on every call and asks all three providers again, in the order
        // crypto manager, algorithm provider, credential repository.
        return newInstance(this.cryptoManagerProvider.get(), this.algorithmProvider.get(), this.credentialRepositoryProvider.get());
    }
}
