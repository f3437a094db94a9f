/*
 * Supplies a TimelineTrashFetcher by calling
 * TimelineTrashProvideModule.provide_TimelineTrashFetcher_Family. The factory keeps the module and
 * three providers. Each get() fetches a network manager, database repository and logger, passes
 * them to the module method and returns its result after Preconditions.checkNotNull. Nothing is
 * cached between calls.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.trash.operations.TimelineTrashFetcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory implements Factory {
  /**
   * Module whose provide_TimelineTrashFetcher_Family creates each fetcher. Fixed for this
   * factory's lifetime.
   */
  private final TimelineTrashProvideModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Only stores the references. Providers are not called and nulls are not rejected until get().
   */
  public TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory(
      TimelineTrashProvideModule module, Provider<NetworkManager> networkManagerProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory create(
      TimelineTrashProvideModule module, Provider<NetworkManager> networkManagerProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory(module, networkManagerProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * A null from the module method makes checkNotNull throw. An exception from the module method
   * passes straight through.
   */
  public static TimelineTrashFetcher provide_TimelineTrashFetcher_Family(
      TimelineTrashProvideModule instance, NetworkManager networkManager,
      TimelineDatabaseRepository databaseRepository, LoggerWrapper logger) {
    TimelineTrashFetcher timelineTrashFetcher = instance.provide_TimelineTrashFetcher_Family(networkManager, databaseRepository, logger);
    // Every returned fetcher passes Preconditions.checkNotNull first. Keep this check ahead of the
    // return.
    Preconditions.checkNotNull(timelineTrashFetcher);
    return timelineTrashFetcher;
  }

  @Override
  public TimelineTrashFetcher get() {
    // Providers are asked left to right (network manager, database repository, logger). If one
    // throws, the rest are skipped and no fetcher is built.
    return provide_TimelineTrashFetcher_Family(module, networkManagerProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }
}
