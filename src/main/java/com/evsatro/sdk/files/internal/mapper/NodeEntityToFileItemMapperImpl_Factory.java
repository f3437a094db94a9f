/*
 * Dagger factory for NodeEntityToFileItemMapperImpl. create wraps the two providers. get() pulls a
 * value from each provider on every call and passes both to newInstance, so any scoping or reuse
 * of the dependencies is decided by the providers, not by this class.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeEntityToFileItemMapperImpl_Factory implements Factory {
    private final Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public NodeEntityToFileItemMapperImpl_Factory(Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider, Provider<LoggerWrapper> loggerProvider) {
        this.fileInfoTypeMapperProvider = fileInfoTypeMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    public static NodeEntityToFileItemMapperImpl_Factory create(Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider, Provider<LoggerWrapper> loggerProvider) {
        return new NodeEntityToFileItemMapperImpl_Factory(fileInfoTypeMapperProvider, loggerProvider);
    }

    /**
     * Builds the mapper directly from already resolved dependencies, bypassing the providers. This
     * is usable where the caller holds the instances itself.
     */
    public static NodeEntityToFileItemMapperImpl newInstance(FileInfoTypeToFileItemFileTypeMapper fileInfoTypeToFileItemFileTypeMapper, LoggerWrapper loggerWrapper) {
        return new NodeEntityToFileItemMapperImpl(fileInfoTypeToFileItemFileTypeMapper, loggerWrapper);
    }

    @Override
    public NodeEntityToFileItemMapperImpl get() {
        // A new mapper is constructed on each call. Whether its type mapper and logger are shared
        // depends on what the providers return.
        return newInstance(this.fileInfoTypeMapperProvider.get(), this.loggerProvider.get());
    }
}
