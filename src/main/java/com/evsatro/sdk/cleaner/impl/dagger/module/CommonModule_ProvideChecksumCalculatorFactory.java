/*
 * Wraps CommonModule.provideChecksumCalculator behind the Factory interface. It holds the module
 * and a provider of CoreUtilities. On each get() it asks the provider for the utilities, passes
 * them to the module, and null-checks the result. Nothing is cached here, so every get() repeats
 * the lookup.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideChecksumCalculatorFactory implements Factory {
  private final CommonModule module;

  // Queried again on every get(), so the result follows whatever lifetime the provider gives
  // CoreUtilities.
  private final Provider<CoreUtilities> coreUtilitiesProvider;

  public CommonModule_ProvideChecksumCalculatorFactory(CommonModule module,
      Provider<CoreUtilities> coreUtilitiesProvider) {
    this.module = module;
    this.coreUtilitiesProvider = coreUtilitiesProvider;
  }

  @Override
  public ChecksumCalculator get() {
    return provideChecksumCalculator(module, coreUtilitiesProvider.get());
  }

  // Static creation path, equivalent to calling the constructor.
  public static CommonModule_ProvideChecksumCalculatorFactory create(CommonModule module,
      Provider<CoreUtilities> coreUtilitiesProvider) {
    return new CommonModule_ProvideChecksumCalculatorFactory(module, coreUtilitiesProvider);
  }

  // Both get() and direct callers go through here, so the result always passes Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static ChecksumCalculator provideChecksumCalculator(CommonModule instance,
      CoreUtilities coreUtilities) {
    ChecksumCalculator calculator = instance.provideChecksumCalculator(coreUtilities);
    Preconditions.checkNotNullFromProvides(calculator);
    return calculator;
  }
}
