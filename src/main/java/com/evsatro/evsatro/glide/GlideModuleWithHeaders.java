package com.evsatro.evsatro.glide;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

/**
 * Glide module whose only work is to register HeaderLoaderFactory for String models.
 */
public final class GlideModuleWithHeaders extends AppGlideModule {
    public static final int $stable = 0;

    // Lets Glide load String models through the loader that adds the app's request headers
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Every String model goes to HeaderLoaderFactory, since HeaderLoader.handles accepts all
        // of them.
        registry.prepend(String.class, InputStream.class, new HeaderLoaderFactory());
    }
}
