/*
 * Supplies InternalOfflineStateToFileItemOfflineStateMapperImpl instances to Dagger, wiring each
 * one with the LoggerWrapper its provider returns.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InternalOfflineStateToFileItemOfflineStateMapperImpl_Factory implements Factory {
  private final Provider<LoggerWrapper> loggerProvider;

  public InternalOfflineStateToFileItemOfflineStateMapperImpl_Factory(
      Provider<LoggerWrapper> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InternalOfflineStateToFileItemOfflineStateMapperImpl get() {
    // Nothing is cached here: each call resolves the logger again and constructs a new
    // offline-state mapper.
    return newInstance(loggerProvider.get());
  }

  public static InternalOfflineStateToFileItemOfflineStateMapperImpl_Factory create(
      Provider<LoggerWrapper> loggerProvider) {
    return new InternalOfflineStateToFileItemOfflineStateMapperImpl_Factory(loggerProvider);
  }

  /**
   * Direct construction for callers that already hold a logger, with no provider involved.
   */
  public static InternalOfflineStateToFileItemOfflineStateMapperImpl newInstance(
      LoggerWrapper logger) {
    return new InternalOfflineStateToFileItemOfflineStateMapperImpl(logger);
  }
}
