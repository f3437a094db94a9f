/*
 * Connects RepositoryModule.provideReservedIdFetchRepository to the dependency graph. get passes
 * the module, a resolved session repository, a Lazy over the OperationService provider, a
 * dispatcher and a logger to the static helper. That helper calls the module and throws a
 * NullPointerException if the module returns null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.OperationService;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies a ReservedIdFetchRepository. The OperationService is passed as a provider through
 * DoubleCheck.lazy and never resolved here; session repository, dispatcher and logger are fetched on each
 * get call.
 */
public final class RepositoryModule_ProvideReservedIdFetchRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<SessionRepository> sessionRepoProvider;

  /**
   * Wrapped rather than resolved, so for a given Lazy the OperationService provider runs at most
   * once, on first use, and its result is cached.
   */
  private final Provider<OperationService> operationServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public RepositoryModule_ProvideReservedIdFetchRepositoryFactory(RepositoryModule module,
      Provider<SessionRepository> sessionRepoProvider,
      Provider<OperationService> operationServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.sessionRepoProvider = sessionRepoProvider;
    this.operationServiceProvider = operationServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ReservedIdFetchRepository get() {
    // Because the service is only wrapped, a failure inside the OperationService provider shows up
    // when the repository first calls Lazy.get, not here. Failures in the other three providers
    // show up immediately, in argument order.
    return provideReservedIdFetchRepository(module, sessionRepoProvider.get(), dagger.internal.DoubleCheck.lazy(operationServiceProvider), ioDispatcherProvider.get(), loggerProvider.get());
  }

  public static RepositoryModule_ProvideReservedIdFetchRepositoryFactory create(
      RepositoryModule module, Provider<SessionRepository> sessionRepoProvider,
      Provider<OperationService> operationServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    return new RepositoryModule_ProvideReservedIdFetchRepositoryFactory(module, sessionRepoProvider, operationServiceProvider, ioDispatcherProvider, loggerProvider);
  }

  /**
   * A direct caller must supply the Lazy second, between the session repository and the
   * dispatcher, matching the module method's order.
   */
  public static ReservedIdFetchRepository provideReservedIdFetchRepository(RepositoryModule instance,
      SessionRepository sessionRepo, Lazy scope, CoroutineDispatcher ioDispatcher,
      LoggerWrapper logger) {
    ReservedIdFetchRepository repository = instance.provideReservedIdFetchRepository(sessionRepo, scope, ioDispatcher, logger);
    // A null result from the module throws a NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
