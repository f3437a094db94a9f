/*
 * Supplies DeleteBookOperator instances to Dagger from a session manager, core credentials and the
 * contacts HTTP service. The first two are resolved as soon as get() runs. The HTTP service is
 * wrapped in DoubleCheck.lazy, which defers it until the operator first reads it and then keeps
 * returning that same instance, so no service is created for an operator that never deletes
 * anything.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DeleteBookOperator_Factory implements Factory<DeleteBookOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> coreCredentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public DeleteBookOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.coreCredentialsProvider = coreCredentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeleteBookOperator get() {
    // Each call builds its own Lazy around the same provider, so two operators from this factory
    // each fetch and remember their own service reference.
    return newInstance(sessionManagerProvider.get(), coreCredentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static DeleteBookOperator_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new DeleteBookOperator_Factory(sessionManagerProvider, coreCredentialsProvider, serviceProvider);
  }

  public static DeleteBookOperator newInstance(SessionManager sessionManager,
      CoreCredentials coreCredentials, Lazy<HttpContactsService> service) {
    return new DeleteBookOperator(sessionManager, coreCredentials, service);
  }
}
