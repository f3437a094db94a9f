package app.contacts.ui;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.contacts.ContactsVM;
import com.evsatro.evsatro.ui.contacts.restore.BackupsRestoreFragment;
import com.evsatro.cloudikecontacts.core.ContactManager;

import java.util.List;

/**
 * One listener class serves several buttons. The action code picks the behaviour: 0 goes back and
 * cancels the restore in the view model, 1 only goes back, and any other value starts a restore.
 */
public final class BackupsRestoreClickListener implements View.OnClickListener {
    public final int action;
    public final BackupsRestoreFragment fragment;

    public BackupsRestoreClickListener(BackupsRestoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.fragment.navigateBackSafely();
                this.fragment.getContactsVM().cancelRestore();
                return;
            }
            case 1: {
                this.fragment.navigateBackSafely();
                return;
            }
            default: {
                ContactsVM vm = this.fragment.getContactsVM();
                AppUtils.log("ContactsVM", "restoreBooks()");
                List books = vm.getRestoreResult();
                // With no books chosen for restore, the click does nothing beyond the log line.
                if (books != null) {
                    ContactManager.getRestoreProcessor().restore(books);
                }
                return;
            }
        }
    }
}
