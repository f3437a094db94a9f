/*
 * An IOException that optionally keeps the URL of the request whose HttpException caused it. The
 * URL is extracted by urlOf, and getUrl returns null when there is no cause or no URL.
 */
package com.evsatro.sdk.core.network.exceptions;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.io.IOException;

import retrofit2.HttpException;

import okhttp3.Request;
import okhttp3.HttpUrl;

public final class UnauthorizedException extends IOException {

    private final String url;

    public UnauthorizedException() {
        url = null;
    }

    public final String getUrl() {
        return url;
    }

    public UnauthorizedException(String str) {
        super(str);
        // Passing null throws here, although the superclass has already been built.
        Intrinsics.checkNotNullParameter(str, "msg");
        url = null;
    }

    public UnauthorizedException(HttpException cause) {
        // The request URL, or null, is used as the message, and urlOf is evaluated again to set
        // url because super must come first.
        super(urlOf(cause), cause);
        url = urlOf(cause);
    }

    public UnauthorizedException(String str, HttpException cause) {
        super(str, cause);
        Intrinsics.checkNotNullParameter(str, "msg");
        url = urlOf(cause);
    }

    // URL of the request that failed, or null when the response does not carry it.
    private static final String urlOf(HttpException cause) {
        okhttp3.Response rawResponse;
        Request request;
        HttpUrl httpUrl;
        Intrinsics.checkNotNullParameter(cause, "cause");
        Response response = cause.response();
        if (response == null || (rawResponse = response.raw()) == null
                || (request = rawResponse.request()) == null || (httpUrl = request.url()) == null) {
            return null;
        }
        return httpUrl.toString();
    }
}
