/*
 * Reacts to a bottom sheet's state changes and slides for the kind of target picked by type.
 * Wizard sheets (types 0, 1 and 3) are pushed back to expanded as soon as a drag starts, so the
 * user cannot drag them down. Type 4 and unknown types close their target once the sheet is
 * hidden. Type 2 ignores state changes and instead repositions its action panel while the sheet
 * slides.
 */
package app.ui.wizard;

import android.app.Dialog;
import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.contacts.wizard.ContactsWizardActionSheet;
import com.evsatro.evsatro.ui.files.wizard.FilesWizardActionSheet;
import com.evsatro.evsatro.ui.photos.similar.SimilarActionSheet;
import com.evsatro.evsatro.ui.photos.wizard.PhotosWizardActionSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * type fixes the target's class. 0 is the contacts wizard, 1 files, 3 photos, 4 a BottomSheetDialog, 2 a
 * SimilarActionSheet, and any other value a BottomSheetDialogFragment. A mismatched target throws
 * ClassCastException.
 */
public final class WizardSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int type;
    public final Object target;

    public WizardSheetCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Each case casts target to its own class, so the type passed to the constructor decides
        // which cast runs.
        switch (this.type) {
            case 0:
                // On drag the sheet is set back to expanded. Nothing happens if the dialog is not a
                // BottomSheetDialog or has no behavior.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    Dialog dialog = ((ContactsWizardActionSheet) this.target).getDialog();
                    BottomSheetDialog dialog2 = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
                    BottomSheetBehavior behavior = dialog2 != null ? dialog2.getBehavior() : null;
                    if (behavior != null) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        return;
                    }
                }
                return;
            // Same snap-back as the contacts case, but for the files wizard sheet.
            case 1:
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    Dialog dialog = ((FilesWizardActionSheet) this.target).getDialog();
                    BottomSheetDialog dialog2 = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
                    BottomSheetBehavior behavior = dialog2 != null ? dialog2.getBehavior() : null;
                    if (behavior != null) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        return;
                    }
                }
                return;
            // State changes are ignored here because this type's work happens in onSlide.
            case 2:
                return;
            case 3:
                // Same snap-back for the photos wizard sheet.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    Dialog dialog = ((PhotosWizardActionSheet) this.target).getDialog();
                    BottomSheetDialog dialog2 = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
                    BottomSheetBehavior behavior = dialog2 != null ? dialog2.getBehavior() : null;
                    if (behavior != null) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        return;
                    }
                }
                return;
            case 4:
                // A raw dialog is closed with cancel(), while the default case closes a fragment
                // with dismiss().
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BottomSheetDialog) this.target).cancel();
                    return;
                }
                return;
            default:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BottomSheetDialogFragment) this.target).dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        // Every type except 2 ignores slide events.
        switch (this.type) {
            case 2:
                SimilarActionSheet sheet = (SimilarActionSheet) this.target;
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). On a
                // phone, an offset of -0.5 passes the -0.7 threshold and updates the panel. On a
                // tablet the same offset does not, because the offset must exceed 0.3.
                if (AppUtils.isTablet() ? slideOffset > 0.3d : slideOffset > -0.7d) {
                    View anchorView = sheet.getAnchorView();
                    // Fills the array returned by getAnchorLocation in place with the anchor's
                    // window coordinates before the panel translation is read.
                    anchorView.getLocationInWindow(sheet.getAnchorLocation());
                    sheet.getBinding().actionPanel.setTranslationY(sheet.getPanelTranslationY());
                }
                return;
            default:
                return;
        }
    }
}
