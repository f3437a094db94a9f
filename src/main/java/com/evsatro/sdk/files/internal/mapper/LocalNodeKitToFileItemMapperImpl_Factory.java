/*
 * Dagger factory that builds LocalNodeKitToFileItemMapperImpl from providers of its three
 * dependencies. create wraps the providers, newInstance calls the mapper's constructor directly,
 * and get resolves every provider and passes the results to newInstance.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalNodeKitToFileItemMapperImpl_Factory implements Factory {
    /**
     * Providers are held unresolved and are only asked for values when get runs.
     */
    private final Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider;
    private final Provider<InternalOfflineStateToFileItemOfflineStateMapper> internalOfflineStateToFileItemOfflineStateMapperProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public LocalNodeKitToFileItemMapperImpl_Factory(Provider<FileInfoTypeToFileItemFileTypeMapper> provider, Provider<InternalOfflineStateToFileItemOfflineStateMapper> provider2, Provider<LoggerWrapper> provider3) {
        this.fileInfoTypeMapperProvider = provider;
        this.internalOfflineStateToFileItemOfflineStateMapperProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static LocalNodeKitToFileItemMapperImpl_Factory create(Provider<FileInfoTypeToFileItemFileTypeMapper> provider, Provider<InternalOfflineStateToFileItemOfflineStateMapper> provider2, Provider<LoggerWrapper> provider3) {
        return new LocalNodeKitToFileItemMapperImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Argument order matches the mapper's constructor: file-type mapper, offline-state mapper,
     * then logger.
     */
    public static LocalNodeKitToFileItemMapperImpl newInstance(FileInfoTypeToFileItemFileTypeMapper fileInfoTypeToFileItemFileTypeMapper, InternalOfflineStateToFileItemOfflineStateMapper internalOfflineStateToFileItemOfflineStateMapper, LoggerWrapper loggerWrapper) {
        return new LocalNodeKitToFileItemMapperImpl(fileInfoTypeToFileItemFileTypeMapper, internalOfflineStateToFileItemOfflineStateMapper, loggerWrapper);
    }

    @Override
    public LocalNodeKitToFileItemMapperImpl get() {
        // Each call builds a new mapper; whether its dependencies are shared with other mappers
        // depends on each provider's scope.
        return newInstance(this.fileInfoTypeMapperProvider.get(), this.internalOfflineStateToFileItemOfflineStateMapperProvider.get(), this.loggerProvider.get());
    }
}
