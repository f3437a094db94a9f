/*
 * Supplies EditBookOperator instances to Dagger from a session manager, credentials and the
 * contacts HTTP service. Session and credentials are fetched from their providers on every get().
 * The HTTP service is passed as a DoubleCheck Lazy, so it is only resolved on the operator's first
 * access and then remembered, which keeps HttpContactsService creation out of operator
 * construction.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class EditBookOperator_Factory implements Factory<EditBookOperator> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<HttpContactsService> serviceProvider;

  public EditBookOperator_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.credentialsProvider = credentialsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EditBookOperator get() {
    // The Lazy is built per call, so its remembered service is tied to this one operator rather
    // than to the factory.
    return newInstance(sessionManagerProvider.get(), credentialsProvider.get(), DoubleCheck.lazy(serviceProvider));
  }

  public static EditBookOperator_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<HttpContactsService> serviceProvider) {
    return new EditBookOperator_Factory(sessionManagerProvider, credentialsProvider, serviceProvider);
  }

  public static EditBookOperator newInstance(SessionManager sessionManager,
      CoreCredentials credentials, Lazy<HttpContactsService> service) {
    return new EditBookOperator(sessionManager, credentials, service);
  }
}
