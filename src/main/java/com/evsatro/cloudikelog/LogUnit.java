/*
 * Keeps an in-memory session log and appends it to files in Logger's logs directory, while sending
 * each line to the SystemLogController or, if that is absent or declines, to android.util.Log.
 * Level methods call systemLog and then appendToLog, which timestamps, buffers and caps the line
 * and flushes once over five seconds have passed since the last flush. flushSessionLog lazily
 * creates the session file, appends and clears the buffer, and rolls over to a part file past the
 * size limit. File and buffer state sits behind the instance lock, and the blacklist is static.
 */
package com.evsatro.cloudikelog;


import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;


public class LogUnit {
    /**
     * Milliseconds that must pass after the last flush before appendToLog flushes again.
     */
    private static final long FLUSH_LOG_INTERVAL = 5000;
    /**
     * getSessionLog appends this after the buffer, and truncateLog reserves room for it and for
     * the header.
     */
    private static final String LOG_FOOTER = "}}} Application log on ";
    private static final String LOG_HEADER = "Application Log {{{\n";
    private static final int MAX_FULLSESSION_LOG_FILES_COUNT = 10;
    /**
     * Byte size past which checkLogFileSize switches to a new part file.
     */
    private static final long MAX_FULLSESSION_LOG_SIZE = 31457280;
    private static final int MAX_LOG_LENGTH = 524288;
    public static final String STR_LOG_FILE_EXT = ".sessionlogfull";
    /**
     * Static, so filters apply to every LogUnit; the copy-on-write list lets filters be added
     * while another thread iterates it.
     */
    private static CopyOnWriteArrayList<String> blackList;
    /**
     * Starts at 0, so the first appended line triggers a flush.
     */
    private long mLastFlushSessionLogTime;
    private Context mContext;
    private boolean mDebugMode;
    /**
     * Null until the first flush creates a file, and reset to null whenever a new file must be
     * made.
     */
    private File mSessionLogFile;
    /**
     * Holds lines not yet flushed; it starts with the header, so the first flush writes the header
     * at the top of the file.
     */
    private StringBuilder mSessionLog;
    /**
     * Starts generated file names and decides which files trimming may delete.
     */
    private String mSessionLogPrefix;
    /**
     * May be null, in which case every line goes to android.util.Log.
     */
    private Logger.SystemLogController mSystemLogController;

    static {
        LogUnit.blackList = new CopyOnWriteArrayList<String>();
    }

    public LogUnit(final Context mContext, final String mSessionLogPrefix, final Logger.SystemLogController mSystemLogController) {
        this.mSessionLogFile = null;
        this.mDebugMode = false;
        this.mLastFlushSessionLogTime = 0L;
        this.mSessionLog = new StringBuilder("Application Log {{{\n");
        this.mContext = mContext;
        this.mSessionLogPrefix = mSessionLogPrefix;
        this.mSystemLogController = mSystemLogController;
    }

    /**
     * Takes effect at once for all instances; duplicates are kept.
     */
    public static void addFilter(final String s) {
        LogUnit.blackList.add(s);
    }

