/*
 * Produces an OperationRepository by collecting nine dependencies and passing them with
 * RepositoryModule to its provideOperationRepository method. On each get call, eight of them are
 * resolved from their providers. The SyncService stays behind a Lazy, so it is only built when the
 * repository first asks for it. The constructor and create only store providers, so nothing is
 * resolved until get runs. The static helper rejects a null result before returning it.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class RepositoryModule_ProvideOperationRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> databaseProvider;

  private final Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider;

  /**
   * Kept as a Provider, not as an instance, so get can defer it through DoubleCheck.lazy. For a
   * given Lazy, that wrapper calls the provider at most once and caches the service.
   */
  private final Provider<SyncService> syncServiceProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<IncrementalSync> incrementalSyncProvider;

  /**
   * This field holds the LinksProvider provider; it is resolved like the other eager dependencies
   * and passed as the linksProvider argument.
   */
  private final Provider<LinksProvider> linksProvider;

  private final Provider<HistorySender> historySenderProvider;

  private final Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Storing the providers calls none of them, so building this factory does not construct any
   * dependency.
   */
  public RepositoryModule_ProvideOperationRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> databaseProvider, Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<IncrementalSync> incrementalSyncProvider, Provider<LinksProvider> linksProvider,
      Provider<HistorySender> historySenderProvider,
      Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.nodeToUrlMapperProvider = nodeToUrlMapperProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.incrementalSyncProvider = incrementalSyncProvider;
    this.linksProvider = linksProvider;
    this.historySenderProvider = historySenderProvider;
    this.nodeDtoToLocalNodeEntityMapperProvider = nodeDtoToLocalNodeEntityMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OperationRepository get() {
    // The SyncService provider is never called here. It is handed whole to DoubleCheck.lazy, and whatever
    // that yields becomes the a_2 argument named scope. The other providers run left to right, so
    // one that throws stops the rest from being called.
    return provideOperationRepository(module, databaseProvider.get(), nodeToUrlMapperProvider.get(), DoubleCheck.lazy(syncServiceProvider), sessionRepositoryProvider.get(), incrementalSyncProvider.get(), linksProvider.get(), historySenderProvider.get(), nodeDtoToLocalNodeEntityMapperProvider.get(), loggerProvider.get());
  }

  /**
   * Delegates to the constructor with the same ten arguments in the same order.
   */
  public static RepositoryModule_ProvideOperationRepositoryFactory create(RepositoryModule module,
      Provider<FileDatabase> databaseProvider, Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<IncrementalSync> incrementalSyncProvider, Provider<LinksProvider> linksProvider,
      Provider<HistorySender> historySenderProvider,
      Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new RepositoryModule_ProvideOperationRepositoryFactory(module, databaseProvider, nodeToUrlMapperProvider, syncServiceProvider, sessionRepositoryProvider, incrementalSyncProvider, linksProvider, historySenderProvider, nodeDtoToLocalNodeEntityMapperProvider, loggerProvider);
  }

  /**
   * The Lazy comes third, between the URL mapper and the session repository. A caller with
   * already-resolved dependencies must keep that order to match the module method.
   */
  public static OperationRepository provideOperationRepository(RepositoryModule instance,
      FileDatabase database, NodeEntityToUrlMapper nodeToUrlMapper,
      Lazy scope, SessionRepository sessionRepository, IncrementalSync incrementalSync,
      LinksProvider linksProvider, HistorySender historySender,
      NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper, LoggerWrapper logger) {
    // The reference given to Preconditions.checkNotNullFromProvides is the one returned; the result of that call is not kept.
    OperationRepository repository = instance.provideOperationRepository(database, nodeToUrlMapper, scope, sessionRepository, incrementalSync, linksProvider, historySender, nodeDtoToLocalNodeEntityMapper, logger);
    // A null from the module method becomes a NullPointerException here and is never returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
