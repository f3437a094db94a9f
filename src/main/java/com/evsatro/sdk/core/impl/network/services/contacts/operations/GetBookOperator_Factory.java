/*
 * Supplies GetBookOperator instances to Dagger from a session manager, credentials and the
 * contacts HTTP service. The session manager and credentials are resolved immediately on each
 * get(). The service is handed over as a DoubleCheck Lazy, so HttpContactsService is fetched only
 * when the operator first uses it and that instance is reused afterwards.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class GetBookOperator_Factory implements Factory<GetBookOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public GetBookOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.credentialsProvider = credentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetBookOperator get() {
    // A fresh Lazy wraps the provider on every call, so each operator keeps its own remembered
    // service reference.
    return newInstance(sessionManagerProvider.get(), credentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static GetBookOperator_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new GetBookOperator_Factory(sessionManagerProvider, credentialsProvider, serviceProvider);
  }

  public static GetBookOperator newInstance(SessionManager sessionManager,
      CoreCredentials credentials, Lazy<HttpContactsService> service) {
    return new GetBookOperator(sessionManager, credentials, service);
  }
}
