/*
 * Supplies LogoutOperator instances from a SessionManager provider and an HttpAccountService
 * provider. get resolves the session manager at once but wraps the service provider in a Lazy, so
 * the service is only obtained when the operator first asks for it.
 */
package com.evsatro.sdk.core.impl.network.services.account.operatiors;

import com.evsatro.sdk.core.impl.network.services.account.HttpAccountService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class LogoutOperator_Factory implements Factory<LogoutOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<HttpAccountService> serviceProvider;

  public LogoutOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<HttpAccountService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LogoutOperator get() {
    // The SessionManager provider is queried immediately. The service provider is not: it is
    // passed to DoubleCheck.lazy, and the operator receives an a_2<HttpAccountService>.
    return newInstance(sessionManagerProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static LogoutOperator_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<HttpAccountService> serviceProvider) {
    return new LogoutOperator_Factory(sessionManagerProvider, serviceProvider);
  }

  /**
   * The Lazy built by DoubleCheck.lazy calls the provider at most once and then returns that same
   * service. Each get builds a fresh Lazy, so each operator holds its own memoized handle.
   */
  public static LogoutOperator newInstance(SessionManager sessionManager,
      Lazy<HttpAccountService> service) {
    return new LogoutOperator(sessionManager, service);
  }
}
