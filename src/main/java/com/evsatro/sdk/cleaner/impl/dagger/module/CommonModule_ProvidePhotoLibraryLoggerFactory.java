/*
 * Adapts CommonModule.providePhotoLibraryLogger to the Factory interface. get() fetches the parent
 * LoggerWrapper from the stored provider, lets the module derive a child named "Cl" from it, and
 * null-checks the child. The factory keeps no logger, so each get() calls createChild on the
 * parent again.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvidePhotoLibraryLoggerFactory implements Factory {
  private final CommonModule module;

  // Provides the parent logger, not the child logger that this factory returns.
  private final Provider<LoggerWrapper> loggerWrapperProvider;

  public CommonModule_ProvidePhotoLibraryLoggerFactory(CommonModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    this.module = module;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  @Override
  public LoggerWrapper get() {
    return providePhotoLibraryLogger(module, loggerWrapperProvider.get());
  }

  public static CommonModule_ProvidePhotoLibraryLoggerFactory create(CommonModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    return new CommonModule_ProvidePhotoLibraryLoggerFactory(module, loggerWrapperProvider);
  }

  // Both get() and direct callers go through here, so the child logger always passes Preconditions.checkNotNullFromProvides before
  // it is returned.
  public static LoggerWrapper providePhotoLibraryLogger(CommonModule instance,
      LoggerWrapper loggerWrapper) {
    LoggerWrapper logger = instance.providePhotoLibraryLogger(loggerWrapper);
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
