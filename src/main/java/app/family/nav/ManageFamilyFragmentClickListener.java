package app.family.nav;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.family.ManageFamilyFragment;

import app.ui.callbacks.DispatchCallback;

import factories.FamilyDialogCallback;

// One listener class for the fragment's buttons; id selects the action.
public final class ManageFamilyFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final ManageFamilyFragment fragment;

    /**
     * id 0 goes back, 1 asks to leave the family, and any other value asks to dismiss it.
     */
    public ManageFamilyFragmentClickListener(ManageFamilyFragment manageFamilyFragment, int id) {
        this.id = id;
        this.fragment = manageFamilyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateBackSafely();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The leave dialog takes the default button labels, while the dismiss dialog names
                // its own. Confirming leave runs a DispatchCallback bound to this fragment.
                DialogHelper.INSTANCE.showTextDialog(this.fragment.requireActivity(), this.fragment.getString(R.string.leave_family_title), this.fragment.getString(R.string.leave_family_message), R.string.dialog_yes, R.string.dialog_cancel, new DispatchCallback(12, this.fragment), true);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Only the dismiss action gives haptic feedback; leave does not.
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                // The dismiss confirmation runs a FamilyDialogCallback callback that holds no
                // reference to this fragment.
                DialogHelper.INSTANCE.showTextDialog(this.fragment.requireActivity(), this.fragment.getString(R.string.dismiss_family_title), this.fragment.getString(R.string.dismiss_family_message), R.string.dismiss_family_button, R.string.custom_dialog_btn_cancel, new FamilyDialogCallback(5), true);
                return;
        }
    }
}
