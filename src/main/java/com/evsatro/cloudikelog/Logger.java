package com.evsatro.cloudikelog;

import android.content.Context;

import java.io.File;

/**
 * Holds the main LogUnit and the directory its session log files (".sessionlogfull") are written
 * to. Until init runs there is no logs directory, so the main unit only hands messages to the
 * system log.
 */
public final class Logger {
    private static final String LOGS_DIR_NAME = "logs";

    private static File logsDir;
    private static LogUnit mainUnit;
    private static boolean debugMode;

    /**
     * Receives every message before android.util.Log does; levels follow android.util.Log (2
     * verbose ... 6 error). Returning true means the message was handled and android.util.Log is
     * skipped.
     */
    public interface SystemLogController {
        boolean log(int level, String tag, String message);
    }

    private Logger() {
    }

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * Each call starts a new main unit (and so a new session file) in the app's files directory;
     * the debug mode set before carries over.
     */
    public static synchronized void init(Context context, SystemLogController systemLogController) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        logsDir = new File(appContext.getFilesDir(), LOGS_DIR_NAME);
        mainUnit = new LogUnit(appContext, "", systemLogController);
        mainUnit.setDebugMode(debugMode);
    }

    public static synchronized LogUnit main() {
        if (mainUnit == null) {
            mainUnit = new LogUnit(null, "", null);
            mainUnit.setDebugMode(debugMode);
        }
        return mainUnit;
    }

    public static synchronized void setDebugMode(boolean enabled) {
        debugMode = enabled;
        main().setDebugMode(enabled);
    }

    /**
     * Null before init or when the directory cannot be created.
     */
    public static synchronized File getLogsDir() {
        if (logsDir == null) {
            return null;
        }
        if (!logsDir.isDirectory() && !logsDir.mkdirs()) {
            return null;
        }
        return logsDir;
    }

    /**
     * The session log files in the logs directory; empty when there are none.
     */
    public static File[] getSessionLogFiles() {
        File dir = getLogsDir();
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(LogUnit.STR_LOG_FILE_EXT));
        return files == null ? new File[0] : files;
    }
}
