/*
 * Dagger factory for the WorkManager binding. On each get call it reads a Context from the
 * provider and passes it, with the module, to the static provideWorkManager. That method calls the
 * module and refuses a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackgroundModule_ProvideWorkManagerFactory implements Factory {
    private final BackgroundModule module;
    /**
     * Read only inside get, so no Context is requested when the factory is built.
     */
    private final Provider<Context> contextProvider;

    public BackgroundModule_ProvideWorkManagerFactory(BackgroundModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new factory on every call and forwards both arguments unchanged.
     */
    public static BackgroundModule_ProvideWorkManagerFactory create(BackgroundModule module, Provider<Context> contextProvider) {
        return new BackgroundModule_ProvideWorkManagerFactory(module, contextProvider);
    }

    /**
     * get delegates here, so every WorkManager handed out passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static WorkManager provideWorkManager(BackgroundModule module, Context context) {
        WorkManager workManager = module.provideWorkManager(context);
        // Throws a NullPointerException when the module returns null, so callers never receive
        // null.
        Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
    }

    @Override
    public WorkManager get() {
        return provideWorkManager(this.module, this.contextProvider.get());
    }
}
