/*
 * Supplies BackendNodeTypeToNodeEntryTypeMapperImpl objects to Dagger; get resolves the logger
 * through the held provider and hands it to newInstance, which calls the constructor.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackendNodeTypeToNodeEntryTypeMapperImpl_Factory implements Factory {
  /**
   * A provider is held rather than a resolved logger, so each get call resolves the logger again.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public BackendNodeTypeToNodeEntryTypeMapperImpl_Factory(Provider<LoggerWrapper> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackendNodeTypeToNodeEntryTypeMapperImpl get() {
    return newInstance(loggerProvider.get());
  }

  public static BackendNodeTypeToNodeEntryTypeMapperImpl_Factory create(
      Provider<LoggerWrapper> loggerProvider) {
    return new BackendNodeTypeToNodeEntryTypeMapperImpl_Factory(loggerProvider);
  }

  /**
   * Lets callers that already have a logger build the mapper without a provider.
   */
  public static BackendNodeTypeToNodeEntryTypeMapperImpl newInstance(LoggerWrapper logger) {
    return new BackendNodeTypeToNodeEntryTypeMapperImpl(logger);
  }
}
