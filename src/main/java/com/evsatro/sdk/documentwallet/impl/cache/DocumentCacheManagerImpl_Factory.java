/*
 * Dagger-style factory that builds a DocumentCacheManagerImpl from a file system manager, the
 * wallet database, an Android Context and a logger. Each dependency is held as a Provider and
 * resolved only when get() runs. create and the constructor are interchangeable ways to build the
 * factory, while newInstance takes ready instances and calls the implementation's constructor
 * directly.
 */
package com.evsatro.sdk.documentwallet.impl.cache;

import android.content.Context;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentCacheManagerImpl_Factory implements Factory {
    private final Provider<FileSystemManager> fileSystemManagerProvider;
    private final Provider<DocumentWalletDatabase> databaseProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Argument order must match create and newInstance. All four types differ, so a mix-up fails
     * to compile.
     */
    public DocumentCacheManagerImpl_Factory(Provider<FileSystemManager> fileSystemManagerProvider, Provider<DocumentWalletDatabase> databaseProvider, Provider<Context> contextProvider, Provider<LoggerWrapper> loggerProvider) {
        this.fileSystemManagerProvider = fileSystemManagerProvider;
        this.databaseProvider = databaseProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    public static DocumentCacheManagerImpl_Factory create(Provider<FileSystemManager> provider, Provider<DocumentWalletDatabase> provider2, Provider<Context> provider3, Provider<LoggerWrapper> provider4) {
        return new DocumentCacheManagerImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static DocumentCacheManagerImpl newInstance(FileSystemManager fileSystemManager, DocumentWalletDatabase documentWalletDatabase, Context context, LoggerWrapper loggerWrapper) {
        return new DocumentCacheManagerImpl(fileSystemManager, documentWalletDatabase, context, loggerWrapper);
    }

    @Override
    public DocumentCacheManagerImpl get() {
        // Resolves all four providers on each call and caches nothing, so each call returns a new
        // DocumentCacheManagerImpl.
        return newInstance(this.fileSystemManagerProvider.get(), this.databaseProvider.get(), this.contextProvider.get(), this.loggerProvider.get());
    }
}
