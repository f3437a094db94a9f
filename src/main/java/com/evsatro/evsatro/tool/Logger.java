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
}
