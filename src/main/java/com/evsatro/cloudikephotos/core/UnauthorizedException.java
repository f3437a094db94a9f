/*
 * Wraps a Retrofit HttpException and extracts the failed request's URL by following the chain of
 * response, raw OkHttp response, request and URL. The same walk runs twice. urlOf builds the
 * exception message before super() is called, and the constructor fills the url field, so both
 * hold the same string or both are null.
 */
package com.evsatro.cloudikephotos.core;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.HttpException;

/**
 * Carries the URL of the request that failed, if known.
 */
public final class UnauthorizedException extends Exception {
    private final String url;

    public UnauthorizedException(HttpException cause) {
        super(urlOf(cause), cause);
        String str = null;
        retrofit2.Response<?> response;
        okhttp3.Response rawResponse;
        Request request;
        // A null cause or any null link in the chain leaves url null instead of throwing.
        if (cause != null && (response = cause.response()) != null && (rawResponse = response.raw()) != null &&
                (request = rawResponse.request()) != null) {
            HttpUrl requestUrl = request.url();
            if (requestUrl != null) {
                str = requestUrl.toString();
            }
        }
        this.url = str;
    }

    // super() has to come first, so the message URL is computed here
    private static String urlOf(HttpException cause) {
        retrofit2.Response<?> response;
        okhttp3.Response rawResponse;
        Request request;
        HttpUrl requestUrl;
        if (cause != null && (response = cause.response()) != null && (rawResponse = response.raw()) != null &&
                (request = rawResponse.request()) != null && (requestUrl = request.url()) != null) {
            return requestUrl.toString();
        }
        return null;
    }
}
