/*
 * Produces a ChecksumCalculator by handing a CoreUtilities, fetched from a provider, to
 * ProvideModule's provideChecksumCalculator.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideModule_ProvideChecksumCalculatorFactory implements Factory {
    private final ProvideModule module;
    /**
     * Read again on every get(), so each call may pass a different CoreUtilities if the provider
     * does not reuse one.
     */
    private final Provider<CoreUtilities> coreUtilitiesProvider;

    public ProvideModule_ProvideChecksumCalculatorFactory(ProvideModule module, Provider<CoreUtilities> coreUtilitiesProvider) {
        this.module = module;
        this.coreUtilitiesProvider = coreUtilitiesProvider;
    }

    /**
     * Static counterpart of the constructor; it calls neither the module nor the provider, so
     * nothing is resolved until get().
     */
    public static ProvideModule_ProvideChecksumCalculatorFactory create(ProvideModule module, Provider<CoreUtilities> coreUtilitiesProvider) {
        return new ProvideModule_ProvideChecksumCalculatorFactory(module, coreUtilitiesProvider);
    }

    /**
     * The result goes through Preconditions.checkNotNull before it is returned, so this static
     * form and get() apply the same check.
     */
    public static ChecksumCalculator provideChecksumCalculator(ProvideModule module, CoreUtilities coreUtilities) {
        ChecksumCalculator calculator = module.provideChecksumCalculator(coreUtilities);
        Preconditions.checkNotNull(calculator);
        return calculator;
    }

    /**
     * No result is cached: each get() resolves CoreUtilities and calls the module again, and a
     * null from the module ends in the exception thrown by Preconditions.checkNotNull.
     */
    @Override
    public ChecksumCalculator get() {
        return provideChecksumCalculator(this.module, this.coreUtilitiesProvider.get());
    }
}
