/*
 * Dagger factory that assembles the document uploader from five dependencies: the Android context,
 * the network component provider, the document wallet service, the core credentials and the logger
 * wrapper. create stores the five providers, and get resolves each of them and hands the values to
 * newInstance, which calls the uploader's constructor directly.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document;

import android.content.Context;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentUploaderImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<CoreCredentials> coreCredentialsProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NetworkComponentProvider> networkComponentProvider;
    private final Provider<ServiceDocumentWallet> serviceDocumentWalletProvider;

    /**
     * Arguments are positional and follow the uploader constructor's order, not the order the
     * fields are declared in; because the provider types differ, the compiler catches a swapped
     * argument.
     */
    public DocumentUploaderImpl_Factory(Provider<Context> provider, Provider<NetworkComponentProvider> provider2, Provider<ServiceDocumentWallet> provider3, Provider<CoreCredentials> provider4, Provider<LoggerWrapper> provider5) {
        this.contextProvider = provider;
        this.networkComponentProvider = provider2;
        this.serviceDocumentWalletProvider = provider3;
        this.coreCredentialsProvider = provider4;
        this.loggerProvider = provider5;
    }

    public static DocumentUploaderImpl_Factory create(Provider<Context> provider, Provider<NetworkComponentProvider> provider2, Provider<ServiceDocumentWallet> provider3, Provider<CoreCredentials> provider4, Provider<LoggerWrapper> provider5) {
        return new DocumentUploaderImpl_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static DocumentUploaderImpl newInstance(Context context, NetworkComponentProvider networkComponentProvider2, ServiceDocumentWallet serviceDocumentWallet, CoreCredentials coreCredentials, LoggerWrapper logger) {
        return new DocumentUploaderImpl(context, networkComponentProvider2, serviceDocumentWallet, coreCredentials, logger);
    }

    @Override
    public DocumentUploaderImpl get() {
        // Each call asks all five providers again, left to right, and builds a fresh uploader;
        // whether a provider hands back a shared object is up to that provider.
        return newInstance(this.contextProvider.get(), this.networkComponentProvider.get(), this.serviceDocumentWalletProvider.get(), this.coreCredentialsProvider.get(), this.loggerProvider.get());
    }
}
