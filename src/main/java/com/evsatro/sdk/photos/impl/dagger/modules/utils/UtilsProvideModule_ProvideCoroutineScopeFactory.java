/*
 * Hands out the module's CoroutineScope; get() calls provideCoroutineScope and null-checks the
 * result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class UtilsProvideModule_ProvideCoroutineScopeFactory implements Factory {
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvideCoroutineScopeFactory(UtilsProvideModule utilsProvideModule) {
        this.module = utilsProvideModule;
    }

    public static UtilsProvideModule_ProvideCoroutineScopeFactory create(UtilsProvideModule utilsProvideModule) {
        return new UtilsProvideModule_ProvideCoroutineScopeFactory(utilsProvideModule);
    }

    /**
     * The module builds a new scope with a new Job on every call, so calling this twice yields two
     * scopes that are cancelled independently.
     */
    public static CoroutineScope provideCoroutineScope(UtilsProvideModule utilsProvideModule) {
        CoroutineScope provideCoroutineScope = utilsProvideModule.provideCoroutineScope();
        Preconditions.checkNotNull(provideCoroutineScope);
        return provideCoroutineScope;
    }

    @Override
    public CoroutineScope get() {
        // No provider is needed, because the module alone produces the value.
        return provideCoroutineScope(this.module);
    }
}
