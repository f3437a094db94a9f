/*
 * Supplies a TimelineTrashImpl by calling TimelineTrashProvideModule.provideTimelineTrashImpl,
 * which is a different module method from the family variant in the same package. The constructor
 * or create keeps the module and seven providers. Each get() asks every provider for one value,
 * forwards those values to the module method and returns the result after
 * Preconditions.checkNotNull. No result is kept, so repeated get() calls repeat the whole provider
 * and module sequence. The static provideTimelineTrashImpl accepts concrete instances, so it can
 * be used without any providers.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl;
import com.evsatro.sdk.photos.features.timeline.trash.operations.TimelineTrashFetcher;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineTrashProvideModule_ProvideTimelineTrashImplFactory implements Factory {
  /**
   * Receives every provideTimelineTrashImpl call made through this factory. It is fixed at
   * construction.
   */
  private final TimelineTrashProvideModule module;

  /**
   * Each of the seven providers is dereferenced only inside get(), once per call. The constructor
   * does not reject nulls, so a missing provider fails with a NullPointerException at get() time
   * rather than at construction.
   */
  private final Provider<PhotoBackendScanner> photoBackendScannerProvider;

  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  private final Provider<TimelineTrashFetcher> timelineTrashFetcherProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Assignment only. Dependencies are neither resolved nor checked here, so constructing the
   * factory costs nothing and cannot fail on their account.
   */
  public TimelineTrashProvideModule_ProvideTimelineTrashImplFactory(
      TimelineTrashProvideModule module, Provider<PhotoBackendScanner> photoBackendScannerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider,
      Provider<TimelineTrashFetcher> timelineTrashFetcherProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.photoBackendScannerProvider = photoBackendScannerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.timelineTrashFetcherProvider = timelineTrashFetcherProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Same as calling the constructor with these eight arguments.
   */
  public static TimelineTrashProvideModule_ProvideTimelineTrashImplFactory create(
      TimelineTrashProvideModule module, Provider<PhotoBackendScanner> photoBackendScannerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider,
      Provider<TimelineTrashFetcher> timelineTrashFetcherProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new TimelineTrashProvideModule_ProvideTimelineTrashImplFactory(module, photoBackendScannerProvider, credentialRepositoryProvider, timelineTrashFetcherProvider, sessionManagerProvider, networkRepositoryProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * An exception from the module method propagates as is and skips the check. A null result makes
   * checkNotNull throw, so callers never receive null from this path.
   */
  public static TimelineTrashImpl provideTimelineTrashImpl(TimelineTrashProvideModule instance,
      PhotoBackendScanner photoBackendScanner, PhotosCredentialRepository credentialRepository,
      TimelineTrashFetcher timelineTrashFetcher, SessionManager sessionManager,
      TimelineNetworkRepository networkRepository, TimelineDatabaseRepository databaseRepository,
      LoggerWrapper logger) {
    TimelineTrashImpl timelineTrashImpl = instance.provideTimelineTrashImpl(photoBackendScanner, credentialRepository, timelineTrashFetcher, sessionManager, networkRepository, databaseRepository, logger);
    // Keep this check before the return, so every instance returned from here has passed
    // Preconditions.checkNotNull.
    Preconditions.checkNotNull(timelineTrashImpl);
    return timelineTrashImpl;
  }

  @Override
  public TimelineTrashImpl get() {
    // Arguments are evaluated left to right: scanner, credentials, fetcher, session, network
    // repository, database repository, logger. An exception from any provider stops the sequence
    // before the module method is reached.
    return provideTimelineTrashImpl(module, photoBackendScannerProvider.get(), credentialRepositoryProvider.get(), timelineTrashFetcherProvider.get(), sessionManagerProvider.get(), networkRepositoryProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }
}
