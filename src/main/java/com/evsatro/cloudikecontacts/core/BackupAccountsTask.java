/*
 * Fits into BackupTask: the service calls execute, which subscribes to start and turns each engine
 * state into progress. cancel and onFinished are called back from stopTask and from the final
 * state. The account list given here is saved, and it is used again to arm the next repeated
 * backup.
 */
package com.evsatro.cloudikecontacts.core;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.evsatro.cloudikecontacts.core.accounts.BackupAccounts;
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor;
import com.evsatro.cloudikecontacts.core.blacklist.BlackList;
import com.evsatro.cloudikecontacts.db.AccountProxy;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Backs up the device's contacts with the engine's BackupProcessor. The accounts asked for become
 * the engine's enabled account types (contacts of no account are always included); no list keeps
 * the engine's choice. A finished backup is recorded and the repeated backup armed again.
 */
class BackupAccountsTask extends BackupTask {
    /**
     * When this is null, the engine's account selection and the saved account list stay as they
     * are.
     */
    private final ArrayList<AccountProxy> accounts;

    BackupAccountsTask(BackupRestoreService service, ArrayList<AccountProxy> accounts) {
        super(service, 101); // the service's BACKUP_TASK
        this.accounts = accounts;
    }

    @Override
    protected Observable<?> start() {
        BackupProcessor processor = ContactManager.getBackupProcessor();
        Completable select = Completable.complete();
        if (accounts != null) {
            // The list is saved first, so that later runs can read it back through
            // BackupAccounts.getAccounts.
            BackupAccounts.save(service, accounts);
            ArrayList<String> types = new ArrayList<>();
            for (AccountProxy a : accounts) {
                // Entries whose hasAccount is false add no type.
                if (a.hasAccount()) types.add(a.getType());
            }
            BlackList blackList = ContactManager.getBlackList();
            // The current list is reloaded first, then every account is disabled and the chosen
            // types are enabled. For example, types A and B end up as the only enabled ones. The
            // defer calls make each step run only after the previous one completes.
            select = blackList.reload()
                    .andThen(Completable.defer(() -> blackList.setAllAccountsEnabled(false)))
                    .andThen(Completable.defer(() -> blackList.setAccountsEnabledByAccountType(true, types)));
        }
        // backupNow runs only once the selection has completed, when execute subscribes. The state
        // stream that follows drives the progress.
        return select.andThen(Observable.defer(() -> {
            processor.backupNow();
            return processor.getBackupStateObservable();
        }));
    }

    @Override
    protected void cancel() {
        ContactManager.getBackupProcessor().cancelBackup();
    }

    @Override
    protected void onFinished(int state) {
        if (state == STATE_DONE) {
            // The count is taken when the backup finishes, so it is the device's current total.
            BackupPreferences.setBackupSucceeded(service, countContacts());
            long interval = BackupPreferences.getRepeatInterval(service);
            // An interval of 0 means no repeated backup is scheduled.
            if (interval != 0) {
                BackupRestoreService.startRepeatedBackup(service, interval,
                        accounts != null ? accounts : BackupAccounts.getAccounts(service));
            }
        } else if (state == STATE_FAILED) {
            // A cancelled backup leaves the stored outcome untouched.
            BackupPreferences.setBackupFailed(service);
        }
    }

    private int countContacts() {
        try (Cursor c = service.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.DELETED + " = ?",
                new String[]{"0"}, null)) {
            // The query counts raw contacts whose DELETED flag is 0, so a person stored in two
            // accounts counts twice. A null cursor gives 0.
            return c == null ? 0 : c.getCount();
        }
    }
}
