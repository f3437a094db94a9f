package com.evsatro.evsatro.util;

import com.evsatro.cloudikelog.Logger;

/**
 * Static log calls of the account screens; they write to the session log (Logger.main()).
 */
public final class AppLog {
    private AppLog() {
    }

    public static void info(String tag, String message) {
        Logger.main().i(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.main().w(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Logger.main().e(tag, message, e);
    }

    /**
     * Writes what the session log holds so far to its file.
     */
    public static void close() {
        Logger.main().forceFlushSessionLog();
    }
}
