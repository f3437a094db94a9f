/*
 * Handles clicks on the contacts wizard sheet in two ways, chosen by mode. Mode 0 flips the
 * sheet's checkbox, and any other mode switches the contacts view model's wizard screen to the
 * daily-backup screen.
 */
package app.ui.wizard;

import android.view.View;

import com.evsatro.evsatro.ui.contacts.ContactsVM;
import com.evsatro.evsatro.ui.contacts.wizard.ContactsWizardActionSheet;
import com.evsatro.evsatro.ui.contacts.wizard.ContactsWizardScreen;

public final class WizardSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactsWizardActionSheet sheet;

    public WizardSheetClickListener(ContactsWizardActionSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Reads the current checked state and sets its opposite, so each click toggles it.
                this.sheet.getVb().checkBox.setChecked(!this.sheet.getVb().checkBox.isChecked());
                return;
            default:
                ContactsVM viewModel = this.sheet.getContactsVM();
                // Only the view model's screen state changes here, and the sheet itself stays
                // open.
                viewModel.getWizardScreenState().setValue(ContactsWizardScreen.DAILY_BACKUP);
                return;
        }
    }
}
