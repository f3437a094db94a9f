/*
 * Supplies the mapper from a node entry type to a backend node type, which MapperModule builds
 * from a logger. get fetches the logger from its provider and routes through the static provide
 * method, which adds a null check on the module's result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntryTypeToBackendNodeTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  public static MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory create(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideNodeEntryTypeToBackendNodeTypeMapperFactory(module, loggerProvider);
  }

  public static NodeEntryTypeToBackendNodeTypeMapper provideNodeEntryTypeToBackendNodeTypeMapper(
      MapperModule module, LoggerWrapper logger) {
    NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper = module.provideNodeEntryTypeToBackendNodeTypeMapper(logger);
    // A null return from the module fails here with NullPointerException.
    Preconditions.checkNotNull(nodeEntryTypeMapper);
    return nodeEntryTypeMapper;
  }

  @Override
  public NodeEntryTypeToBackendNodeTypeMapper get() {
    // No caching: every get fetches the logger again and calls the module again.
    return provideNodeEntryTypeToBackendNodeTypeMapper(module, loggerProvider.get());
  }
}
