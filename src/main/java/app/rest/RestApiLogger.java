/*
 * Forwards each line of OkHttp logging output to the app log under the tag RestApi.
 */
package app.rest;

import com.evsatro.evsatro.tool.AppUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        AppUtils.log("RestApi", message);
    }
}
