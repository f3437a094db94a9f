package com.evsatro.evsatro.tool;

/**
 * The app's static log calls; they write to the session log.
 */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message) {
        com.evsatro.cloudikelog.Logger.main().e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        com.evsatro.cloudikelog.Logger.main().e(tag, message, e);
    }

    public static void info(String tag, String message) {
        com.evsatro.cloudikelog.Logger.main().i(tag, message);
    }
}
