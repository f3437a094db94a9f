/*
 * Supplies a TimelineTrashImpl by calling
 * TimelineTrashProvideModule.provideFamilyTimelineTrashImpl. The constructor or create stores the
 * module and seven providers. Each get() pulls one value from every provider, passes the seven
 * values to the module method and returns its result once Preconditions.checkNotNull has accepted
 * it. Nothing is cached here, so every get() asks each provider again and calls the module method
 * again. The static provideFamilyTimelineTrashImpl can also be called directly with ready
 * instances, skipping the providers.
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

public final class TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory implements Factory {
  /**
   * This module's provideFamilyTimelineTrashImpl builds every result. The field is held for the
   * life of this factory and used on each get().
   */
  private final TimelineTrashProvideModule module;

  /**
   * The seven Provider fields are read only in get(), with one get() call on each per request.
   * None is checked for null here, so a null provider shows up as a NullPointerException only when
   * get() runs.
   */
  private final Provider<PhotoBackendScanner> photoBackendScannerProvider;

  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  private final Provider<TimelineTrashFetcher> timelineTrashFetcherProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

  private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Only stores references. No provider is called and nothing is validated until get(), so
   * building the factory touches none of the dependencies.
   */
  public TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory(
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
   * Static equivalent of the constructor, passing all eight arguments through in the same order.
   */
  public static TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory create(
      TimelineTrashProvideModule module, Provider<PhotoBackendScanner> photoBackendScannerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider,
      Provider<TimelineTrashFetcher> timelineTrashFetcherProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> networkRepositoryProvider,
      Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory(module, photoBackendScannerProvider, credentialRepositoryProvider, timelineTrashFetcherProvider, sessionManagerProvider, networkRepositoryProvider, databaseRepositoryProvider, loggerProvider);
  }

  /**
   * If the module method throws, the exception reaches the caller unchanged and the check never
   * runs. If it returns null, checkNotNull throws instead of letting null out.
   */
  public static TimelineTrashImpl provideFamilyTimelineTrashImpl(TimelineTrashProvideModule instance,
      PhotoBackendScanner photoBackendScanner, PhotosCredentialRepository credentialRepository,
      TimelineTrashFetcher timelineTrashFetcher, SessionManager sessionManager,
      TimelineNetworkRepository networkRepository, TimelineDatabaseRepository databaseRepository,
      LoggerWrapper logger) {
    TimelineTrashImpl timelineTrashImpl = instance.provideFamilyTimelineTrashImpl(photoBackendScanner, credentialRepository, timelineTrashFetcher, sessionManager, networkRepository, databaseRepository, logger);
    // Every instance handed out passes Preconditions.checkNotNull first. Keep this call between
    // the module method and the return.
    Preconditions.checkNotNull(timelineTrashImpl);
    return timelineTrashImpl;
  }

  @Override
  public TimelineTrashImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in the order scanner,
    // credentials, fetcher, session, network repository, database repository, logger. If one
    // throws, the later providers are not asked and the module method is never called.
    return provideFamilyTimelineTrashImpl(module, photoBackendScannerProvider.get(), credentialRepositoryProvider.get(), timelineTrashFetcherProvider.get(), sessionManagerProvider.get(), networkRepositoryProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }
}
