/*
 * Focus listener shared by two screens and chosen by mode: mode 0 expects a CreatePasswordFrg,
 * swaps the field background by focus and hides the error text and icon on gaining focus; any
 * other mode expects an EnterPhoneFrg and gives both the field and the binding's fieldLine the
 * focused or unfocused background.
 */
package app.auth.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.CreatePasswordFrg;
import com.evsatro.evsatro.EnterPhoneFrg;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Fragment fragment;

    public FocusBackgroundListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // 2131231686 is the focused field background, 2131231687 the unfocused one
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if mode and fragment type do not match, so
                // callers must pair them.
                CreatePasswordFrg createPasswordFrg = (CreatePasswordFrg) fragment;
                view.setBackgroundResource(!hasFocus ? 2131231687 : 2131231686);
                if (hasFocus) {
                    UiExtensionsKt.setVisible(createPasswordFrg.getVb().errorText, false);
                    UiExtensionsKt.setVisible(createPasswordFrg.getVb().errorIcon, false);
                }
                return;
            default:
                EnterPhoneFrg enterPhoneFrg = (EnterPhoneFrg) fragment;
                view.setBackgroundResource(hasFocus ? 2131231686 : 2131231687);
                View view2 = enterPhoneFrg.getBinding().fieldLine;
                view2.setBackgroundResource(!hasFocus ? 2131231687 : 2131231686);
        }
    }
}
