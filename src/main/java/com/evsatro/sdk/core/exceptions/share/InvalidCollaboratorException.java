/*
 * IOException for a rejected collaborator, optionally tied to the Retrofit HttpException that
 * caused it. The URL of the failed request is read from that exception when it is available and
 * exposed through getUrl. The URL stays null for the two constructors that take no HttpException.
 */
package com.evsatro.sdk.core.exceptions.share;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class InvalidCollaboratorException extends IOException {
    private final String url;

    public InvalidCollaboratorException() {
        this.url = null;
    }

    public InvalidCollaboratorException(String str) {
        super(str);
        this.url = null;
    }

    public InvalidCollaboratorException(HttpException httpException) {
        // With only an HttpException, the request URL also serves as the message, so the message
        // is null when no URL can be found.
        super(extractUrl(httpException), httpException);
        this.url = extractUrl(httpException);
    }

    // URL of the request that failed, or null when the response does not carry it.
    private static String extractUrl(HttpException httpException) {
        Response<?> response = httpException.response();
        if (response == null) {
            return null;
        }
        okhttp3.Response rawResponse = response.raw();
        if (rawResponse == null) {
            return null;
        }
        okhttp3.Request request = rawResponse.request();
        if (request == null) {
            return null;
        }
        okhttp3.HttpUrl httpUrl = request.url();
        if (httpUrl == null) {
            return null;
        }
        return httpUrl.toString();
    }

    public final String getUrl() {
        return this.url;
    }

    public InvalidCollaboratorException(String str, HttpException httpException) {
        super(str, httpException);
        this.url = extractUrl(httpException);
    }
}
