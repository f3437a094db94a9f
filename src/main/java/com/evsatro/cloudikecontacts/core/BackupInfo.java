package com.evsatro.cloudikecontacts.core;

/**
 * What the home screen shows of the last backup: how many contacts it held and when it ran (0 when
 * none has run, -1 when the last one failed).
 */
public class BackupInfo {
    public final int count;
    public final long lastBackupTime;

    public BackupInfo(int count, long lastBackupTime) {
        this.count = count;
        this.lastBackupTime = lastBackupTime;
    }
}