    /**
     * Formats a line as date, tab-colon-tab, level and tag, tab-colon-tab, then the message, with
     * a tab after each newline, so "a\nb" becomes "a\n\tb". Returns the formatted length, or 0
     * when there is no logs directory or any step throws.
     */
    private synchronized int appendToLog(String s, String s2) {
        // Without a logs directory nothing is buffered, so memory use cannot grow.
        if (this.getLogsDir() == null) {
            return 0;
        }
        try {
            s = new StringBuilder(new Date().toString()).append("\t:\t").append(s).append("\t:\t").append(s2.replace("\n", "\n\t")).append("\n").toString();
            this.mSessionLog.append(s);
            this.truncateLog();
            // Lines appended within five seconds of a flush stay buffered until a later append,
            // forceFlushSessionLog or getSessionLog; getSessionLog returns them instead of writing
            // them.
            if (System.currentTimeMillis() - this.mLastFlushSessionLogTime > 5000L) {
                this.flushSessionLog();
                this.mLastFlushSessionLogTime = System.currentTimeMillis();
            }
            return s.length();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    // Starts a new part file once the current session log file grows too large.
    private synchronized void checkLogFileSize() {
        // The field must be nulled first because createSessionLogFile does nothing while a file is
        // set. The part file gets no device header, and if no part name can be built a fresh
        // timestamped name is used.
        if (this.mSessionLogFile != null && this.mSessionLogFile.length() > 31457280L) {
            final String sessionLogPartName = this.sessionLogPartName(this.mSessionLogFile.getName());
            this.mSessionLogFile = null;
            this.createSessionLogFile(sessionLogPartName, false);
        }
    }

    private synchronized void createSessionLogFile() {
        this.createSessionLogFile(null, true);
    }

    /**
     * Creates and registers a file only when none is set. A blank name means a generated one, and
     * the flag decides whether device info is written. Any exception leaves mSessionLogFile
     * unchanged.
     */
    private synchronized void createSessionLogFile(String s, final boolean b) {
        while (true) {
            try {
                // Trimming first leaves room for the file about to be made.
                this.trimFullsessionLogFiles();
                if (this.mSessionLogFile == null) {
                    if (s == null || s.trim().length() <= 0) {
                        // A generated name is the prefix plus an underscore, when a prefix is set,
                        // followed by a timestamp.
                        final Calendar instance = Calendar.getInstance();
                        if (this.mSessionLogPrefix.length() > 0) {
                            final StringBuilder sb = new StringBuilder();
                            final String mSessionLogPrefix = this.mSessionLogPrefix;
                            String string;
                            if (this.mSessionLogPrefix.length() > 0) {
                                string = "_";
                            }
                            else {
                                string = "";
                            }
                            s = sb.append(mSessionLogPrefix).append(string).toString();
                        }
                        else {
                            s = "";
                        }
                        // The timestamp is two-digit day and month, four-digit year, an
                        // underscore, then the unpadded 24-hour hour, two-digit minute and second,
                        // and the unpadded 12-hour hour.
                        s += String.format("%td%tm%tY_%tk%tM%tS%tl", instance, instance, instance, instance, instance, instance, instance) + LogUnit.STR_LOG_FILE_EXT;
                    }
                    if (!b) {
                        s = this.saveAsFile(null, s);
                    }
                    else {
                        s = this.saveAsFile(this.getDeviceInfo(), s);
                    }
                    // saveAsFile returns null on failure, and new File(null) then throws
                    // NullPointerException, which the catch absorbs; the field stays null and the
                    // next flush tries again.
                    this.mSessionLogFile = new File(s);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            break;
        }
    }

    // Removes every blacklisted substring from the message.
    private String filteredMessage(String s) {
        for (final String s2 : LogUnit.blackList) {
            if (s2 != null) {
                s = s.replace(s2, "");
            }
        }
        return s;
    }

    /**
     * Holds both the instance lock and the buffer's lock. The buffer is cleared only after a
     * successful write, so an IOException keeps its lines for the next attempt. If the file cannot
     * be opened, a new one is created and the flush repeats once that file exists.
     */
    private synchronized void flushSessionLog() {
        synchronized (this.mSessionLog) {
            try {
                if (this.mSessionLogFile == null) {
                    this.createSessionLogFile();
                }
                if (this.mSessionLogFile != null) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        bufferedWriter = new BufferedWriter(new FileWriter(this.mSessionLogFile, true));
                        bufferedWriter.append(this.mSessionLog);
                        bufferedWriter.flush();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                        throw ex;
                    }
                    finally {
                        if (bufferedWriter != null) {
                            bufferedWriter.close();
                        }
                    }
                    this.mSessionLog.delete(0, this.mSessionLog.length());
                    // Size is checked after writing, so a file can exceed the limit by up to one
                    // flush.
                    this.checkLogFileSize();
                }
            }
            catch (FileNotFoundException ex2) {
                ex2.printStackTrace();
                this.mSessionLogFile = null;
                this.createSessionLogFile();
                if (this.mSessionLogFile != null && this.mSessionLogFile.exists()) {
                    this.flushSessionLog();
                }
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
            }
        }
    }

    /**
     * Builds the header for new session files; on failure it returns whatever was appended before
     * the exception.
     */
    private synchronized String getDeviceInfo() {
        final StringBuilder sb = new StringBuilder();
        try {
            final PackageInfo packageInfo = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0);
            final String versionName = packageInfo.versionName;
            final String string = String.valueOf(packageInfo.versionCode);
            final String packageName = packageInfo.packageName;
            final String model = Build.MODEL;
            final String release = Build.VERSION.RELEASE;
            sb.append("Version : ");
            sb.append(versionName);
            sb.append("\nCode : ");
            sb.append(string);
            sb.append("\nPackage : ");
            sb.append(packageName);
            sb.append("\nPhone Model : ");
            sb.append(model);
            sb.append("\nAndroid Version : ");
            sb.append(release);
            sb.append("\nUser : ");
            sb.append(Build.USER);
            sb.append("\n");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * A null directory disables file logging: appendToLog, forceFlushSessionLog, getSessionLog,
     * saveAsFile and trimming all check for it.
     */
    private synchronized File getLogsDir() {
        return Logger.getLogsDir();
    }

    // Builds the name of the next part file, e.g. "x.sessionlogfull" -> "x_part2.sessionlogfull".
    private String sessionLogPartName(final String s) {
        // Returns null for a null or blank name, or when parsing fails, such as for a name without
        // the extension. For "x_part2.sessionlogfull" it reads 2 and builds
        // "x_part3.sessionlogfull".
        try {
            if (s != null && s.trim().length() > 0) {
                final StringBuilder sb = new StringBuilder();
                if (s.contains("part")) {
                    final int beginIndex = s.indexOf("part");
                    final String part = s.substring(beginIndex, s.indexOf(LogUnit.STR_LOG_FILE_EXT));
                    final int partNumber = Integer.valueOf(part.substring(4));
                    sb.append(s.substring(0, beginIndex));
                    sb.append(part.replace(String.valueOf(partNumber), String.valueOf(partNumber + 1)));
                    sb.append(LogUnit.STR_LOG_FILE_EXT);
                }
                else {
                    sb.append(s.substring(0, s.indexOf(LogUnit.STR_LOG_FILE_EXT)));
                    sb.append("_part2" + LogUnit.STR_LOG_FILE_EXT);
                }
                return sb.toString();
            }
        }
        catch (Exception ex) {}
        return null;
    }

    /**
     * Creates the file only if it is absent and writes the header in the platform default charset.
     * An existing file is left untouched, but its path is still returned; any failure yields null.
     */
    private synchronized String saveAsFile(String string, final String s) {
        try {
            final File logsDir = this.getLogsDir();
            if (logsDir == null) {
                return null;
            }
            final File file = new File(logsDir, s);
            if (file.createNewFile()) {
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                if (string == null) {
                    string = "";
                }
                try {
                    fileOutputStream.write(string.getBytes());
                }
                finally {
                    fileOutputStream.close();
                }
            }
            return file.getAbsolutePath();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Levels are android.util.Log priorities, from 2 for verbose to 6 for error; false tells the
     * caller to log through android.util.Log itself.
     */
    private synchronized boolean systemLog(final int n, final String s, final String s2) {
        if (this.mSystemLogController == null) {
            return false;
        }
        return this.mSystemLogController.log(n, s, s2);
    }

    // Deletes the oldest session log files once there are more than ten of them.
    private synchronized void trimFullsessionLogFiles() {
        try {
            final File logsDir = this.getLogsDir();
            if (logsDir == null) {
                return;
            }
            // With a prefix, a file must start with it; without one, the text before the first
            // underscore must be all digits, as in generated names.
            final File[] listFiles = logsDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(final File file, final String s) {
                    final boolean endsWith = s.endsWith(".sessionlogfull");
                    boolean b = false;
                    if (endsWith) {
                        if (LogUnit.this.mSessionLogPrefix.length() > 0) {
                            b = s.startsWith(LogUnit.this.mSessionLogPrefix);
                        }
                        else {
                            final int index = s.indexOf("_");
                            if (index > 0) {
                                if (s.substring(0, index).matches("^[0-9]+$")) {
                                    b = true;
                                }
                            }
                        }
                    }
                    return b;
                }
            });
            if (listFiles == null) {
                return;
            }
            if (listFiles.length <= 10) {
                return;
            }
            // Keyed by modification time, so iteration visits the oldest files first.
            final TreeMap treeMap = new TreeMap();
            final File[] array = listFiles;
            for (int length = array.length, i = 0; i < length; ++i) {
                final File file = array[i];
                treeMap.put(file.lastModified(), file);
            }
            final Iterator<Long> iterator = (Iterator<Long>)treeMap.keySet().iterator();
            // Deletes while the countdown is at least 10. For 12 files with distinct times it
            // deletes at 12, 11 and 10, leaving nine, so the new file makes ten.
            int n = listFiles.length;
            while (iterator.hasNext()) {
                final Long n2 = iterator.next();
                if (n >= 10) {
                    ((File)treeMap.get(n2)).delete();
                }
                --n;
            }
        }
        catch (Exception ex) {}
    }

    // Leaves room for the header and footer added by getSessionLog().
    private void truncateLog() {
        // The buffer may hold 524288 - 20 - 23 = 524245 characters, so a buffer of 524300 loses
        // its first 55, which may cut a line or the header.
        final int n = this.mSessionLog.length() - (524288 - LogUnit.LOG_HEADER.length() - LogUnit.LOG_FOOTER.length());
        if (n > 0) {
            this.mSessionLog.delete(0, n);
        }
    }

    /**
     * Logs only in debug mode and, unlike the other levels, does not apply the blacklist.
     */
    public int d(final String s, final String message) {
        if (!this.mDebugMode) {
            return 0;
        }
        if (!this.systemLog(3, s, message)) {
            Log.d(s, message);
        }
        return this.appendToLog("D: " + s, message);
    }

    public int d(final String s, final String message, final Throwable e) {
        if (!this.mDebugMode) {
            return 0;
        }
        final String n = new StringBuilder().append(message).append("\n").append(Log.getStackTraceString(e)).toString();
        if (!this.systemLog(3, s, n)) {
            Log.d(s, n);
        }
        return this.appendToLog("D: " + s, n);
    }

    /**
     * Blacklisted text is removed before the line reaches either the system log or the buffer.
     */
    public int e(final String s, String filteredMessage) {
        filteredMessage = this.filteredMessage(filteredMessage);
        if (!this.systemLog(6, s, filteredMessage)) {
            Log.e(s, filteredMessage);
        }
        return this.appendToLog("E: " + s, filteredMessage);
    }

    public int e(final String s, final String message, final Throwable e) {
        // Only the message is filtered; the stack trace is appended unchanged.
        final String n = new StringBuilder().append(this.filteredMessage(message)).append("\n").append(Log.getStackTraceString(e)).toString();
        if (!this.systemLog(6, s, n)) {
            Log.e(s, n);
        }
        return this.appendToLog("E: " + s, n);
    }

    /**
     * Flushes regardless of the five-second interval and restarts that interval.
     */
    public synchronized void forceFlushSessionLog() {
        if (this.getLogsDir() == null) {
            return;
        }
        this.flushSessionLog();
        this.mLastFlushSessionLogTime = System.currentTimeMillis();
    }

    /**
     * Returns the header, the buffered lines, a newline and the footer, then empties the buffer,
     * so these lines never reach the session file.
     */
    public synchronized String getSessionLog() {
        if (this.getLogsDir() == null) {
            return "";
        }
        this.mSessionLog.append("\n");
        // Truncating before adding the header and footer keeps the result within 524288
        // characters: 524245 + 20 + 23.
        this.truncateLog();
        this.mSessionLog.insert(0, "Application Log {{{\n");
        this.mSessionLog.append(LogUnit.LOG_FOOTER);
        final String string = this.mSessionLog.toString();
        this.mSessionLog.delete(0, this.mSessionLog.length());
        return string;
    }

    public int i(final String s, String filteredMessage) {
        filteredMessage = this.filteredMessage(filteredMessage);
        if (!this.systemLog(4, s, filteredMessage)) {
            Log.i(s, filteredMessage);
        }
        return this.appendToLog("I: " + s, filteredMessage);
    }

    public int i(final String s, final String message, final Throwable e) {
        final String n = new StringBuilder().append(this.filteredMessage(message)).append("\n").append(Log.getStackTraceString(e)).toString();
        if (!this.systemLog(4, s, n)) {
            Log.i(s, n);
        }
        return this.appendToLog("I: " + s, n);
    }

    /**
     * Affects only the d methods.
     */
    public void setDebugMode(final boolean mDebugMode) {
        this.mDebugMode = mDebugMode;
    }

    public int v(final String s, String filteredMessage) {
        filteredMessage = this.filteredMessage(filteredMessage);
        if (!this.systemLog(2, s, filteredMessage)) {
            Log.v(s, filteredMessage);
        }
        return this.appendToLog("V: " + s, filteredMessage);
    }

    /**
     * Warning at priority 5; as with e and i, only the message is filtered, not the stack trace.
     */
    public int w(final String s, final String message, final Throwable e) {
        final String n = new StringBuilder().append(this.filteredMessage(message)).append("\n").append(Log.getStackTraceString(e)).toString();
        if (!this.systemLog(5, s, n)) {
            Log.w(s, n);
        }
        return this.appendToLog("W: " + s, n);
    }

    public int w(final String s, String filteredMessage) {
        filteredMessage = this.filteredMessage(filteredMessage);
        if (!this.systemLog(5, s, filteredMessage)) {
            Log.w(s, filteredMessage);
        }
        return this.appendToLog("W: " + s, filteredMessage);
    }
}
