/*
 * Supplies AwaitUpdateOperator instances to Dagger by combining a SessionManager with a
 * GetBookUpdateOperator. Both providers are resolved on every get(), session first, and passed to
 * newInstance, so each call yields a new operator.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.session.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AwaitUpdateOperator_Factory implements Factory<AwaitUpdateOperator> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider;

  public AwaitUpdateOperator_Factory(Provider<SessionManager> sessionProvider,
      Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider) {
    this.sessionProvider = sessionProvider;
    this.getBookUpdateOperatorProvider = getBookUpdateOperatorProvider;
  }

  @Override
  public AwaitUpdateOperator get() {
    // The GetBookUpdateOperator comes from its own provider, so it is whatever that binding
    // returns; it is not shared with other operators unless that binding shares it.
    return newInstance(sessionProvider.get(), getBookUpdateOperatorProvider.get());
  }

  public static AwaitUpdateOperator_Factory create(Provider<SessionManager> sessionProvider,
      Provider<GetBookUpdateOperator> getBookUpdateOperatorProvider) {
    return new AwaitUpdateOperator_Factory(sessionProvider, getBookUpdateOperatorProvider);
  }

  public static AwaitUpdateOperator newInstance(SessionManager session,
      GetBookUpdateOperator getBookUpdateOperator) {
    return new AwaitUpdateOperator(session, getBookUpdateOperator);
  }
}
