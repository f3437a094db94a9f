/*
 * Handles the actions of the photos wizard sheet: opening auto-upload settings, finishing the
 * wizard with or without auto-upload, leaving for the photos screen, and toggling the checkbox.
 * Both finishing paths mark the wizard as shown before doing anything else.
 */
package wizard;

import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.wizard.PhotosWizardActionSheet;
import com.evsatro.evsatro.ui.photos.wizard.PhotosWizardScreen;
import com.evsatro.evsatro.work.Prefs2;

import app.support2.OneShotValue;

public final class PhotosWizardClickListener implements View.OnClickListener {
    /**
     * 0 to 2 select a named action; any other value toggles the auto-upload checkbox.
     */
    public final int kind;
    public final PhotosWizardActionSheet sheet;

    public PhotosWizardClickListener(PhotosWizardActionSheet photosWizardActionSheet, int i) {
        this.kind = i;
        this.sheet = photosWizardActionSheet;
    }

    @Override
    public final void onClick(View view) {
        PhotosWizardActionSheet sheet = this.sheet;
        switch (this.kind) {
            case 0:
                PhotosRootVM photosRootVM = sheet.getPhotosRootVm();
                PhotosWizardScreen photosWizardScreen = PhotosWizardScreen.AUTOUPLOAD_SETTINGS;
                // Changes screens only by setting the view model's wizard-screen state value.
                photosRootVM.getWizardScreenState().setValue(photosWizardScreen);
                return;
            case 1:
                com.evsatro.evsatro.work.Prefs2.setWizardPhotosShown(true);
                if (sheet.getBinding().autoUploadCheckBox.isChecked()) {
                    // With permission already granted, auto-upload is enabled and permissions are
                    // rechecked; without it, a one-shot TRUE is posted to the selection state
                    // instead and auto-upload stays off. An unchecked box skips both.
                    if (AppUtils.hasMediaPermissions()) {
                        com.evsatro.evsatro.work.Prefs2.setAutoUpload(true);
                        (sheet.getPhotosRootVm()).recheckPermissions2();
                    } else {
                        PhotosRootVM photosRootVM2 = sheet.getPhotosRootVm();
                        OneShotValue oneShotValue = new OneShotValue(Boolean.TRUE);
                        photosRootVM2.getSelectionEnabledState().setValue(oneShotValue);
                    }
                }
                // Runs on every path of this branch, whether or not auto-upload was turned on.
                sheet.setupToolbar();
                return;
            case 2:
                com.evsatro.evsatro.work.Prefs2.setWizardPhotosShown(true);
                androidx.navigation.fragment.NavHostFragment.findNavController(sheet).navigate(R.id.action_to_photos, null, null);
                return;
            default:
                sheet.getBinding().autoUploadCheckBox.setChecked(!sheet.getBinding().autoUploadCheckBox.isChecked());
                return;
        }
    }
}
