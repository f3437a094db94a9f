package app.auth.listeners;

import com.evsatro.sdk.core.logger.LogInterceptor;
import com.evsatro.sdk.core.logger.LogLevel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends SDK log lines to crash reporting when they are debug or error level. Any throwable is
 * recorded separately, whatever the level.
 */
public final class CrashlyticsLogInterceptor implements LogInterceptor {
    @Override
    public final void intercept(LogLevel level, boolean isDebug, String tag, String message, Throwable throwable) {
        if (isDebug || level == LogLevel.Error) {
            // The crash reporter must be set up (FirebaseApp initialised) before any log reaches
            // this point, or this throws. The entry is queued by the reporter, not written on the
            // caller's thread.
            FirebaseCrashlytics.getInstance().log(tag + ": " + message);
        }
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }
}
