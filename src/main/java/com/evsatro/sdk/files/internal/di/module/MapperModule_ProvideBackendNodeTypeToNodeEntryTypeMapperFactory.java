/*
 * Supplies a BackendNodeTypeToNodeEntryTypeMapper to Dagger's object graph by delegating to
 * MapperModule. get() pulls a LoggerWrapper from its Provider and hands it, together with the
 * stored module, to the static provide method, which calls the module and rejects a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * The logger is resolved lazily: it is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackendNodeTypeToNodeEntryTypeMapper get() {
    // Nothing is cached here, so every get() call asks the module again; whether the same mapper
    // comes back depends on MapperModule.
    return provideBackendNodeTypeToNodeEntryTypeMapper(module, loggerProvider.get());
  }

  public static MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory create(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideBackendNodeTypeToNodeEntryTypeMapperFactory(module, loggerProvider);
  }

  /**
   * Static so a caller that already holds a logger can get the mapper without a Provider. The
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BackendNodeTypeToNodeEntryTypeMapper provideBackendNodeTypeToNodeEntryTypeMapper(
      MapperModule instance, LoggerWrapper logger) {
    BackendNodeTypeToNodeEntryTypeMapper mapper = instance.provideBackendNodeTypeToNodeEntryTypeMapper(logger);
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
