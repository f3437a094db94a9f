/*
 * Dagger factory that makes a new Uri-to-file-type mapper on every get(). The mapper receives the
 * Context that the stored provider returns at that moment.
 */
package com.evsatro.sdk.files.internal.mapper;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UriToFileTypeMapperImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public UriToFileTypeMapperImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static UriToFileTypeMapperImpl_Factory create(Provider<Context> provider) {
        return new UriToFileTypeMapperImpl_Factory(provider);
    }

    public static UriToFileTypeMapperImpl newInstance(Context context) {
        return new UriToFileTypeMapperImpl(context);
    }

    @Override
    public UriToFileTypeMapperImpl get() {
        // The provider is queried on each call, so each mapper holds whatever Context the binding
        // supplies.
        return newInstance(this.contextProvider.get());
    }
}
