/*
 * Dagger factory for the IO dispatcher binding. It has no inputs, so a single factory object lives
 * in the nested holder and create returns it. Both get and the static method read the module
 * singleton's IO dispatcher and throw if it is null.
 */
package com.evsatro.sdk.files.internal.di.module;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class CoroutineDispatcherModule_ProvideIoDispatcherFactory implements Factory {
    public static CoroutineDispatcherModule_ProvideIoDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideIoDispatcher() {
        CoroutineDispatcher dispatcher = CoroutineDispatcherModule.INSTANCE.provideIoDispatcher();
        // A null from the module becomes a NullPointerException here rather than a null return.
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }

    /**
     * Lazily holds the one factory, built when getInstance first touches this class.
     */
    public static final class InstanceHolder {
        private static final CoroutineDispatcherModule_ProvideIoDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideIoDispatcherFactory();

        private InstanceHolder() {
        }

        public static CoroutineDispatcherModule_ProvideIoDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
