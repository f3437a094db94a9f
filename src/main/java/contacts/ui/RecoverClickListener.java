/*
 * Click handler for the contact-recovery screen; each instance serves one button, chosen by mode.
 * Every mode acts through the fragment and its ContactsVM. The recovery mode passes the view
 * model's stored result to the ContactManager recover processor.
 */
package contacts.ui;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.contacts.ContactsVM;
import com.evsatro.evsatro.ui.contacts.recover.ContactsRecoverFragment;
import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

import java.util.List;

public final class RecoverClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactsRecoverFragment fragment;

    public RecoverClickListener(ContactsRecoverFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // 0: go back and cancel the recovery, 1: go back, otherwise: recover the deleted contacts
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ContactsRecoverFragment contactsRecoverFragment = this.fragment;
                // Navigation happens before cancelRecover is called on the view model.
                contactsRecoverFragment.navigateBackSafely();
                contactsRecoverFragment.getContactsVM().cancelRecover();
                break;
            case 1:
                ContactsRecoverFragment contactsRecoverFragment2 = this.fragment;
                contactsRecoverFragment2.navigateBackSafely();
                break;
            default:
                ContactsRecoverFragment contactsRecoverFragment3 = this.fragment;
                ContactsVM contactsVM = contactsRecoverFragment3.getContactsVM();
                AppUtils.logInfo("ContactsVM", "recoverDeletedContacts()");
                // A null result means nothing is recovered, and the click does nothing beyond the
                // log line above.
                List<ContactItem> list = contactsVM.getRecoverResult();
                if (list != null) {
                    ContactManager.getRecoverProcessor().recover(list);
                    break;
                }
                break;
        }
    }
}
