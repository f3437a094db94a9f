/*
 * Produces the ChecksumCalculator binding. get() resolves CoreUtilities from its provider and
 * passes it, with the stored ProvidesModule, to the static provideChecksumCalculator, which asks
 * the module and rejects a null result. This class holds no result, so each get() call goes back
 * to the module.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.ChecksumCalculator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvidesModule_ProvideChecksumCalculatorFactory implements Factory {
    private final ProvidesModule module;
    private final Provider<CoreUtilities> coreUtilitiesProvider;

    public ProvidesModule_ProvideChecksumCalculatorFactory(ProvidesModule module, Provider<CoreUtilities> coreUtilitiesProvider) {
        this.module = module;
        this.coreUtilitiesProvider = coreUtilitiesProvider;
    }

    @Override
    public ChecksumCalculator get() {
        // CoreUtilities is resolved here, on every call, rather than when the factory is built.
        return provideChecksumCalculator(module, coreUtilitiesProvider.get());
    }

    public static ProvidesModule_ProvideChecksumCalculatorFactory create(ProvidesModule module, Provider<CoreUtilities> coreUtilitiesProvider) {
        return new ProvidesModule_ProvideChecksumCalculatorFactory(module, coreUtilitiesProvider);
    }

    /**
     * Static entry shared with get(). It calls the module method and passes the result through
     * Preconditions.checkNotNullFromProvides before handing it out.
     */
    public static ChecksumCalculator provideChecksumCalculator(ProvidesModule instance, CoreUtilities coreUtilities) {
        ChecksumCalculator calculator = instance.provideChecksumCalculator(coreUtilities);
        Preconditions.checkNotNullFromProvides(calculator);
        return calculator;
    }
}
