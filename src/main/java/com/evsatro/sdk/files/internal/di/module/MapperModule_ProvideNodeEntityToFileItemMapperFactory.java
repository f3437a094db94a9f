/*
 * Supplies the mapper from a node entity to a file item, which MapperModule builds from a
 * file-info type mapper and a logger. get resolves both providers on each call and passes them to
 * the static provide method, which delegates to the module and throws if it returns null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoTypeToFileItemFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideNodeEntityToFileItemMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * Resolved only inside get, so the file-info type mapper is looked up per call rather than at
   * construction.
   */
  private final Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideNodeEntityToFileItemMapperFactory(MapperModule module,
      Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.fileInfoTypeMapperProvider = fileInfoTypeMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MapperModule_ProvideNodeEntityToFileItemMapperFactory create(MapperModule module,
      Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideNodeEntityToFileItemMapperFactory(module, fileInfoTypeMapperProvider, loggerProvider);
  }

  public static NodeEntityToFileItemMapper provideNodeEntityToFileItemMapper(MapperModule module,
      FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper, LoggerWrapper logger) {
    NodeEntityToFileItemMapper nodeFileItemMapper = module.provideNodeEntityToFileItemMapper(fileInfoTypeMapper, logger);
    // Turns a null module result into a NullPointerException here instead of letting a null mapper
    // reach callers.
    Preconditions.checkNotNull(nodeFileItemMapper);
    return nodeFileItemMapper;
  }

  @Override
  public NodeEntityToFileItemMapper get() {
    return provideNodeEntityToFileItemMapper(module, fileInfoTypeMapperProvider.get(), loggerProvider.get());
  }
}
