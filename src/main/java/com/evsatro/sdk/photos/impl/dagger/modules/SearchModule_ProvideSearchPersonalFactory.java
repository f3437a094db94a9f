/*
 * Builds the personal Search in one step from a session manager, a timeline network repository, a
 * search network repository, a search database repository and a logger. The family side instead
 * builds a SearchImpl first and turns it into Search through a second factory. get() looks up the
 * five providers and passes them, with the held SearchModule, to provideSearchPersonal, which must
 * return a non-null value. Nothing is cached here; each get() asks every provider and the module
 * again.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchPersonalFactory implements Factory<Search> {
  private final SearchModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TimelineNetworkRepository> timelineNetworkRepositoryProvider;

  private final Provider<SearchNetworkRepository> searchNetworkRepositoryProvider;

  private final Provider<SearchDatabaseRepository> searchDatabaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Stores the providers without calling them, so a failing dependency only shows up when get() is
   * first called.
   */
  public SearchModule_ProvideSearchPersonalFactory(SearchModule module,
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
  public Search get() {
    // Arguments are evaluated left to right, session manager first and logger last. An exception
    // from any provider stops the later lookups and skips the module call.
    return provideSearchPersonal(module, sessionManagerProvider.get(), timelineNetworkRepositoryProvider.get(), searchNetworkRepositoryProvider.get(), searchDatabaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static SearchModule_ProvideSearchPersonalFactory create(SearchModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimelineNetworkRepository> timelineNetworkRepositoryProvider,
      Provider<SearchNetworkRepository> searchNetworkRepositoryProvider,
      Provider<SearchDatabaseRepository> searchDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new SearchModule_ProvideSearchPersonalFactory(module, sessionManagerProvider, timelineNetworkRepositoryProvider, searchNetworkRepositoryProvider, searchDatabaseRepositoryProvider, loggerProvider);
  }

  public static Search provideSearchPersonal(SearchModule instance, SessionManager sessionManager,
      TimelineNetworkRepository timelineNetworkRepository,
      SearchNetworkRepository searchNetworkRepository,
      SearchDatabaseRepository searchDatabaseRepository, LoggerWrapper logger) {
    // The result is typed as Search, so this factory produces no SearchImpl binding for the
    // personal side.
    Search search = instance.provideSearchPersonal(sessionManager, timelineNetworkRepository, searchNetworkRepository, searchDatabaseRepository, logger);
    Preconditions.checkNotNull(search);
    return search;
  }
}
