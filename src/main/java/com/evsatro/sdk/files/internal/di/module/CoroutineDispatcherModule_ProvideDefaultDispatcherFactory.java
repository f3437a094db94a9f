/*
 * Dagger factory for the default dispatcher binding. It needs no module instance or inputs, so one
 * shared factory object lives in the nested holder and create returns it. Both get and the static
 * method read from CoroutineDispatcherModule.INSTANCE and refuse null.
 */
package com.evsatro.sdk.files.internal.di.module;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class CoroutineDispatcherModule_ProvideDefaultDispatcherFactory implements Factory {
    public static CoroutineDispatcherModule_ProvideDefaultDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideDefaultDispatcher() {
        CoroutineDispatcher dispatcher = CoroutineDispatcherModule.INSTANCE.provideDefaultDispatcher();
        // Throws a NullPointerException if the module yields null.
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideDefaultDispatcher();
    }

    /**
     * The JVM initializes a nested class's statics on first use, so the shared factory is built
     * when getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final CoroutineDispatcherModule_ProvideDefaultDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideDefaultDispatcherFactory();

        private InstanceHolder() {
        }

        public static CoroutineDispatcherModule_ProvideDefaultDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
