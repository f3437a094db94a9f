/*
 * Handles the contacts wizard's confirm click. If the checkbox is ticked and contacts permission
 * is held, it sets daily frequency and starts a backup at once. Without permission, it posts a
 * one-shot true to the loading state instead. The sheet is dismissed in every case.
 */
package app.ui.wizard;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.contacts.wizard.ContactsWizardActionSheet;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor;

import app.support2.OneShotValue;

public final class BackupClickListener implements View.OnClickListener {
    public final ContactsWizardActionSheet sheet;

    public BackupClickListener(ContactsWizardActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // This is written first, so the wizard counts as shown even when the checkbox is unticked.
        Prefs2.prefs.edit().putBoolean("wizard_contacts_shown", true).apply();
        ContactsWizardActionSheet sheetVar = this.sheet;
        if (sheetVar.getVb().checkBox.isChecked()) {
            if (AppUtils.hasContactsPermission()) {
                sheetVar.getContactsVM().setFrequency(PlannedBackupProcessor.BackupFrequency.DAILY);
                AppUtils.log("ContactsVM", "doBackup()");
                ContactManager.INSTANCE.getBackupProcessor().backupNow();
            } else {
                sheetVar.getContactsVM().getLoadingState().setValue(new OneShotValue(true));
            }
        }
        sheetVar.dismiss();
    }
}
