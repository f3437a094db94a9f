/*
 * One click listener class shared by several EnterPasswordFrg views, where the kind fixed at
 * construction picks the action. Kind 0 flips the view model's passwordVisible value and kind 1
 * submits the password when allowed. Kind 2 makes the same activity call as
 * PasswordDialogDismissListener. Any other kind inflates a dialog layout, binds its three views
 * into a TypedContainerBinding, wires the toggle row and shows it through DialogHelper.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import app.binding.TypedContainerBinding;
import com.evsatro.evsatro.EnterPasswordFrg;
import com.evsatro.evsatro.ui.DialogHelper;
import views.ViewFinder;

public final class PasswordFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final EnterPasswordFrg fragment;

    public PasswordFieldClickListener(EnterPasswordFrg fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterPasswordFrg frg = this.fragment;
        switch (kind) {
            case 0: {
                kotlinx.coroutines.flow.q_2 passwordVisible = frg.getViewModel().passwordVisible;
                // Negates the current Boolean and writes it back; a null current value would throw
                // on unboxing.
                passwordVisible.j(!(Boolean) passwordVisible.getValue());
                return;
            }
            case 1: {
                // Submits only when the fragment allows submission and no request is loading, so
                // taps during a pending request start nothing new.
                if (frg.canSubmit() && !frg.isLoading()) {
                    frg.submitPassword();
                }
                return;
            }
            case 2: {
                FragmentActivity activity = frg.getActivity();
                if (activity != null) {
                    androidx.fragment.app.h_2 manager = activity.R0.k();
                    if (manager != null) {
                        manager.T();
                    }
                }
                return;
            }
            default: {
                View dialogView = frg.requireActivity().getLayoutInflater().inflate(2131558766, null, false);
                // Holds the id of the view being looked up, so a failed lookup throws with that
                // exact id; e.g. if the icon is found but the hint text is not, the message names
                // 2131362866.
                int missingId = 2131362149;
                AppCompatImageView icon = (AppCompatImageView) ViewFinder.findById(dialogView, 2131362149);
                if (icon != null) {
                    missingId = 2131362866;
                    AppCompatTextView hintText = (AppCompatTextView) ViewFinder.findById(dialogView, 2131362866);
                    if (hintText != null) {
                        missingId = 2131362867;
                        LinearLayoutCompat toggleRow = (LinearLayoutCompat) ViewFinder.findById(dialogView, 2131362867);
                        if (toggleRow != null) {
                            TypedContainerBinding binding = new TypedContainerBinding((FrameLayout) dialogView, icon, hintText, toggleRow);
                            // The toggle row gets a kind 0 ViewClickDispatcher holding the
                            // binding, which shows or hides the hint text and swaps the icon.
                            toggleRow.setOnClickListener(new ViewClickDispatcher(0, binding));
                            DialogHelper.showDialog(frg.getActivity(), binding.getRoot(), frg.getString(2132017536), 2132017232, -1, null,
                                    false, 96);
                            return;
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
