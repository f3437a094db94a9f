/*
 * Supplies UpdateBookOperator instances to Dagger from a session manager, core credentials, a
 * NetworkComponentProvider and a LoggerWrapper. It takes no HttpContactsService and no Lazy. All
 * four providers are called on every get() and their results handed to newInstance, so each call
 * returns a new operator.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateBookOperator_Factory implements Factory<UpdateBookOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> coreCredentialsProvider;

  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public UpdateBookOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider, Provider<LoggerWrapper> loggerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.coreCredentialsProvider = coreCredentialsProvider;
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UpdateBookOperator get() {
    // Because nothing is deferred here, any failure creating the network component or logger
    // surfaces when the operator is requested rather than when it first runs.
    return newInstance(sessionManagerProvider.get(), coreCredentialsProvider.get(), componentProvider.get(), loggerProvider.get());
  }

  public static UpdateBookOperator_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider, Provider<LoggerWrapper> loggerProvider) {
    return new UpdateBookOperator_Factory(sessionManagerProvider, coreCredentialsProvider, componentProvider, loggerProvider);
  }

  /**
   * Builds the operator straight from ready dependencies, taking them in the same order as the
   * constructor: session manager, core credentials, component provider, then logger.
   */
  public static UpdateBookOperator newInstance(SessionManager sessionManager,
      CoreCredentials coreCredentials, NetworkComponentProvider componentProvider,
      LoggerWrapper logger) {
    return new UpdateBookOperator(sessionManager, coreCredentials, componentProvider, logger);
  }
}
