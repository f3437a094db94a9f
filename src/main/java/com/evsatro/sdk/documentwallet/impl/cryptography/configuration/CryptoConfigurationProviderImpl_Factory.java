/*
 * Dagger factory for CryptoConfigurationProviderImpl, whose only dependency is a NetworkManager;
 * get resolves that Provider and passes the value to newInstance.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration;

import com.evsatro.sdk.core.network.NetworkManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CryptoConfigurationProviderImpl_Factory implements Factory {
  private final Provider<NetworkManager> networkManagerProvider;

  public CryptoConfigurationProviderImpl_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * A new CryptoConfigurationProviderImpl is built on every call, each with whatever
   * NetworkManager the Provider returns at that moment.
   */
  @Override
  public CryptoConfigurationProviderImpl get() {
    return newInstance(networkManagerProvider.get());
  }

  public static CryptoConfigurationProviderImpl_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new CryptoConfigurationProviderImpl_Factory(networkManagerProvider);
  }

  public static CryptoConfigurationProviderImpl newInstance(NetworkManager networkManager) {
    return new CryptoConfigurationProviderImpl(networkManager);
  }
}
