/*
 * Dagger factory for the file sync dispatcher binding, shared through a nested holder because it
 * has no inputs. The factory object is shared, but each get call reaches provideFileSyncDispatcher
 * again. That means every call builds a new single-thread executor unless the component caches the
 * result.
 */
package com.evsatro.sdk.files.internal.di.module;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory implements Factory {
    public static CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideFileSyncDispatcher() {
        // The module creates a new executor-backed dispatcher on every call.
        CoroutineDispatcher dispatcher = CoroutineDispatcherModule.INSTANCE.provideFileSyncDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideFileSyncDispatcher();
    }

    /**
     * The holder's statics are initialized on first use, so the shared factory appears when
     * getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory();

        private InstanceHolder() {
        }

        public static CoroutineDispatcherModule_ProvideFileSyncDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
