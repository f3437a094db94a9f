/*
 * Builds BackendFileTypeToNodeFileTypeMapperImpl instances for Dagger, giving each one the logger
 * drawn from the stored provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackendFileTypeToNodeFileTypeMapperImpl_Factory implements Factory {
  private final Provider<LoggerWrapper> loggerProvider;

  public BackendFileTypeToNodeFileTypeMapperImpl_Factory(Provider<LoggerWrapper> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackendFileTypeToNodeFileTypeMapperImpl get() {
    // Asks the provider for a logger on every call and returns a new mapper, so this factory keeps
    // no instance of its own.
    return newInstance(loggerProvider.get());
  }

  public static BackendFileTypeToNodeFileTypeMapperImpl_Factory create(
      Provider<LoggerWrapper> loggerProvider) {
    return new BackendFileTypeToNodeFileTypeMapperImpl_Factory(loggerProvider);
  }

  /**
   * Builds the mapper directly for callers that already hold a logger, with no provider involved.
   */
  public static BackendFileTypeToNodeFileTypeMapperImpl newInstance(LoggerWrapper logger) {
    return new BackendFileTypeToNodeFileTypeMapperImpl(logger);
  }
}
