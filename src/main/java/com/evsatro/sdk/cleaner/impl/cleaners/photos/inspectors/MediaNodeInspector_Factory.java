/*
 * Builds MediaNodeInspector objects for Dagger's Factory. Each get resolves a String-to-Boolean
 * inspector, a checksum calculator and a logger, then passes them in that order through
 * newInstance to the constructor.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaNodeInspector_Factory implements Factory {
    /**
     * The declared type only requires some Inspector from String to Boolean, and whichever binding
     * supplies that type is the one injected.
     */
    private final Provider<Inspector<String, Boolean>> backendPhotoInspectorProvider;
    private final Provider<ChecksumCalculator> checksumCalculatorProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public MediaNodeInspector_Factory(Provider<Inspector<String, Boolean>> provider, Provider<ChecksumCalculator> provider2, Provider<LoggerWrapper> provider3) {
        this.backendPhotoInspectorProvider = provider;
        this.checksumCalculatorProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static MediaNodeInspector_Factory create(Provider<Inspector<String, Boolean>> provider, Provider<ChecksumCalculator> provider2, Provider<LoggerWrapper> provider3) {
        return new MediaNodeInspector_Factory(provider, provider2, provider3);
    }

    public static MediaNodeInspector newInstance(Inspector<String, Boolean> inspector, ChecksumCalculator checksumCalculator, LoggerWrapper loggerWrapper) {
        return new MediaNodeInspector(inspector, checksumCalculator, loggerWrapper);
    }

    @Override
    public MediaNodeInspector get() {
        // Nothing is cached: every call asks all three providers again and returns a new
        // MediaNodeInspector.
        return newInstance(this.backendPhotoInspectorProvider.get(), this.checksumCalculatorProvider.get(), this.loggerProvider.get());
    }
}
