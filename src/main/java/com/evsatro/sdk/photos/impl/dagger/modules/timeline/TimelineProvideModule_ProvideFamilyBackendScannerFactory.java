/*
 * Adapts the module's provideFamilyBackendScanner to a Factory. get() resolves the four Providers,
 * passes their values through the static method to the module, and returns the scanner after a
 * null check. The field types carry no qualifier, so whether the family-qualified preferences,
 * network and database bindings arrive depends entirely on the Providers given to create.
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

public final class TimelineProvideModule_ProvideFamilyBackendScannerFactory implements Factory {
  private final TimelineProvideModule module;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public TimelineProvideModule_ProvideFamilyBackendScannerFactory(TimelineProvideModule module,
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
    // Every call queries all four Providers again and makes the module build a new
    // PhotoBackendScannerImpl, because this class keeps no instance.
    return provideFamilyBackendScanner(module, preferencesRepositoryProvider.get(), networkRepositoryProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static TimelineProvideModule_ProvideFamilyBackendScannerFactory create(
      TimelineProvideModule module,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    // A named constructor only; the Providers are stored as given, without checks.
    return new TimelineProvideModule_ProvideFamilyBackendScannerFactory(module, preferencesRepositoryProvider, networkRepositoryProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * Static so that callers holding resolved values can skip the Provider fields and reach the
   * module directly.
   */
  public static PhotoBackendScanner provideFamilyBackendScanner(TimelineProvideModule instance,
      PreferencesRepository preferencesRepository, TimelineNetworkRepository networkRepository,
      TimelineDatabaseRepository databaseRepository, LoggerWrapper logger) {
    PhotoBackendScanner scanner = instance.provideFamilyBackendScanner(preferencesRepository, networkRepository, databaseRepository, logger);
    // A null from the module becomes a NullPointerException here instead of entering the object
    // graph.
    Preconditions.checkNotNullFromProvides(scanner);
    return scanner;
  }
}
