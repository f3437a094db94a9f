/*
 * Supplies the coroutine dispatcher that ProvideModule.provideIOCoroutineDispatcher returns, after
 * a non-null check.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ProvideModule_ProvideIOCoroutineDispatcherFactory implements Factory {
    /**
     * This is the factory's only state; it needs no providers because the module method takes no
     * arguments.
     */
    private final ProvideModule module;

    public ProvideModule_ProvideIOCoroutineDispatcherFactory(ProvideModule module) {
        this.module = module;
    }

    /**
     * Does the same as the constructor, and the module is not called until get() or the static
     * method runs.
     */
    public static ProvideModule_ProvideIOCoroutineDispatcherFactory create(ProvideModule module) {
        return new ProvideModule_ProvideIOCoroutineDispatcherFactory(module);
    }

    /**
     * Takes no dependencies; returns what provideIOCoroutineDispatcher yields after
     * Preconditions.checkNotNull, and repeats that call on every get(), since nothing is cached.
     */
    public static CoroutineDispatcher provideIOCoroutineDispatcher(ProvideModule module) {
        CoroutineDispatcher dispatcher = module.provideIOCoroutineDispatcher();
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideIOCoroutineDispatcher(this.module);
    }
}
