/*
 * Routes clicks on the contacts recovery screen by action. Actions 0 and 1 both navigate back. Any
 * other value asks for the contacts permission with a string resource and a
 * RecoverSelectedContacts task built for the fragment.
 */
package com.evsatro.evsatro.ui.contacts.recover;

import android.view.View;

public final class ContactsSelectorClickListener implements View.OnClickListener {
    // Selects which of the fragment's buttons this listener serves.
    public final int action;
    public final ContactsSelectorFragment fragment;

    public ContactsSelectorClickListener(ContactsSelectorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ContactsSelectorFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.navigateBackSafely();
                return;
            case 1:
                fragment.navigateBackSafely();
                return;
            default:
                // Every action other than 0 and 1 reaches this branch, including values with no
                // defined button.
                fragment.requestContactsPermission(fragment.getString(2132017326), new RecoverSelectedContacts(fragment));
                return;
        }
    }
}
