/*
 * Wraps CoreModule.provideChecksumCalculator in a Dagger Factory. get() fetches a CryptoManager
 * from the provider and passes it, with the stored module, to the static method. create and the
 * constructor build the same factory.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.crypto.CryptoManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvideChecksumCalculatorFactory implements Factory {
  private final CoreModule module;

  /**
   * Read on each get() call rather than at construction, so the CryptoManager is resolved lazily.
   */
  private final Provider<CryptoManager> cryptoManagerProvider;

  public CoreModule_ProvideChecksumCalculatorFactory(CoreModule module,
      Provider<CryptoManager> cryptoManagerProvider) {
    this.module = module;
    this.cryptoManagerProvider = cryptoManagerProvider;
  }

  @Override
  public ChecksumCalculator get() {
    // No result is cached: each call asks the provider again and reruns the module method.
    return provideChecksumCalculator(module, cryptoManagerProvider.get());
  }

  public static CoreModule_ProvideChecksumCalculatorFactory create(CoreModule module,
      Provider<CryptoManager> cryptoManagerProvider) {
    return new CoreModule_ProvideChecksumCalculatorFactory(module, cryptoManagerProvider);
  }

  /**
   * Static entry point, so the module method can be called without a factory instance. The result
   * goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ChecksumCalculator provideChecksumCalculator(CoreModule instance,
      CryptoManager cryptoManager) {
    ChecksumCalculator calculator = instance.provideChecksumCalculator(cryptoManager);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // calculator.
    Preconditions.checkNotNullFromProvides(calculator);
    return calculator;
  }
}
