/*
 * Builds FileMetaReader objects for dependency injection. The factory holds providers for an
 * Android Context and a ChecksumCalculator. On each get call it pulls one value from each provider
 * and passes them, context first, to the reader's constructor through newInstance.
 */
package com.evsatro.sdk.photos.impl.media.local.file;

import android.content.Context;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileMetaReader_Factory implements Factory {
    private final Provider<ChecksumCalculator> checksumCalculatorProvider;
    private final Provider<Context> contextProvider;

    /**
     * The constructor takes the context provider first, matching the reader's constructor; the
     * fields are declared in the opposite order and are assigned by name.
     */
    public FileMetaReader_Factory(Provider<Context> contextProvider, Provider<ChecksumCalculator> checksumCalculatorProvider) {
        this.contextProvider = contextProvider;
        this.checksumCalculatorProvider = checksumCalculatorProvider;
    }

    public static FileMetaReader_Factory create(Provider<Context> contextProvider, Provider<ChecksumCalculator> checksumCalculatorProvider) {
        return new FileMetaReader_Factory(contextProvider, checksumCalculatorProvider);
    }

    /**
     * Builds a reader from existing instances; the argument order must stay context, then
     * calculator.
     */
    public static FileMetaReader newInstance(Context context, ChecksumCalculator checksumCalculator) {
        return new FileMetaReader(context, checksumCalculator);
    }

    @Override
    public FileMetaReader get() {
        // Each call yields a new reader; the factory itself does no caching.
        return newInstance(this.contextProvider.get(), this.checksumCalculatorProvider.get());
    }
}
