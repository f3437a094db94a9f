/*
 * Supplies CreateBookOperator instances to Dagger from a session manager, credentials and the
 * contacts HTTP service. Session and credentials are resolved eagerly on each get(). The service
 * provider is wrapped in DoubleCheck.lazy, so HttpContactsService is obtained only when the
 * operator first calls get() on its Lazy, and that same instance is then reused by that operator.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class CreateBookOperator_Factory implements Factory<CreateBookOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public CreateBookOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.credentialsProvider = credentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CreateBookOperator get() {
    // A new Lazy wraps the provider on each call, so the remembered service belongs to one
    // operator and is not shared across operators built by this factory.
    return newInstance(sessionManagerProvider.get(), credentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static CreateBookOperator_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new CreateBookOperator_Factory(sessionManagerProvider, credentialsProvider, serviceProvider);
  }

  public static CreateBookOperator newInstance(SessionManager sessionManager,
      CoreCredentials credentials, Lazy<HttpContactsService> service) {
    return new CreateBookOperator(sessionManager, credentials, service);
  }
}
