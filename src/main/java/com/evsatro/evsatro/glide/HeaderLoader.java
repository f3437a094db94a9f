/*
 * Lets Glide fetch a String model as an image by using the string itself as the URL and attaching
 * the app's shared headers; the wrapped GlideUrl loader does the actual fetch.
 */
package com.evsatro.evsatro.glide;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import com.evsatro.evsatro.tool.AppUtils;

import java.util.Objects;

public final class HeaderLoader extends BaseGlideUrlLoader {
    public static final int $stable = 0;

    public HeaderLoader(ModelLoader modelLoader) {
        super(modelLoader);
    }

    public String getUrl(String model, int width, int height, Options options) {
        return model;
    }

    /**
     * Claims every string, so once prepended to the registry it handles all String models ahead of
     * the default loaders.
     */
    public boolean handles(String model) {
        return true;
    }

    public Headers getHeaders(String model, int width, int height, Options options) {
        // Headers are fetched anew for each request; a null result stops the load with
        // NullPointerException.
        LazyHeaders headers = AppUtils.getGlideHeaders();
        Objects.requireNonNull(headers);
        return headers;
    }

    @Override
    public Headers getHeaders(Object model, int width, int height, Options options) {
        return getHeaders((String) model, width, height, options);
    }

    @Override
    public String getUrl(Object model, int width, int height, Options options) {
        return getUrl((String) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((String) model);
    }
}
