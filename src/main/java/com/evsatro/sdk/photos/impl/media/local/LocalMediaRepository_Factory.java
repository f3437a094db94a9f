/*
 * Builds LocalMediaRepository objects for dependency injection. The factory keeps a provider for
 * the one AddMediaByUriOperator dependency and, on each get call, asks that provider for a value
 * and hands it to the constructor through newInstance.
 */
package com.evsatro.sdk.photos.impl.media.local;

import com.evsatro.sdk.photos.impl.media.local.operators.AddMediaByUriOperator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalMediaRepository_Factory implements Factory {
    private final Provider<AddMediaByUriOperator> addMediaByUriOperatorProvider;

    public LocalMediaRepository_Factory(Provider<AddMediaByUriOperator> addMediaByUriOperatorProvider) {
        this.addMediaByUriOperatorProvider = addMediaByUriOperatorProvider;
    }

    public static LocalMediaRepository_Factory create(Provider<AddMediaByUriOperator> addMediaByUriOperatorProvider) {
        return new LocalMediaRepository_Factory(addMediaByUriOperatorProvider);
    }

    /**
     * Static path that bypasses providers, for callers that already hold an operator and want a
     * repository directly.
     */
    public static LocalMediaRepository newInstance(AddMediaByUriOperator addMediaByUriOperator) {
        return new LocalMediaRepository(addMediaByUriOperator);
    }

    @Override
    public LocalMediaRepository get() {
        // Builds a new repository on every call; the factory itself keeps no instance.
        return newInstance(this.addMediaByUriOperatorProvider.get());
    }
}
