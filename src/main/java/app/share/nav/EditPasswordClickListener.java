/*
 * Routes clicks on the password editing screen to one of three behaviours, chosen by the action
 * number given at construction, all acting on the same fragment. Action 0 leaves the screen
 * through the fragment's navigateBackSafely. Action 1 and any other value first give a key-tap
 * haptic and then open a two-button text dialog; the two cases differ only in the strings and in
 * the callback that handles the answer.
 */
package app.share.nav;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.ui.callbacks.DispatchCallback;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.files.share.EditPasswordFragment;

public final class EditPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final EditPasswordFragment fragment;

    public EditPasswordClickListener(EditPasswordFragment editPasswordFragment, int i) {
        this.action = i;
        this.fragment = editPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action other than 0 or 1 falls to the default branch, so a value such as 5 behaves
        // like the branch that uses PublicLinkCallback.
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateBackSafely();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                EditPasswordFragment editPasswordFragment = this.fragment;
                // The answer goes to a DispatchCallback built with code 8 and this fragment, and
                // that callback decides what each button does.
                DialogHelper.INSTANCE.showTextDialog(editPasswordFragment.requireContext(), editPasswordFragment.getString(R.string.share_setting_exit_dialog_title), editPasswordFragment.getString(R.string.share_setting_exit_dialog_message), R.string.save, R.string.cancel, new DispatchCallback(8, editPasswordFragment), true);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                EditPasswordFragment editPasswordFragment2 = this.fragment;
                // Here the answer goes to PublicLinkCallback, whose cancel path resets the share
                // config to a public link and leaves the screen.
                DialogHelper.INSTANCE.showTextDialog(editPasswordFragment2.requireContext(), editPasswordFragment2.getString(2132017893), editPasswordFragment2.getString(2132017892), R.string.save, R.string.cancel, new PublicLinkCallback(editPasswordFragment2), true);
                return;
        }
    }
}
