package com.evsatro.evsatro.glide;

import A4.i_2;

import G4.A_2;
import G4.r_2;
import G4.u_2;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import com.evsatro.evsatro.tool.AppUtils;

import java.util.Objects;

/**
 * Loader that passes the String model through unchanged as the URL and attaches the app's headers
 * to each request.
 */
public final class HeaderLoader extends BaseGlideUrlLoader {
    public static final int $stable = 0;

    public HeaderLoader(A_2 modelLoader) {
        super(modelLoader);
    }

    public String getUrl(String model, int width, int height, i_2 options) {
        return model;
    }

    /**
     * Accepts every String without checking that it is a URL.
     */
    public boolean handles(String model) {
        return true;
    }

    public r_2 getHeaders(String model, int width, int height, i_2 options) {
        // Headers are read again for every request. A null result fails here with
        // NullPointerException.
        u_2 headers = AppUtils.getGlideHeaders();
        Objects.requireNonNull(headers);
        return headers;
    }

    /**
     * These overrides cast the model to String, so a non-String model throws ClassCastException.
     */
    @Override
    public r_2 getHeaders(Object model, int width, int height, i_2 options) {
        return getHeaders((String) model, width, height, options);
    }

    @Override
    public String getUrl(Object model, int width, int height, i_2 options) {
        return getUrl((String) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((String) model);
    }
}
