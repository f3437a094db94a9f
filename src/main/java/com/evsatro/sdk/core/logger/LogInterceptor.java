/*
 * Callback receiving a log entry's level, global flag, tag, message and throwable.
 */
package com.evsatro.sdk.core.logger;

public interface LogInterceptor {

    void intercept(LogLevel level, boolean global, String tag, String message, Throwable throwable);

}
