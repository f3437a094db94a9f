/*
 * Forwards SDK log records to the main log of the Logger library, choosing the Logger method that
 * matches each level. The constructor initializes Logger with the context. Because injection must
 * build the instance before intercept can be called on it, that initialization comes before the
 * first record.
 */
package com.evsatro.sdk.core.impl.logger;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.evsatro.cloudikelog.Logger;
import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.logger.LogInterceptor;
import com.evsatro.sdk.core.logger.LogLevel;

import javax.inject.Inject;

@CoreScope
public final class EvsatroLoggerInterceptor implements LogInterceptor {
    @Inject
    public EvsatroLoggerInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.init(context);
    }

    @Override
    public void intercept(LogLevel level, boolean isLogSensitive, String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");
        // Debug, Verbose and Info ignore any throwable. Warn, Error and Fatal attach it when it is
        // present. Fatal shares the error call, so it is written at error level.
        switch (level) {
            case Debug:
                Logger.main().d(tag, msg);
                return;
            case Verbose:
                Logger.main().v(tag, msg);
                return;
            case Info:
                Logger.main().i(tag, msg);
                return;
            case Warn:
                if (throwable == null) {
                    Logger.main().w(tag, msg);
                    return;
                } else {
                    Logger.main().w(tag, msg, throwable);
                    return;
                }
            case Error:
            case Fatal:
                if (throwable == null) {
                    Logger.main().e(tag, msg);
                    return;
                } else {
                    Logger.main().e(tag, msg, throwable);
                    return;
                }
            // Any level not listed above is dropped without being logged.
            default:
                return;
        }
    }
}
