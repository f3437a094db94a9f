/*
 * Supplies WorkManager: get() takes a Context from its provider, and the module returns
 * WorkManager.getInstance for that context, checked for null.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UtilsProvideModule_ProvideWorkManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvideWorkManagerFactory(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        this.module = utilsProvideModule;
        this.contextProvider = provider;
    }

    public static UtilsProvideModule_ProvideWorkManagerFactory create(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        return new UtilsProvideModule_ProvideWorkManagerFactory(utilsProvideModule, provider);
    }

    /**
     * The module rejects a null Context, then asks WorkManager.getInstance for the process-wide
     * instance, so repeated calls share one WorkManager.
     */
    public static WorkManager provideWorkManager(UtilsProvideModule utilsProvideModule, Context context) {
        WorkManager provideWorkManager = utilsProvideModule.provideWorkManager(context);
        Preconditions.checkNotNull(provideWorkManager);
        return provideWorkManager;
    }

    @Override
    public WorkManager get() {
        // The context provider is resolved on each call, but the WorkManager returned is still the
        // same shared object.
        return provideWorkManager(this.module, this.contextProvider.get());
    }
}
