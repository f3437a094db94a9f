/*
 * Supplies an InternalOfflineStateToFileItemOfflineStateMapper that MapperModule builds with a
 * LoggerWrapper. create() or the constructor stores the module and the logger's Provider. get()
 * resolves the logger and calls the static provide method, which asks the module for the mapper
 * and fails with NullPointerException on null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.InternalOfflineStateToFileItemOfflineStateMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * The logger is fetched on each get() call, so the Provider's scoping decides whether mappers
   * share one logger.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InternalOfflineStateToFileItemOfflineStateMapper get() {
    // Nothing is cached in this factory; every get() reaches the module again.
    return provideInternalOfflineStateToFileItemOfflineStateMapper(module, loggerProvider.get());
  }

  public static MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory create(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideInternalOfflineStateToFileItemOfflineStateMapperFactory(module, loggerProvider);
  }

  /**
   * Static path shared with get(). The mapper goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static InternalOfflineStateToFileItemOfflineStateMapper provideInternalOfflineStateToFileItemOfflineStateMapper(
      MapperModule instance, LoggerWrapper logger) {
    InternalOfflineStateToFileItemOfflineStateMapper mapper = instance.provideInternalOfflineStateToFileItemOfflineStateMapper(logger);
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
