/*
 * Dagger factory that builds AlgorithmProviderImpl from three injected dependencies: a
 * configuration provider, a crypto manager and a logger. create wraps the three Providers; get
 * pulls one value from each and passes them to newInstance, which calls the constructor.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.algorithms;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlgorithmProviderImpl_Factory implements Factory {
  private final Provider<CryptoConfigurationProvider> cryptoConfigurationProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public AlgorithmProviderImpl_Factory(Provider<CryptoConfigurationProvider> cryptoConfigurationProvider,
      Provider<CryptoManager> cryptoManagerProvider, Provider<LoggerWrapper> loggerProvider) {
    this.cryptoConfigurationProvider = cryptoConfigurationProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call resolves the three Providers anew and constructs a fresh AlgorithmProviderImpl; the
   * argument order must match the constructor's parameter order.
   */
  @Override
  public AlgorithmProviderImpl get() {
    return newInstance(cryptoConfigurationProvider.get(), cryptoManagerProvider.get(), loggerProvider.get());
  }

  public static AlgorithmProviderImpl_Factory create(
      Provider<CryptoConfigurationProvider> cryptoConfigurationProvider,
      Provider<CryptoManager> cryptoManagerProvider, Provider<LoggerWrapper> loggerProvider) {
    return new AlgorithmProviderImpl_Factory(cryptoConfigurationProvider, cryptoManagerProvider, loggerProvider);
  }

  /**
   * Builds directly from ready values, skipping the Providers, so callers outside the graph can
   * construct the same object.
   */
  public static AlgorithmProviderImpl newInstance(CryptoConfigurationProvider cryptoConfigurationProvider,
      CryptoManager cryptoManager, LoggerWrapper logger) {
    return new AlgorithmProviderImpl(cryptoConfigurationProvider, cryptoManager, logger);
  }
}
