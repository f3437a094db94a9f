/*
 * Produces a NetworkStateRepository from an Android Context and a LoggerWrapper by calling
 * RepositoryModule.provideNetworkStateRepository. The constructor and create only store the
 * providers. Both providers are resolved on each get call, and the static helper checks the
 * module's result for null before returning it.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.repository.netstate.NetworkStateRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideNetworkStateRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public RepositoryModule_ProvideNetworkStateRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkStateRepository get() {
    // The context is fetched before the logger, so if the context provider throws, the logger
    // provider is never called.
    return provideNetworkStateRepository(module, contextProvider.get(), loggerProvider.get());
  }

  public static RepositoryModule_ProvideNetworkStateRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new RepositoryModule_ProvideNetworkStateRepositoryFactory(module, contextProvider, loggerProvider);
  }

  public static NetworkStateRepository provideNetworkStateRepository(RepositoryModule instance,
      Context context, LoggerWrapper logger) {
    NetworkStateRepository repository = instance.provideNetworkStateRepository(context, logger);
    // The module must not return null; if it does, this throws a NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
