package com.evsatro.evsatro.tool;

/**
 * Forwards every message to the app log under the "UpdateManager" tag.
 */
public final class UpdateLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        P7.d_2.i(message);
        AppUtils.logInfo("UpdateManager", message);
    }
}
