/*
 * Supplies a FileInfoTypeToFileItemFileTypeMapper that MapperModule builds with a LoggerWrapper.
 * get() fetches the logger from its Provider and calls the static provide method, which asks the
 * module for the mapper and rejects null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoTypeToFileItemFileTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * The logger is fetched on each get() call, not held by the factory, so the Provider's scoping
   * decides whether successive mappers share one logger.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FileInfoTypeToFileItemFileTypeMapper get() {
    return provideFileInfoTypeToFileItemFileTypeMapper(module, loggerProvider.get());
  }

  public static MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory create(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideFileInfoTypeToFileItemFileTypeMapperFactory(module, loggerProvider);
  }

  /**
   * Static entry point used by get(). The mapper is handed to Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FileInfoTypeToFileItemFileTypeMapper provideFileInfoTypeToFileItemFileTypeMapper(
      MapperModule instance, LoggerWrapper logger) {
    FileInfoTypeToFileItemFileTypeMapper mapper = instance.provideFileInfoTypeToFileItemFileTypeMapper(logger);
    // Fails with NullPointerException on a null module result, so get() never yields null.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
