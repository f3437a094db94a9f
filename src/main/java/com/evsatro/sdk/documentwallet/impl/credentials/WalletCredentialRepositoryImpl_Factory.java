/*
 * Factory that yields a WalletCredentialRepositoryImpl wrapping the CoreCredentials from its
 * single provider.
 */
package com.evsatro.sdk.documentwallet.impl.credentials;

import com.evsatro.sdk.core.CoreCredentials;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WalletCredentialRepositoryImpl_Factory implements Factory {
    private final Provider<CoreCredentials> credentialsProvider;

    public WalletCredentialRepositoryImpl_Factory(Provider<CoreCredentials> credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public static WalletCredentialRepositoryImpl_Factory create(Provider<CoreCredentials> provider) {
        return new WalletCredentialRepositoryImpl_Factory(provider);
    }

    /**
     * Builds the repository directly from a ready CoreCredentials, skipping the provider.
     */
    public static WalletCredentialRepositoryImpl newInstance(CoreCredentials coreCredentials) {
        return new WalletCredentialRepositoryImpl(coreCredentials);
    }

    @Override
    public WalletCredentialRepositoryImpl get() {
        // Builds a new instance on every call, and each new instance starts with no master key.
        return newInstance(this.credentialsProvider.get());
    }
}
