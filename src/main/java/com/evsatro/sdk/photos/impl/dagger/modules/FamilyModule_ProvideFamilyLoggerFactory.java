/*
 * Dagger Factory for the family logger. get() takes a LoggerWrapper from its provider and passes
 * it to the static provideFamilyLogger, which has FamilyModule create the "Family" child and
 * checks it for null. create is a static form of the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyModule_ProvideFamilyLoggerFactory implements Factory {
  private final FamilyModule module;

  /**
   * The parent wrapper is fetched on each get() call, not at construction.
   */
  private final Provider<LoggerWrapper> loggerWrapperProvider;

  public FamilyModule_ProvideFamilyLoggerFactory(FamilyModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    this.module = module;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  @Override
  public LoggerWrapper get() {
    // createChild is invoked again on every call, because this factory keeps no result.
    return provideFamilyLogger(module, loggerWrapperProvider.get());
  }

  public static FamilyModule_ProvideFamilyLoggerFactory create(FamilyModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    return new FamilyModule_ProvideFamilyLoggerFactory(module, loggerWrapperProvider);
  }

  /**
   * Static form, usable without a factory. The child logger passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static LoggerWrapper provideFamilyLogger(FamilyModule instance,
      LoggerWrapper loggerWrapper) {
    LoggerWrapper familyLogger = instance.provideFamilyLogger(loggerWrapper);
    // A null child logger fails here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(familyLogger);
    return familyLogger;
  }
}
