/*
 * Supplies a MillisToIsoTimeMapper that MapperModule builds with a LoggerWrapper. get() resolves
 * the logger from its Provider and passes it, with the stored module, to the static provide
 * method, which returns the module's mapper after a null check.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideMillisToIsoTimeMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * Read only in get(), so the logger is requested when a mapper is provided, not when the factory
   * is built.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideMillisToIsoTimeMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MillisToIsoTimeMapper get() {
    return provideMillisToIsoTimeMapper(module, loggerProvider.get());
  }

  public static MapperModule_ProvideMillisToIsoTimeMapperFactory create(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideMillisToIsoTimeMapperFactory(module, loggerProvider);
  }

  /**
   * Static entry used by get(). The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static MillisToIsoTimeMapper provideMillisToIsoTimeMapper(MapperModule instance,
      LoggerWrapper logger) {
    MillisToIsoTimeMapper mapper = instance.provideMillisToIsoTimeMapper(logger);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
