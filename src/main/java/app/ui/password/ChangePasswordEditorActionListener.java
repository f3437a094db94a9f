/*
 * Editor action listener for the change-password fields. It returns true to consume an action and
 * false to let the system handle it. Id 0 reacts to Next by clearing focus from the
 * repeat-password input. Any other id reacts to Done by submitting the new password.
 */
package app.ui.password;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordFragment;

public final class ChangePasswordEditorActionListener
        implements TextView.OnEditorActionListener {
    /**
     * 0 selects the Next handling; any other value selects the Done handling.
     */
    public final int actionId;
    public final ChangePasswordFragment fragment;

    public ChangePasswordEditorActionListener(
            ChangePasswordFragment changePasswordFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int imeAction, KeyEvent keyEvent) {
        int id = this.actionId;
        ChangePasswordFragment changePasswordFragment = this.fragment;
        switch (id) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // IME_ACTION_UNSPECIFIED is also accepted; it shares the value 0 with IME_NULL,
                // which an Enter key event reports. Any other action returns false so the system
                // processes it.
                if (imeAction != EditorInfo.IME_ACTION_UNSPECIFIED && imeAction != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                }
                AppUtils.clearFocus(changePasswordFragment.getBinding().repeatPasswordInput);
                return true;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // Accepts Done or the zero action; everything else is left to the system.
                if (imeAction != EditorInfo.IME_ACTION_UNSPECIFIED && imeAction != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                // Returning true after submitting stops the editor from running its own default
                // Done behaviour.
                changePasswordFragment.submitNewPassword();
                return true;
            }
        }
    }
}
