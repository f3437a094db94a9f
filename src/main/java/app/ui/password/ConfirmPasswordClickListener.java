/*
 * Click listener for the confirm-password screen that uses an integer id to choose the action. Id
 * 0 navigates back, and id 1 shows a custom dialog built from an inflated layout. Id 2 runs
 * validateAndProceed, and any other id flips the view model's passwordMatchState flag.
 */
package app.ui.password;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.more.profile.password.ConfirmPasswordFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfirmPasswordClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values other than 0, 1 and 2 share the default branch.
     */
    public final int clickId;
    public final ConfirmPasswordFragment fragment;

    public ConfirmPasswordClickListener(ConfirmPasswordFragment confirmPasswordFragment, int clickId) {
        this.clickId = clickId;
        this.fragment = confirmPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.clickId;
        ConfirmPasswordFragment confirmPasswordFragment = this.fragment;
        switch (id) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmPasswordFragment, "this$0");
                confirmPasswordFragment.navigateBackSafely();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmPasswordFragment, "this$0");
                // Inflates with no parent and attachToRoot false, so the view has no parent and
                // can be placed inside the dialog.
                View inflate = confirmPasswordFragment.requireActivity().getLayoutInflater().inflate(2131558522, null, false);
                // Holds the same id as the lookup so the error message can name the missing
                // resource.
                int textViewId = 2131362866;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362866);
                // Fails fast with a NullPointerException that names the missing child, instead of
                // showing a dialog built from an incomplete layout.
                if (appCompatTextView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(textViewId)));
                }
                // The cast requires the inflated layout's root to be a FrameLayout, or a
                // ClassCastException is thrown. The title comes from a string resource looked up
                // through the fragment.
                DialogHelper.INSTANCE.showCustomDialog(confirmPasswordFragment.requireContext(), (FrameLayout) inflate, confirmPasswordFragment.getString(2132018490), 2132017232, -1, null, false);
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmPasswordFragment, "this$0");
                confirmPasswordFragment.validateAndProceed();
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmPasswordFragment, "this$0");
                MutableStateFlow<Boolean> visibility = confirmPasswordFragment.getViewModel().passwordMatchState;
                // Writes the negation of the current value; a null value would fail when unboxed.
                visibility.setValue(!((Boolean) visibility.getValue()).booleanValue());
                return;
            }
        }
    }
}
