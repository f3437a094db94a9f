/*
 * Supplies the string-time-to-millis mapper that other mapper factories here take as a dependency;
 * MapperModule builds it through provideRfc1123TimeToMillisMapper from a logger. get fetches the
 * logger and goes through the static provide method, which null-checks the module's result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideRfc1123TimeToMillisMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideRfc1123TimeToMillisMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  public static MapperModule_ProvideRfc1123TimeToMillisMapperFactory create(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideRfc1123TimeToMillisMapperFactory(module, loggerProvider);
  }

  public static StrTimeToMillisMapper provideRfc1123TimeToMillisMapper(MapperModule module,
      LoggerWrapper logger) {
    // The declared type is the general StrTimeToMillisMapper, so callers depend only on that type,
    // not on what the module builds.
    StrTimeToMillisMapper strTimeToMillisMapper = module.provideRfc1123TimeToMillisMapper(logger);
    Preconditions.checkNotNull(strTimeToMillisMapper);
    return strTimeToMillisMapper;
  }

  @Override
  public StrTimeToMillisMapper get() {
    // Each get asks the logger provider and the module again; no instance is kept.
    return provideRfc1123TimeToMillisMapper(module, loggerProvider.get());
  }
}
