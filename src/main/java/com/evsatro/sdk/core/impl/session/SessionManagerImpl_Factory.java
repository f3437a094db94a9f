/*
 * Creates SessionManagerImpl from a coroutine scope, a coroutine dispatcher and a logger, each
 * drawn from an injected Provider. get queries the three providers and passes their values to
 * newInstance, which invokes the constructor, while create builds the factory itself without
 * querying anything.
 */
package com.evsatro.sdk.core.impl.session;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class SessionManagerImpl_Factory implements Factory<SessionManagerImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public SessionManagerImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SessionManagerImpl get() {
    // Every call yields a new SessionManagerImpl; any sharing of the scope or dispatcher between
    // those instances comes from the providers, not from this factory.
    return newInstance(scopeProvider.get(), coroutineDispatcherProvider.get(), loggerProvider.get());
  }

  public static SessionManagerImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    return new SessionManagerImpl_Factory(scopeProvider, coroutineDispatcherProvider, loggerProvider);
  }

  public static SessionManagerImpl newInstance(CoroutineScope scope, CoroutineDispatcher coroutineDispatcher,
      LoggerWrapper logger) {
    return new SessionManagerImpl(scope, coroutineDispatcher, logger);
  }
}
