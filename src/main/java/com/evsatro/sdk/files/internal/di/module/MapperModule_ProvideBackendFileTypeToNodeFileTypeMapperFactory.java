/*
 * Wraps MapperModule's backend-file-type mapper method in a Dagger Factory so an injector can
 * request the mapper through get(). The constructor and create only store the module and the
 * logger Provider. The static method serves callers that already hold a LoggerWrapper and need no
 * factory instance.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.BackendFileTypeToNodeFileTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies BackendFileTypeToNodeFileTypeMapper from MapperModule. The logger is resolved again on
 * every get(). The module's result passes through Preconditions.checkNotNull before it is
 * returned, and nothing is cached between calls.
 */
public final class MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory implements Factory {

    private final MapperModule module;
    private final Provider<LoggerWrapper> loggerProvider;

    public MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory(MapperModule module, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    public static MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory create(MapperModule module, Provider<LoggerWrapper> loggerProvider) {
        return new MapperModule_ProvideBackendFileTypeToNodeFileTypeMapperFactory(module, loggerProvider);
    }

    /**
     * The LoggerWrapper passed here goes unchanged to the module, which gives it to
     * BackendFileTypeToNodeFileTypeMapperImpl.
     */
    public static BackendFileTypeToNodeFileTypeMapper provideBackendFileTypeToNodeFileTypeMapper(MapperModule instance, LoggerWrapper logger) {
        BackendFileTypeToNodeFileTypeMapper mapper = instance.provideBackendFileTypeToNodeFileTypeMapper(logger);
        Preconditions.checkNotNull(mapper);
        return mapper;
    }

    @Override
    public BackendFileTypeToNodeFileTypeMapper get() {
        return provideBackendFileTypeToNodeFileTypeMapper(module, loggerProvider.get());
    }
}
