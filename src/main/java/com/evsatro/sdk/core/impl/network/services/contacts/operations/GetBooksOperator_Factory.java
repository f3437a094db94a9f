/*
 * Supplies GetBooksOperator instances to Dagger from a session manager, credentials and the
 * contacts HTTP service. Session and credentials are obtained eagerly on every get(). The HTTP
 * service arrives as a DoubleCheck Lazy, so it is not resolved until the operator first calls
 * get() on it, after which the same instance is returned each time.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class GetBooksOperator_Factory implements Factory<GetBooksOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public GetBooksOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.credentialsProvider = credentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetBooksOperator get() {
    // A new Lazy is made for every operator, so the remembered service is scoped to that
    // operator's lifetime.
    return newInstance(sessionManagerProvider.get(), credentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static GetBooksOperator_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new GetBooksOperator_Factory(sessionManagerProvider, credentialsProvider, serviceProvider);
  }

  public static GetBooksOperator newInstance(SessionManager sessionManager,
      CoreCredentials credentials, Lazy<HttpContactsService> service) {
    return new GetBooksOperator(sessionManager, credentials, service);
  }
}
