package com.evsatro.evsatro.ui.contacts;

import android.view.View;

/**
 * One class serves several buttons. The action index is fixed at construction and picks the branch
 * in onClick.
 */
public final class ContactsHomeClickListener implements View.OnClickListener {
    // Selects which of the fragment's buttons this listener serves.
    public final int action;
    public final ContactsHomeFragment fragment;

    public ContactsHomeClickListener(ContactsHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ContactsHomeFragment fragment = this.fragment;
        // Case 0 passes a null string to requestContactsPermission, and cases 1 to 3 pass a string
        // resource. Each runs its own callback of the fragment. Case 4 and any unknown action both
        // call onActionButtonClick.
        switch (action) {
            case 0:
                fragment.requestContactsPermission(null, fragment.getShowFrequencySelector());
                return;
            case 1:
                fragment.requestContactsPermission(fragment.getString(2132017327), fragment.getOpenBackups());
                return;
            case 2:
                fragment.requestContactsPermission(fragment.getString(2132017326), fragment.getOpenDeletedContacts());
                return;
            case 3:
                fragment.requestContactsPermission(fragment.getString(2132017325), fragment.getBackupNow());
                return;
            case 4:
                fragment.onActionButtonClick();
                return;
            default:
                fragment.onActionButtonClick();
                return;
        }
    }
}
