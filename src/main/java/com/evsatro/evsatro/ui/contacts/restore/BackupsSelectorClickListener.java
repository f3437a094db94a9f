package com.evsatro.evsatro.ui.contacts.restore;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.DialogHelper;

public final class BackupsSelectorClickListener implements View.OnClickListener {
    // Selects which of the fragment's buttons this listener serves.
    public final int action;
    public final BackupsSelectorFragment fragment;

    public BackupsSelectorClickListener(BackupsSelectorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BackupsSelectorFragment fragment = this.fragment;
        switch (action) {
            // Actions 0 and 2 both simply go back.
            case 0:
                fragment.navigateBackSafely();
                return;
            case 1:
                fragment.requestContactsPermission(fragment.getString(2132017327), fragment.getRestoreSelected());
                return;
            case 2:
                fragment.navigateBackSafely();
                return;
            default:
                // Clicks are ignored while isBusy is set.
                if (!fragment.isBusy()) {
                    // The plural text is picked by the number of selected books. Confirming runs
                    // BackupsActionListener action 0, which deletes them. The dialog is kept in
                    // fragment.progressDialog.
                    fragment.setProgressDialog(DialogHelper.INSTANCE.showTextDialog(fragment.requireContext(), fragment.getString(2132018041),
                            AppUtils.getQuantityString(2131886097, fragment.getAdapter().selectedItems.size()), 2132017210,
                            2132017187, new BackupsActionListener(fragment, 0), true));
                }
                return;
        }
    }
}
