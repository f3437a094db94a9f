package com.evsatro.evsatro.ui.contacts.restore;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.ui.contacts.ContactsBaseFragment;
import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor;

import app.ui.events.DialogCallback;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Collection;

public final class BackupsActionListener implements DialogCallback {
    // 0: delete the selected backups; any other value: confirmation on the restore screen.
    public final int action;
    public final ContactsBaseFragment fragment;

    /**
     * The fragment must be a BackupsSelectorFragment when action is 0 and a BackupsRestoreFragment
     * otherwise. Otherwise the cast in onCancel throws ClassCastException.
     */
    public BackupsActionListener(ContactsBaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // The positive button.
    @Override
    public final void onCancel() {
        int action = this.action;
        ContactsBaseFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                AnalyticsHolder.INSTANCE.logEvent("contacts_deleting_backup", null);
                BackupsSelectorFragment selectorFragment = (BackupsSelectorFragment) fragment;
                Disposable disposable = selectorFragment.getDeleteJob();
                // Disposes any earlier subscription first, so only the newest deletion stays
                // attached to the fragment.
                if (disposable != null) {
                    disposable.dispose();
                }
                String message = selectorFragment.getString(2132018286);
                selectorFragment.showProgressDialog(message);
                RestoreProcessor restoreProcessor = ContactManager.getRestoreProcessor();
                Collection selectedBooks = selectorFragment.getAdapter().selectedItems.values();
                // Deletes only the books held as values of the adapter's selectedItems map.
                Completable deletion = restoreProcessor.deleteBooks(kotlin.collections.CollectionsKt.toList((Iterable) selectedBooks));
                // The new subscription is stored so the next delete can dispose it.
                selectorFragment.setDeleteJob(SubscribersKt.subscribeBy(
                        deletion.observeOn(AndroidSchedulers.mainThread()),
                        selectorFragment.getOnDeleteError(),
                        selectorFragment.getOnBooksDeleted()));
                return;
            }
            default: {
                BackupsRestoreFragment restoreFragment = (BackupsRestoreFragment) fragment;
                // The running restore is cancelled before leaving the screen.
                restoreFragment.getContactsVM().cancelRestore();
                restoreFragment.navigateBackSafely();
                return;
            }
        }
    }

    /**
     * The negative button (or dismissing the dialog) does nothing for either action.
     */
    @Override
    public final void onConfirm() {
    }
}
