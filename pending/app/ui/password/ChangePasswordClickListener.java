package app.ui.password;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordFragment;
import com.evsatro.evsatro.ui.more.profile.password.ChangePasswordVM;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.q_2;

/**
 * One listener class serves four buttons, selected by clickId.
 */
public final class ChangePasswordClickListener implements View.OnClickListener {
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
            // Back: the keyboard is hidden using the focused view before navigating, while the
            // fragment's activity is still reachable.
            case 0: {
                KProperty[] delegated = ChangePasswordFragment.$$delegatedProperties;
                P7.d_2.l("this$0", changePasswordFragment);
                AppUtils.hideKeyboard(
                        changePasswordFragment.requireActivity().getWindow().getCurrentFocus());
                changePasswordFragment.navigateBackSafely();
                return;
            }
            case 1: {
                KProperty[] delegated = ChangePasswordFragment.$$delegatedProperties;
                P7.d_2.l("this$0", changePasswordFragment);
                changePasswordFragment.submitNewPassword();
                return;
            }
            case 2: {
                KProperty[] delegated = ChangePasswordFragment.$$delegatedProperties;
                P7.d_2.l("this$0", changePasswordFragment);
                // Flips the new-password visibility flag. The stored value must be a non-null
                // Boolean, or unboxing throws.
                q_2 visibility = ((ChangePasswordVM) changePasswordFragment.viewModel.getValue()).newPasswordVisible;
                visibility.j(!((Boolean) visibility.getValue()).booleanValue());
                return;
            }
            // Any id other than 0, 1 or 2 toggles the repeat-password field instead.
            default: {
                KProperty[] delegated = ChangePasswordFragment.$$delegatedProperties;
                P7.d_2.l("this$0", changePasswordFragment);
                q_2 visibility = ((ChangePasswordVM) changePasswordFragment.viewModel.getValue()).repeatPasswordVisible;
                visibility.j(!((Boolean) visibility.getValue()).booleanValue());
                return;
            }
        }
    }
}
