/*
 * Produces the PreferencesRepository that the module marks FamilyQualifier, built with the flag
 * set to true; get() takes a Context from its provider and passes it through the static method.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import android.content.Context;

import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        this.module = utilsProvideModule;
        this.contextProvider = provider;
    }

    public static UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory create(UtilsProvideModule utilsProvideModule, Provider<Context> provider) {
        return new UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory(utilsProvideModule, provider);
    }

    /**
     * The module checks the context for null before constructing PreferencesRepositoryImpl, and
     * checkNotNull then guards the return value with a NullPointerException.
     */
    public static PreferencesRepository provideFamilyPreferencesRepository(UtilsProvideModule utilsProvideModule, Context context) {
        PreferencesRepository provideFamilyPreferencesRepository = utilsProvideModule.provideFamilyPreferencesRepository(context);
        Preconditions.checkNotNull(provideFamilyPreferencesRepository);
        return provideFamilyPreferencesRepository;
    }

    @Override
    public PreferencesRepository get() {
        // Each call looks up the Context again and yields a new PreferencesRepositoryImpl, because
        // the module constructs one every time.
        return provideFamilyPreferencesRepository(this.module, this.contextProvider.get());
    }
}
