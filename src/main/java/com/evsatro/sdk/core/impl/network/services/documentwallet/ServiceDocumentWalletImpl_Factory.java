/*
 * Builds ServiceDocumentWalletImpl for Dagger. The factory holds four providers, and on each get()
 * it pulls one value from each and passes them in constructor order to newInstance. create and the
 * constructor do the same job, while newInstance lets code that already has the values skip the
 * providers.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ServiceDocumentWalletImpl_Factory implements Factory {
    /**
     * Providers are stored rather than resolved, so no dependency is fetched until get() is
     * called.
     */
    private final Provider<CoreCredentials> coreCredentialsProvider;
    private final Provider<NetworkComponentProvider> componentProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public ServiceDocumentWalletImpl_Factory(Provider<CoreCredentials> coreCredentialsProvider, Provider<NetworkComponentProvider> componentProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.coreCredentialsProvider = coreCredentialsProvider;
        this.componentProvider = componentProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ServiceDocumentWalletImpl_Factory create(Provider<CoreCredentials> coreCredentialsProvider, Provider<NetworkComponentProvider> componentProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ServiceDocumentWalletImpl_Factory(coreCredentialsProvider, componentProvider, dispatcherProvider, loggerProvider);
    }

    /**
     * The argument order must match the ServiceDocumentWalletImpl constructor: credentials,
     * network components, dispatcher, logger.
     */
    public static ServiceDocumentWalletImpl newInstance(CoreCredentials coreCredentials, NetworkComponentProvider networkComponentProvider, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        return new ServiceDocumentWalletImpl(coreCredentials, networkComponentProvider, coroutineDispatcher, loggerWrapper);
    }

    @Override
    public ServiceDocumentWalletImpl get() {
        return newInstance(this.coreCredentialsProvider.get(), this.componentProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
