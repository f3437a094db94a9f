/*
 * Passes a tag, message and exception to Logger.main().e.
 */
package com.evsatro.evsatro.tool;

import com.evsatro.cloudikelog.Logger;

public abstract class LogUtils {

    public static void logError(String tag, String message, Exception error) {
        Logger.main().e(tag, message, error);
    }
}
