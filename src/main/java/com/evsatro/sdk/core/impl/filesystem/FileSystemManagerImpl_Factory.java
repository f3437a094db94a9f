/*
 * Builds FileSystemManagerImpl objects for Dagger from four providers: an Android context, a
 * crypto manager, a coroutine dispatcher and a logger. The factory stores the providers
 * unresolved. create() wraps them, newInstance() builds a manager from values already at hand, and
 * get() joins the two by fetching one value from each provider and passing them to newInstance().
 */
package com.evsatro.sdk.core.impl.filesystem;

import android.content.Context;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class FileSystemManagerImpl_Factory implements Factory {
    /**
     * Holding providers instead of values means building the factory calls no provider, so no
     * dependency is created until get() runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CryptoManager> cryptoManagerProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public FileSystemManagerImpl_Factory(Provider<Context> provider, Provider<CryptoManager> provider2, Provider<CoroutineDispatcher> provider3, Provider<LoggerWrapper> provider4) {
        this.contextProvider = provider;
        this.cryptoManagerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.loggerProvider = provider4;
    }

    public static FileSystemManagerImpl_Factory create(Provider<Context> contextProvider, Provider<CryptoManager> cryptoManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerWrapperProvider) {
        return new FileSystemManagerImpl_Factory(contextProvider, cryptoManagerProvider, dispatcherProvider, loggerWrapperProvider);
    }

    public static FileSystemManagerImpl newInstance(Context context, CryptoManager cryptoManager, CoroutineDispatcher dispatcher, LoggerWrapper loggerWrapper) {
        return new FileSystemManagerImpl(context, cryptoManager, dispatcher, loggerWrapper);
    }

    @Override
    public FileSystemManagerImpl get() {
        // Java evaluates these arguments left to right, so the context provider runs first and the
        // logger provider last. If one throws, the later ones are never called and no manager is
        // made.
        return newInstance(this.contextProvider.get(), this.cryptoManagerProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
