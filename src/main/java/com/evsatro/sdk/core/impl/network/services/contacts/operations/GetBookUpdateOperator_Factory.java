/*
 * Supplies GetBookUpdateOperator instances to Dagger from a session manager, core credentials and
 * the contacts HTTP service. The first two are resolved eagerly whenever get() runs. The service
 * provider is wrapped in DoubleCheck.lazy, deferring HttpContactsService until the operator first
 * reads it and then returning the same instance. Instances made here are also what
 * AwaitUpdateOperator_Factory's provider can hand out.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class GetBookUpdateOperator_Factory implements Factory<GetBookUpdateOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> coreCredentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public GetBookUpdateOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.coreCredentialsProvider = coreCredentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetBookUpdateOperator get() {
    // Each call creates a separate Lazy, so the deferred service is resolved and remembered per
    // operator, not once per factory.
    return newInstance(sessionManagerProvider.get(), coreCredentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static GetBookUpdateOperator_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new GetBookUpdateOperator_Factory(sessionManagerProvider, coreCredentialsProvider, serviceProvider);
  }

  public static GetBookUpdateOperator newInstance(SessionManager sessionManager,
      CoreCredentials coreCredentials, Lazy<HttpContactsService> service) {
    return new GetBookUpdateOperator(sessionManager, coreCredentials, service);
  }
}
