package com.evsatro.evsatro.ui.contacts.restore;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.contacts.ContactsBaseFragment;
import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor;

import app.ui.events.DialogCallback;

import java.util.Collection;

import nb.t_2;

public final class BackupsActionListener implements DialogCallback {
    // 0: delete the selected backups; any other value: confirmation on the restore screen.
    public final int action;
    public final ContactsBaseFragment fragment;

    /**
     * The fragment must be a BackupsSelectorFragment when action is 0 and a BackupsRestoreFragment
     * otherwise. Otherwise the cast in onConfirm throws ClassCastException.
     */
    public BackupsActionListener(ContactsBaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        int action = this.action;
        ContactsBaseFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                AnalyticsHolder.INSTANCE.logEvent("contacts_deleting_backup", null);
                BackupsSelectorFragment selectorFragment = (BackupsSelectorFragment) fragment;
                qb.b_2 disposable = selectorFragment.disposable;
                // Disposes any earlier subscription first, so only the newest deletion stays
                // attached to the fragment.
                if (disposable != null) {
                    disposable.c();
                }
                String message = selectorFragment.getString(2132018286);
                BaseFragment.showProgress(selectorFragment, message, false, 14);
                RestoreProcessor restoreProcessor = ContactManager.getRestoreProcessor();
                Collection selectedBooks = selectorFragment.adapter.selectedBooks.values();
                // Deletes only the books held as values of the adapter's selectedBooks map.
                nb.a_2 deletion = restoreProcessor.deleteBooks(kotlin.collections.d_2.M0((Iterable) selectedBooks));
                t_2 scheduler = pb.b_2.a();
                // The new subscription is stored so the next delete can dispose it.
                selectorFragment.disposable = io.reactivex.rxkotlin.a_2.f(
                        new io.reactivex.internal.operators.completable.d_2(deletion, scheduler, 0),
                        new BackupsSelectorFragment$setupUi$4$1$accepted$1(selectorFragment),
                        new BackupsSelectorFragment$setupUi$4$1$accepted$2(selectorFragment));
                return;
            }
            default: {
                BackupsRestoreFragment restoreFragment = (BackupsRestoreFragment) fragment;
                // Restore is started before leaving the screen.
                restoreFragment.getViewModel().startRestore();
                restoreFragment.navigateBack();
                return;
            }
        }
    }

    /**
     * Cancelling does nothing for either action.
     */
    @Override
    public final void onCancel() {
    }
}
