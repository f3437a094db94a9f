/*
 * Supplies ServiceAccountImpl instances, each built from a LogoutOperator that is fetched from the
 * held provider when get is called. create wraps a provider in a new factory. newInstance bypasses
 * the provider and takes an operator directly.
 */
package com.evsatro.sdk.core.impl.network.services.account;

import com.evsatro.sdk.core.impl.network.services.account.operatiors.LogoutOperator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceAccountImpl_Factory implements Factory<ServiceAccountImpl> {
  private final Provider<LogoutOperator> logoutOperatorProvider;

  public ServiceAccountImpl_Factory(Provider<LogoutOperator> logoutOperatorProvider) {
    this.logoutOperatorProvider = logoutOperatorProvider;
  }

  @Override
  public ServiceAccountImpl get() {
    return newInstance(logoutOperatorProvider.get());
  }

  public static ServiceAccountImpl_Factory create(
      Provider<LogoutOperator> logoutOperatorProvider) {
    return new ServiceAccountImpl_Factory(logoutOperatorProvider);
  }

  public static ServiceAccountImpl newInstance(LogoutOperator logoutOperator) {
    return new ServiceAccountImpl(logoutOperator);
  }
}
