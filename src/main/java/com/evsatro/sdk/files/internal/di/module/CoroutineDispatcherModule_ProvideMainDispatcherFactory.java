/*
 * Dagger factory for the main dispatcher binding. Because it takes no inputs, create hands back a
 * single factory object kept in the nested holder. Both get and the static method ask
 * CoroutineDispatcherModule.INSTANCE for the main dispatcher and reject null.
 */
package com.evsatro.sdk.files.internal.di.module;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class CoroutineDispatcherModule_ProvideMainDispatcherFactory implements Factory {
    public static CoroutineDispatcherModule_ProvideMainDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideMainDispatcher() {
        CoroutineDispatcher dispatcher = CoroutineDispatcherModule.INSTANCE.provideMainDispatcher();
        // Turns a null from the module into a NullPointerException, so callers always get a
        // dispatcher or an exception.
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideMainDispatcher();
    }

    /**
     * Statics here are initialized on first access, so the shared factory is built when
     * getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final CoroutineDispatcherModule_ProvideMainDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideMainDispatcherFactory();

        private InstanceHolder() {
        }

        public static CoroutineDispatcherModule_ProvideMainDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
