/*
 * An IOException that may record the URL of the request behind a Retrofit HttpException.
 * Constructors that take a cause fill url through urlOf, and the other constructors leave url
 * null.
 */
package com.evsatro.sdk.core.network.exceptions;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.io.IOException;

import retrofit2.HttpException;

import okhttp3.Request;
import okhttp3.HttpUrl;

public final class DeviceInRoamingException extends IOException {

    private final String url;

    public DeviceInRoamingException() {
        url = null;
    }

    public final String getUrl() {
        return url;
    }

    public DeviceInRoamingException(String str) {
        super(str);
        // A null message throws here, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(str, "msg");
        url = null;
    }

    public DeviceInRoamingException(HttpException cause) {
        // With no explicit message, the request URL becomes the message, and it is null when urlOf
        // finds none. urlOf runs twice because the call to super must be the first statement.
        super(urlOf(cause), cause);
        url = urlOf(cause);
    }

    public DeviceInRoamingException(String str, HttpException cause) {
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
