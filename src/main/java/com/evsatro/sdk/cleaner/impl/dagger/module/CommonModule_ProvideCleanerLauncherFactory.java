/*
 * Adapts CommonModule.provideCleanerLauncher to the Factory interface. get() pulls a LoggerWrapper
 * from the stored provider, hands it to the module, and rejects a null launcher. The module builds
 * a new CleanerLauncherImpl each time and this class keeps no instance, so every get() yields a
 * fresh launcher.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.CleanerLauncher;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideCleanerLauncherFactory implements Factory {
  private final CommonModule module;

  private final Provider<LoggerWrapper> loggerProvider;

  public CommonModule_ProvideCleanerLauncherFactory(CommonModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CleanerLauncher get() {
    // The logger is resolved before the module runs, so a failing logger provider stops the call
    // before any launcher exists.
    return provideCleanerLauncher(module, loggerProvider.get());
  }

  public static CommonModule_ProvideCleanerLauncherFactory create(CommonModule module,
      Provider<LoggerWrapper> loggerProvider) {
    return new CommonModule_ProvideCleanerLauncherFactory(module, loggerProvider);
  }

  // Both get() and direct callers go through here, so the result always passes Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static CleanerLauncher provideCleanerLauncher(CommonModule instance,
      LoggerWrapper logger) {
    CleanerLauncher launcher = instance.provideCleanerLauncher(logger);
    Preconditions.checkNotNullFromProvides(launcher);
    return launcher;
  }
}
