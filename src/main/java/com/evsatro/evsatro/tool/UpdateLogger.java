/*
 * Forwards each HTTP logging line to AppUtils.logInfo under the tag "UpdateManager", failing on a
 * null message.
 */
package com.evsatro.evsatro.tool;

public final class UpdateLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(message);
        AppUtils.logInfo("UpdateManager", message);
    }
}
