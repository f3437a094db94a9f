/*
 * Supplies a StrTimeToMillisMapper through MapperModule's provideIso8601TimeToMillisMapper method,
 * passing it a LoggerWrapper. get() resolves the logger from its Provider and calls the static
 * provide method, which returns the module's mapper after a null check.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideIso8601TimeToMillisMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideIso8601TimeToMillisMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StrTimeToMillisMapper get() {
    // The Provider is resolved on each call, not at construction, so the logger need not exist
    // when the factory is created.
    return provideIso8601TimeToMillisMapper(module, loggerProvider.get());
  }

  public static MapperModule_ProvideIso8601TimeToMillisMapperFactory create(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideIso8601TimeToMillisMapperFactory(module, loggerProvider);
  }

  /**
   * The module method is named provideIso8601TimeToMillisMapper, but its result is a
   * StrTimeToMillisMapper. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static StrTimeToMillisMapper provideIso8601TimeToMillisMapper(MapperModule instance,
      LoggerWrapper logger) {
    StrTimeToMillisMapper mapper = instance.provideIso8601TimeToMillisMapper(logger);
    // A null module result stops here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
