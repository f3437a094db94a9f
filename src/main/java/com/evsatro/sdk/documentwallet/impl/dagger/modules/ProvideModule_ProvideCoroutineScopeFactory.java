package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class ProvideModule_ProvideCoroutineScopeFactory implements Factory {
    private final ProvideModule module;

    public ProvideModule_ProvideCoroutineScopeFactory(ProvideModule module) {
        this.module = module;
    }

    public static ProvideModule_ProvideCoroutineScopeFactory create(ProvideModule module) {
        return new ProvideModule_ProvideCoroutineScopeFactory(module);
    }

    /**
     * Takes no inputs besides the module. Every call delegates to provideCoroutineScope and passes
     * the result through Preconditions.checkNotNull, with no caching here.
     */
    public static CoroutineScope provideCoroutineScope(ProvideModule module) {
        CoroutineScope scope = module.provideCoroutineScope();
        Preconditions.checkNotNull(scope);
        return scope;
    }

    @Override
    public CoroutineScope get() {
        return provideCoroutineScope(this.module);
    }
}
