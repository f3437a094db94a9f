/*
 * Supplies a TimelineTrashFetcher by calling
 * TimelineTrashProvideModule.provide_TimelineTrashFetcher_Personal, which takes the same three
 * dependency types as the family fetcher's module method. The module and three providers are
 * stored at construction. Each get() resolves all three, hands them to the module method and
 * returns the result after Preconditions.checkNotNull. No result is cached, so each get() builds
 * anew through the module.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.trash.operations.TimelineTrashFetcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory implements Factory {
  /**
   * Target of every provide_TimelineTrashFetcher_Personal call from this factory. It is set once.
   */
  private final TimelineTrashProvideModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Reference assignment only. Providers are first called, and nulls first noticed, in get().
   */
  public TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory(
      TimelineTrashProvideModule module, Provider<NetworkManager> networkManagerProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory create(
      TimelineTrashProvideModule module, Provider<NetworkManager> networkManagerProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory(module, networkManagerProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * Exceptions from the module method propagate unchanged. A null result is turned into a
   * NullPointerException by checkNotNull.
   */
  public static TimelineTrashFetcher provide_TimelineTrashFetcher_Personal(
      TimelineTrashProvideModule instance, NetworkManager networkManager,
      TimelineDatabaseRepository databaseRepository, LoggerWrapper logger) {
    TimelineTrashFetcher timelineTrashFetcher = instance.provide_TimelineTrashFetcher_Personal(networkManager, databaseRepository, logger);
    // Results reach callers only after Preconditions.checkNotNull. Keep the check between the
    // module call and the return.
    Preconditions.checkNotNull(timelineTrashFetcher);
    return timelineTrashFetcher;
  }

  @Override
  public TimelineTrashFetcher get() {
    // Java evaluates these arguments left to right (network manager, database repository, logger).
    // A throwing provider stops the rest and the module method is not called.
    return provide_TimelineTrashFetcher_Personal(module, networkManagerProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }
}
