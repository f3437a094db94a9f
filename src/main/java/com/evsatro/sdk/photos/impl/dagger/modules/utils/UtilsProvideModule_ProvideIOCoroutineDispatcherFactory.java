/*
 * Returns the Dispatchers.IO dispatcher that the module marks IoDispatcher, after a null check.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class UtilsProvideModule_ProvideIOCoroutineDispatcherFactory implements Factory {
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvideIOCoroutineDispatcherFactory(UtilsProvideModule utilsProvideModule) {
        this.module = utilsProvideModule;
    }

    public static UtilsProvideModule_ProvideIOCoroutineDispatcherFactory create(UtilsProvideModule utilsProvideModule) {
        return new UtilsProvideModule_ProvideIOCoroutineDispatcherFactory(utilsProvideModule);
    }

    /**
     * Dispatchers.getIO() returns the same dispatcher object each time, so repeated calls here
     * hand back one instance.
     */
    public static CoroutineDispatcher provideIOCoroutineDispatcher(UtilsProvideModule utilsProvideModule) {
        CoroutineDispatcher provideIOCoroutineDispatcher = utilsProvideModule.provideIOCoroutineDispatcher();
        Preconditions.checkNotNull(provideIOCoroutineDispatcher);
        return provideIOCoroutineDispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        // Takes no providers, because the dispatcher needs no inputs.
        return provideIOCoroutineDispatcher(this.module);
    }
}
