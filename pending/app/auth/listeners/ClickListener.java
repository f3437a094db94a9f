/*
 * Handles clicks on the create-password screen, with the mode given at construction choosing the
 * action: 0 and 1 flip the password and confirmation visibility flows of the fragment's view
 * model, 2 creates the password when validation passes, and any other value works through the
 * fragment's activity.
 */
package app.auth.listeners;

import android.view.View;

import androidx.fragment.app.e_2;
import androidx.fragment.app.h_2;

import app.config.ScreenConfig;

import com.evsatro.evsatro.CreatePasswordFrg;

import kotlinx.coroutines.flow.q_2;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final CreatePasswordFrg fragment;

    public ClickListener(CreatePasswordFrg createPasswordFrg, int i) {
        this.mode = i;
        this.fragment = createPasswordFrg;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ScreenConfig config = CreatePasswordFrg.defaultConfig;
                q_2 passwordVisible = this.fragment.getViewModel().passwordVisible;
                // Reads the current Boolean and hands its negation to j, so each click flips the
                // flag.
                passwordVisible.j(!((Boolean) passwordVisible.getValue()).booleanValue());
                return;
            case 1:
                ScreenConfig config0 = CreatePasswordFrg.defaultConfig;
                q_2 confirmVisible = this.fragment.getViewModel().confirmVisible;
                confirmVisible.j(!((Boolean) confirmVisible.getValue()).booleanValue());
                return;
            case 2:
                ScreenConfig config2 = CreatePasswordFrg.defaultConfig;
                // isPasswordValid runs first and checkPasswordsMatch is skipped when it fails; if
                // either check fails the click does nothing.
                if (this.fragment.isPasswordValid() && this.fragment.checkPasswordsMatch()) {
                    this.fragment.createPassword();
                    return;
                }
                return;
            default:
                ScreenConfig config3 = CreatePasswordFrg.defaultConfig;
                // Both the activity from n and the manager from R0.k are null-checked, so a
                // missing one makes the click a no-op instead of calling T.
                e_2 activity = this.fragment.n();
                if (activity != null) {
                    h_2 supportFragmentManager = activity.R0.k();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.T();
                    }
                }
                return;
        }
    }
}
