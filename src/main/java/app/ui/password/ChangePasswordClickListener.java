/*
 * Click listener for the change-password screen that uses an integer id to choose what a click
 * does on its fragment. Id 0 hides the keyboard and navigates back, and id 1 submits the new
 * password. Id 2 flips the view model's newPasswordValidState flag, and any other id flips
 * oldPasswordValidState.
 */
package app.ui.password;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordFragment;
import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordVM;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChangePasswordClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and decides the branch on every click. Values other than 0, 1 and 2
     * all share the default branch.
     */
    public final int clickId;
    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment changePasswordFragment,
            int clickId) {
        this.clickId = clickId;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.clickId;
        ChangePasswordFragment changePasswordFragment = this.fragment;
        switch (id) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // Hides the keyboard from the window's currently focused view before leaving, so
                // it does not stay open on the previous screen.
                AppUtils.hideKeyboard(
                        changePasswordFragment.requireActivity().getWindow().getCurrentFocus());
                changePasswordFragment.navigateBackSafely();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                changePasswordFragment.submitNewPassword();
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                MutableStateFlow<Boolean> visibility = ((ChangePasswordVM) changePasswordFragment.viewModel.getValue()).newPasswordValidState;
                // Writes the negation of the current value, so true becomes false and back again.
                // A null value would fail when unboxed.
                visibility.setValue(!((Boolean) visibility.getValue()).booleanValue());
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                MutableStateFlow<Boolean> visibility = ((ChangePasswordVM) changePasswordFragment.viewModel.getValue()).oldPasswordValidState;
                // Same toggle as above, applied to the old-password flag.
                visibility.setValue(!((Boolean) visibility.getValue()).booleanValue());
                return;
            }
        }
    }
}
