/*
 * Supplies the ServiceDocumentWallet by giving a NetworkManager from its provider to
 * ProvideModule.provideDocumentWalletService.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideModule_ProvideDocumentWalletServiceFactory implements Factory {
    private final ProvideModule module;
    /**
     * Held as a provider rather than a NetworkManager, so no network manager is resolved until
     * get() runs.
     */
    private final Provider<NetworkManager> networkManagerProvider;

    public ProvideModule_ProvideDocumentWalletServiceFactory(ProvideModule module, Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    /**
     * Only stores the module and the provider; calling it has no other effect.
     */
    public static ProvideModule_ProvideDocumentWalletServiceFactory create(ProvideModule module, Provider<NetworkManager> networkManagerProvider) {
        return new ProvideModule_ProvideDocumentWalletServiceFactory(module, networkManagerProvider);
    }

    /**
     * The service is checked with Preconditions.checkNotNull before return, so callers of this
     * static form get the same check as get().
     */
    public static ServiceDocumentWallet provideDocumentWalletService(ProvideModule module, NetworkManager networkManager) {
        ServiceDocumentWallet service = module.provideDocumentWalletService(networkManager);
        Preconditions.checkNotNull(service);
        return service;
    }

    /**
     * Each call resolves a NetworkManager and asks the module again with no caching here, so the
     * service is rebuilt or reused exactly as provideDocumentWalletService decides.
     */
    @Override
    public ServiceDocumentWallet get() {
        return provideDocumentWalletService(this.module, this.networkManagerProvider.get());
    }
}
