/*
 * Focus listener for the change-password fields. Losing focus runs a validation on the fragment:
 * validateAndProceed for id 0 and validateNewPassword for any other id. Gaining focus posts a
 * ViewFocusRunnable for the view, tagged 4 for id 0 and 3 otherwise.
 */
package app.ui.password;

import app.ui.animation.ViewFocusRunnable;

import android.view.View;

import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordFragment;

public final class ChangePasswordFocusListener implements View.OnFocusChangeListener {
    /**
     * Picks which validation runs and which runnable tag is posted.
     */
    public final int focusId;
    public final ChangePasswordFragment fragment;

    public ChangePasswordFocusListener(ChangePasswordFragment changePasswordFragment,
            int focusId) {
        this.focusId = focusId;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = this.focusId;
        ChangePasswordFragment changePasswordFragment = this.fragment;
        switch (id) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                if (!hasFocus) {
                    changePasswordFragment.validateAndProceed();
                    return;
                } else {
                    // Posting defers the runnable to the view's message queue, so it runs after
                    // the current focus change has finished dispatching.
                    view.post(new ViewFocusRunnable(view, 4));
                    return;
                }
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                if (!hasFocus) {
                    changePasswordFragment.validateNewPassword();
                    return;
                } else {
                    // Same deferral as the other branch, with tag 3.
                    view.post(new ViewFocusRunnable(view, 3));
                    return;
                }
            }
        }
    }
}
