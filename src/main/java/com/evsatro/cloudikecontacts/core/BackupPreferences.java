package com.evsatro.cloudikecontacts.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The repeated backup's interval and the outcome of the last backup. Every value reads 0 when it
 * was never written or after clear().
 */
final class BackupPreferences {
    private static final String PREF_NAME = "com.evsatro.cloudikecontacts.core.BackupPreferences";
    private static final String KEY_REPEAT_INTERVAL = "repeatInterval";
    private static final String KEY_LAST_BACKUP_TIME = "lastBackupTime";
    private static final String KEY_LAST_BACKUP_COUNT = "lastBackupCount";
    private static final String KEY_LAST_BACKUP_FAILED = "lastBackupFailed";

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static boolean isBackupScheduled(Context c) {
        return getRepeatInterval(c) != 0;
    }

    static long getRepeatInterval(Context c) {
        return prefs(c).getLong(KEY_REPEAT_INTERVAL, 0);
    }

    static void setRepeatInterval(Context c, long interval) {
        prefs(c).edit().putLong(KEY_REPEAT_INTERVAL, interval).apply();
    }

    /**
     * -1 while the last backup stands failed, so a repeated backup falls due at once.
     */
    static long getLastBackupTime(Context c) {
        SharedPreferences p = prefs(c);
        return p.getBoolean(KEY_LAST_BACKUP_FAILED, false) ? -1 : p.getLong(KEY_LAST_BACKUP_TIME, 0);
    }

    /**
     * The number of contacts on the device when the last successful backup ended.
     */
    static int getLastBackupResult(Context c) {
        return prefs(c).getInt(KEY_LAST_BACKUP_COUNT, 0);
    }

    static void setBackupSucceeded(Context c, int count) {
        prefs(c).edit().putLong(KEY_LAST_BACKUP_TIME, System.currentTimeMillis())
                .putInt(KEY_LAST_BACKUP_COUNT, count).putBoolean(KEY_LAST_BACKUP_FAILED, false).apply();
    }

    static void setBackupFailed(Context c) {
        prefs(c).edit().putBoolean(KEY_LAST_BACKUP_FAILED, true).apply();
    }

    /**
     * Drops the failed mark; the last successful backup shows again.
     */
    static void resetBackupState(Context c) {
        prefs(c).edit().remove(KEY_LAST_BACKUP_FAILED).apply();
    }

    static void clear(Context c) {
        prefs(c).edit().clear().apply();
    }
}
