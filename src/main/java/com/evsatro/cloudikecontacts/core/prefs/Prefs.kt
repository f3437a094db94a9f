/*
 * Keeps backup bookkeeping values as longs in one private SharedPreferences file, each exposed as
 * a read/write property. Each getter returns 0 when its key was never written. Each setter and
 * clear() queue the change with apply(), so the call does not wait for the disk write.
 */
package com.evsatro.cloudikecontacts.core.prefs

import android.content.Context
import android.content.SharedPreferences

internal class Prefs(context: Context) {
    /**
     * Opened once per instance in private mode, so only this app reads the file.
     */
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every key in this file, so all four properties read 0 afterwards.
     */
    fun clear() {
        sharedPrefs.edit().clear().apply()
    }

    var lastBackupLocalDate: Long
        get() = sharedPrefs.getLong(KEY_LAST_BACKUP_LOCAL_DATE, 0)
        set(value) = sharedPrefs.edit()
            .putLong(KEY_LAST_BACKUP_LOCAL_DATE, value)
            .apply()

    var lastBackupRemoteDate: Long
        get() = sharedPrefs.getLong(KEY_LAST_BACKUP_REMOTE_DATE, 0)
        set(value) = sharedPrefs.edit()
            .putLong(KEY_LAST_BACKUP_REMOTE_DATE, value)
            .apply()

    /**
     * Stored as a raw long; no unit or range is enforced here.
     */
    var backupFrequency: Long
        get() = sharedPrefs.getLong(KEY_BACKUP_FREQUENCY, 0)
        set(value) = sharedPrefs.edit()
            .putLong(KEY_BACKUP_FREQUENCY, value)
            .apply()

    var lastBackupStartDate: Long
        get() = sharedPrefs.getLong(KEY_LAST_BACKUP_START_DATE, 0)
        set(value) = sharedPrefs.edit()
            .putLong(KEY_LAST_BACKUP_START_DATE, value)
            .apply()

    companion object {
        private const val PREF_NAME = "com.evsatro.cloudikecontacts.core.Prefs"
        private const val KEY_LAST_BACKUP_LOCAL_DATE = "lastBackupLocalDate"
        private const val KEY_LAST_BACKUP_REMOTE_DATE = "lastBackupRemoteDate"
        private const val KEY_BACKUP_FREQUENCY = "backupFrequency"
        private const val KEY_LAST_BACKUP_START_DATE = "lastBackupStartDate"
    }
}
