/*
 * Tagged logging at verbose, info, warning and error levels; only error takes a throwable.
 */
package com.evsatro.cloudikecontacts.util.log;

public interface LoggerWrapper {
    void logE(String tag, String message, Throwable e);

    void logI(String tag, String message);

    void logV(String tag, String message);

    void logW(String tag, String message);
}
