/*
 * Produces the unqualified PreferencesRepository, which the module builds with the flag set to
 * false; get() reads a Context from its provider and routes it through the static method, which
 * null-checks the module's result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import android.content.Context;

import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        this.module = utilsProvideModule;
        this.contextProvider = provider;
    }

    public static UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory create(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        return new UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory(utilsProvideModule, provider);
    }

    /**
     * The only difference from the family variant is the false flag passed by the module; the
     * Context check and the null guard are the same.
     */
    public static PreferencesRepository providePersonalPreferencesRepository(UtilsProvideModule utilsProvideModule, Context context) {
        PreferencesRepository providePersonalPreferencesRepository = utilsProvideModule.providePersonalPreferencesRepository(context);
        Preconditions.checkNotNull(providePersonalPreferencesRepository);
        return providePersonalPreferencesRepository;
    }

    @Override
    public PreferencesRepository get() {
        // Each call constructs a new PreferencesRepositoryImpl, because the module does not reuse
        // one.
        return providePersonalPreferencesRepository(this.module, this.contextProvider.get());
    }
}
