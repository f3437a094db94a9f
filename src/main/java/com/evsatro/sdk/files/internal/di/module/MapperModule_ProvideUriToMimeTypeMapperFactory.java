/*
 * Supplies a UriToMimeTypeMapper to Dagger, built from an Android Context. get() fetches the
 * Context from its Provider at call time and delegates to the static provideUriToMimeTypeMapper.
 * That method asks MapperModule to build the mapper and rejects a null result. No mapper is kept
 * here, so every get() goes back to the module.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.files.internal.mapper.UriToMimeTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideUriToMimeTypeMapperFactory implements Factory {
    private final MapperModule module;
    /**
     * Resolved on every get(), so the module receives whatever Context this provider returns at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    public MapperModule_ProvideUriToMimeTypeMapperFactory(MapperModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static MapperModule_ProvideUriToMimeTypeMapperFactory create(MapperModule module, Provider<Context> contextProvider) {
        return new MapperModule_ProvideUriToMimeTypeMapperFactory(module, contextProvider);
    }

    /**
     * Delegates to the module and passes the mapper through Preconditions.checkNotNullFromProvides before returning it.
     */
    public static UriToMimeTypeMapper provideUriToMimeTypeMapper(MapperModule module, Context context) {
        UriToMimeTypeMapper mapper = module.provideUriToMimeTypeMapper(context);
        Preconditions.checkNotNullFromProvides(mapper);
        return mapper;
    }

    @Override
    public UriToMimeTypeMapper get() {
        return provideUriToMimeTypeMapper(this.module, this.contextProvider.get());
    }
}
