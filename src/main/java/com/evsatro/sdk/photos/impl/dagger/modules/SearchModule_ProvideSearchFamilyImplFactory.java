/*
 * Builds the family SearchImpl from five inputs: a session manager, a timeline network repository,
 * a search network repository, a search database repository and a logger. get() looks up each one
 * from its own provider and passes them, with the held SearchModule, to the static helper. The
 * helper calls the module method and rejects a null result. The factory holds only providers, so
 * nothing is looked up until get() is called, and nothing is cached between calls.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.search.SearchImpl;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchFamilyImplFactory implements Factory<SearchImpl> {
  private final SearchModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TimelineNetworkRepository> timelineNetworkRepositoryProvider;

  private final Provider<SearchNetworkRepository> searchNetworkRepositoryProvider;

  private final Provider<SearchDatabaseRepository> searchDatabaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * The constructor only stores the module and the providers and calls none of them, so a failing
   * dependency shows up only at get().
   */
  public SearchModule_ProvideSearchFamilyImplFactory(SearchModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> timelineNetworkRepositoryProvider,
      Provider<SearchNetworkRepository> searchNetworkRepositoryProvider,
      Provider<SearchDatabaseRepository> searchDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.timelineNetworkRepositoryProvider = timelineNetworkRepositoryProvider;
    this.searchNetworkRepositoryProvider = searchNetworkRepositoryProvider;
    this.searchDatabaseRepositoryProvider = searchDatabaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SearchImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // session, timeline, search network, search database, logger. If one throws, the later ones
    // are not asked and the module method never runs.
    return provideSearchFamilyImpl(module, sessionManagerProvider.get(), timelineNetworkRepositoryProvider.get(), searchNetworkRepositoryProvider.get(), searchDatabaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static SearchModule_ProvideSearchFamilyImplFactory create(SearchModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> timelineNetworkRepositoryProvider,
      Provider<SearchNetworkRepository> searchNetworkRepositoryProvider,
      Provider<SearchDatabaseRepository> searchDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new SearchModule_ProvideSearchFamilyImplFactory(module, sessionManagerProvider, timelineNetworkRepositoryProvider, searchNetworkRepositoryProvider, searchDatabaseRepositoryProvider, loggerProvider);
  }

  public static SearchImpl provideSearchFamilyImpl(SearchModule instance,
      SessionManager sessionManager, TimelineNetworkRepository timelineNetworkRepository,
      SearchNetworkRepository searchNetworkRepository,
      SearchDatabaseRepository searchDatabaseRepository, LoggerWrapper logger) {
    SearchImpl impl = instance.provideSearchFamilyImpl(sessionManager, timelineNetworkRepository, searchNetworkRepository, searchDatabaseRepository, logger);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(impl);
    return impl;
  }
}
