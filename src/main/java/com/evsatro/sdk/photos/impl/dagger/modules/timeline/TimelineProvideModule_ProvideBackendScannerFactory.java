/*
 * Wraps the module's provideBackendScanner method as a Factory. The constructor stores the module
 * and one Provider per argument. Each get() call asks every Provider for a value and forwards the
 * values to the static provideBackendScanner, which calls the module and rejects a null result.
 * Nothing is cached here, so each get() makes the module build a new PhotoBackendScannerImpl.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideBackendScannerFactory implements Factory {
  private final TimelineProvideModule module;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public TimelineProvideModule_ProvideBackendScannerFactory(TimelineProvideModule module,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PhotoBackendScanner get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // preferences, network, database, logger before the module runs.
    return provideBackendScanner(module, preferencesRepositoryProvider.get(), networkRepositoryProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static TimelineProvideModule_ProvideBackendScannerFactory create(
      TimelineProvideModule module,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    // A named constructor only; it checks none of its arguments.
    return new TimelineProvideModule_ProvideBackendScannerFactory(module, preferencesRepositoryProvider, networkRepositoryProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * Static so that callers already holding resolved values can build the scanner without going
   * through the Provider fields.
   */
  public static PhotoBackendScanner provideBackendScanner(TimelineProvideModule instance,
      PreferencesRepository preferencesRepository, TimelineNetworkRepository networkRepository,
      TimelineDatabaseRepository databaseRepository, LoggerWrapper logger) {
    PhotoBackendScanner scanner = instance.provideBackendScanner(preferencesRepository, networkRepository, databaseRepository, logger);
    // Throws a NullPointerException if the module returned null, so a null scanner never leaves
    // this method.
    Preconditions.checkNotNullFromProvides(scanner);
    return scanner;
  }
}
