/*
 * An IOException that can carry the URL of the failed request, taken from a Retrofit HttpException
 * cause. Constructors without a cause keep url null, so getUrl callers must handle null.
 */
package com.evsatro.sdk.core.network.exceptions;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.io.IOException;

import retrofit2.HttpException;

import okhttp3.Request;
import okhttp3.HttpUrl;

public final class QuotaExceededException extends IOException {

    private final String url;

    public QuotaExceededException() {
        url = null;
    }

    public final String getUrl() {
        return url;
    }

    public QuotaExceededException(String str) {
        super(str);
        // The Kotlin check throws on a null message only after super(str) has run.
        Intrinsics.checkNotNullParameter(str, "msg");
        url = null;
    }

    public QuotaExceededException(HttpException cause) {
        // The extracted URL doubles as the exception message, possibly null. It is computed a
        // second time for the field because nothing can run before super.
        super(urlOf(cause), cause);
        url = urlOf(cause);
    }

    public QuotaExceededException(String str, HttpException cause) {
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
