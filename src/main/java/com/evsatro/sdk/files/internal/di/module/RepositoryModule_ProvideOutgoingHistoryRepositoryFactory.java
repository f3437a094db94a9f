/*
 * Builds the OutgoingHistoryRepository that RepositoryModule defines, from a session repository, a
 * service, links, three history-entity mappers, an IO dispatcher and a logger. The constructor and
 * create only store providers. get resolves them in argument order and passes them to the static
 * helper, which calls the module and rejects a null result with a NullPointerException. The
 * factory caches nothing, so each get call returns whatever the module method returns for those
 * inputs.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies an OutgoingHistoryRepository. The SyncService reaches it only through DoubleCheck.lazy, while
 * the other eight dependencies are fetched on each get call.
 */
public final class RepositoryModule_ProvideOutgoingHistoryRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<SessionRepository> sessionRepoProvider;

  /**
   * Kept as a Provider so it can be wrapped by DoubleCheck.lazy. For a given Lazy, the wrapper
   * calls this provider at most once and caches what it returns.
   */
  private final Provider<SyncService> syncServiceProvider;

  private final Provider<LinksProvider> linksProvider;

  /**
   * The three mapper providers are resolved on every get and passed to the module in patch,
   * create, batched order.
   */
  private final Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider;

  private final Provider<HistoryEntityToNodeCreateReqMapper> entityToCreateReqMapperProvider;

  private final Provider<HistoryEntityToBatchedReqMapper> historyToBatchedOperationProvider;

  /**
   * The dispatcher this provider yields goes to the module unchanged; the factory does not check
   * which one it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Only stores the nine arguments; no provider is called, so building the factory has no side
   * effects on the dependencies.
   */
  public RepositoryModule_ProvideOutgoingHistoryRepositoryFactory(RepositoryModule module,
      Provider<SessionRepository> sessionRepoProvider, Provider<SyncService> syncServiceProvider,
      Provider<LinksProvider> linksProvider,
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCreateReqMapperProvider,
      Provider<HistoryEntityToBatchedReqMapper> historyToBatchedOperationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.sessionRepoProvider = sessionRepoProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.linksProvider = linksProvider;
    this.entityToPatchReqMapperProvider = entityToPatchReqMapperProvider;
    this.entityToCreateReqMapperProvider = entityToCreateReqMapperProvider;
    this.historyToBatchedOperationProvider = historyToBatchedOperationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OutgoingHistoryRepository get() {
    // DoubleCheck.lazy receives the SyncService provider itself, so this method never calls its get; the
    // result fills the a_2 parameter named scope. The remaining providers are invoked in argument
    // order, left to right, and a throwing one stops those after it.
    return provideOutgoingHistoryRepository(module, sessionRepoProvider.get(), dagger.internal.DoubleCheck.lazy(syncServiceProvider), linksProvider.get(), entityToPatchReqMapperProvider.get(), entityToCreateReqMapperProvider.get(), historyToBatchedOperationProvider.get(), ioDispatcherProvider.get(), loggerProvider.get());
  }

  /**
   * Passes its arguments to the constructor in the same order, so the provider positions must
   * match the constructor signature.
   */
  public static RepositoryModule_ProvideOutgoingHistoryRepositoryFactory create(
      RepositoryModule module, Provider<SessionRepository> sessionRepoProvider,
      Provider<SyncService> syncServiceProvider, Provider<LinksProvider> linksProvider,
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCreateReqMapperProvider,
      Provider<HistoryEntityToBatchedReqMapper> historyToBatchedOperationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    return new RepositoryModule_ProvideOutgoingHistoryRepositoryFactory(module, sessionRepoProvider, syncServiceProvider, linksProvider, entityToPatchReqMapperProvider, entityToCreateReqMapperProvider, historyToBatchedOperationProvider, ioDispatcherProvider, loggerProvider);
  }

  /**
   * The Lazy sits second, right after the session repository. A direct caller must keep this
   * order, since it is forwarded as is to the module method.
   */
  public static OutgoingHistoryRepository provideOutgoingHistoryRepository(RepositoryModule instance,
      SessionRepository sessionRepo, Lazy scope, LinksProvider linksProvider,
      HistoryEntityToNodePatchReqMapper entityToPatchReqMapper,
      HistoryEntityToNodeCreateReqMapper entityToCreateReqMapper,
      HistoryEntityToBatchedReqMapper historyToBatchedOperation, CoroutineDispatcher ioDispatcher,
      LoggerWrapper logger) {
    // The repository passed to Preconditions.checkNotNullFromProvides is returned unchanged by reference; that call's result is
    // ignored.
    OutgoingHistoryRepository repository = instance.provideOutgoingHistoryRepository(sessionRepo, scope, linksProvider, entityToPatchReqMapper, entityToCreateReqMapper, historyToBatchedOperation, ioDispatcher, logger);
    // If the module method returns null, this throws a NullPointerException and the null never
    // reaches injection.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
