/*
 * Dagger factory that builds a GeoSchemaBuilder from an injected Context provider.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.utils;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GeoSchemaBuilder_Factory implements Factory<GeoSchemaBuilder> {
    private final Provider<Context> contextProvider;

    public GeoSchemaBuilder_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static GeoSchemaBuilder_Factory create(Provider<Context> provider) {
        return new GeoSchemaBuilder_Factory(provider);
    }

    public static GeoSchemaBuilder newInstance(Context context) {
        return new GeoSchemaBuilder(context);
    }

    @Override
    public GeoSchemaBuilder get() {
        // Asks the provider for a Context on every call, so each get() returns a new
        // GeoSchemaBuilder.
        return newInstance(this.contextProvider.get());
    }
}
