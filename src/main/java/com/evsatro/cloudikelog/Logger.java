package com.evsatro.cloudikelog;

import android.content.Context;

import java.io.File;

/**
 * Process-wide entry to the session log. main() always returns a usable LogUnit: before init() it
 * has no logs directory, so it writes to the system log only; init() points it at the app's
 * "logs" directory, where LogUnit keeps its ".sessionlogfull" files.
 */
public final class Logger {
    private static final String LOGS_DIR_NAME = "logs";

    /**
     * Gets each message first; levels follow android.util.Log. Returning true means the message was
     * handled and android.util.Log is skipped.
     */
    public interface SystemLogController {
        boolean log(int level, String tag, String message);
    }

    private static volatile File logsDir;
    private static volatile boolean debugMode;
    private static volatile LogUnit mainUnit = new LogUnit(null, "", null);

    private Logger() {
    }

    public static LogUnit main() {
        return mainUnit;
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static synchronized void init(Context context, SystemLogController systemLogController) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(appContext.getFilesDir(), LOGS_DIR_NAME);
        dir.mkdirs();
        logsDir = dir;
        LogUnit unit = new LogUnit(appContext, "", systemLogController);
        unit.setDebugMode(debugMode);
        mainUnit = unit;
    }

    /**
     * The old contacts service's start-up call. The session log is process-wide, so this only sets
     * it up when the app has not yet; the name, debug and extra flags of the old call are not used.
     */
    public static void init(Context context, String name, boolean debug, boolean extra) {
        if (logsDir == null) {
            init(context);
        }
    }

    public static void debug(String tag, String message) {
        mainUnit.d(tag, message);
    }

    public static void error(String tag, String message) {
        mainUnit.e(tag, message);
    }

    public static void logException(String tag, Throwable e) {
        mainUnit.e(tag, String.valueOf(e), e);
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        mainUnit.setDebugMode(enabled);
    }

    /**
     * Null until init() has run.
     */
    public static File getLogsDir() {
        return logsDir;
    }

    /**
     * The session log files written so far, oldest name first; empty before init().
     */
    public static File[] getSessionLogFiles() {
        File dir = logsDir;
        if (dir == null) {
            return new File[0];
        }
        mainUnit.forceFlushSessionLog();
        File[] files = dir.listFiles((d, name) -> name.endsWith(LogUnit.STR_LOG_FILE_EXT));
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files);
        return files;
    }
}
