package com.evsatro.cloudikecontacts.core.backup;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

/**
 * A single callback class serves two events, and the kind set at construction chooses between
 * them.
 */
public final class BackupCallback implements Consumer {
    public final int kind;
    public final PlannedBackupWorker worker;

    public BackupCallback(final PlannedBackupWorker worker, final int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final PlannedBackupWorker plannedBackupWorker = this.worker;
        // Kind 0 expects a BackupState, and any other kind treats the value as Unit, so a wrong
        // pairing fails with ClassCastException.
        switch (kind) {
            case 0: {
                PlannedBackupWorker.onBackupStateChanged(plannedBackupWorker, (BackupProcessor.BackupState) o);
                break;
            }
            default: {
                PlannedBackupWorker.onBackupCancelled(plannedBackupWorker, (Unit) o);
            }
        }
    }
}
