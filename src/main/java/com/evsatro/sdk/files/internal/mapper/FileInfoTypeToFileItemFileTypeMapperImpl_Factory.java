/*
 * Creates FileInfoTypeToFileItemFileTypeMapperImpl objects for Dagger, supplying each with a
 * LoggerWrapper fetched from the held provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileInfoTypeToFileItemFileTypeMapperImpl_Factory implements Factory {
  private final Provider<LoggerWrapper> loggerProvider;

  public FileInfoTypeToFileItemFileTypeMapperImpl_Factory(
      Provider<LoggerWrapper> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FileInfoTypeToFileItemFileTypeMapperImpl get() {
    // Builds a new mapper per call, and the logger provider is asked each time.
    return newInstance(loggerProvider.get());
  }

  public static FileInfoTypeToFileItemFileTypeMapperImpl_Factory create(
      Provider<LoggerWrapper> loggerProvider) {
    return new FileInfoTypeToFileItemFileTypeMapperImpl_Factory(loggerProvider);
  }

  /**
   * Bypasses the provider for callers that already have a logger.
   */
  public static FileInfoTypeToFileItemFileTypeMapperImpl newInstance(LoggerWrapper logger) {
    return new FileInfoTypeToFileItemFileTypeMapperImpl(logger);
  }
}
