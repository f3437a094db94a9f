package com.evsatro.evsatro.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public final class HeaderLoaderFactory implements ModelLoaderFactory {
    public static final int $stable = 0;

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Wraps whatever loader the registry holds for GlideUrl to InputStream, adding headers on top.
        return new HeaderLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    /**
     * Nothing is held by the factory, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }
}
