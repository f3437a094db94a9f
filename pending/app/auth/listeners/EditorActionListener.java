/*
 * Handles editor actions on the create-password fields, with the mode choosing the behaviour: mode
 * 0 moves focus to the binding's fab, and any other mode creates the password once it is valid and
 * both entries match.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.config.ScreenConfig;

import com.evsatro.evsatro.CreatePasswordFrg;
import com.evsatro.evsatro.tool.AppUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final CreatePasswordFrg fragment;

    public EditorActionListener(CreatePasswordFrg createPasswordFrg, int i) {
        this.mode = i;
        this.fragment = createPasswordFrg;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionCode, KeyEvent event) {
        switch (mode) {
            case 0:
                ScreenConfig config = CreatePasswordFrg.defaultConfig;
                // Returning true consumes the action so the TextView's default handling does not
                // run; other action codes return false and fall back to it.
                if (actionCode == 0 || actionCode == 5) {
                    AppUtils.requestFocus(this.fragment.getBinding().fab);
                    return true;
                }
                return false;
            default:
                ScreenConfig config2 = CreatePasswordFrg.defaultConfig;
                if (actionCode == 0 || actionCode == 2) {
                    if (this.fragment.isPasswordValid() && this.fragment.checkPasswordsMatch()) {
                        this.fragment.createPassword();
                    }
                    // The action is consumed even when validation fails, so the default handling
                    // is skipped either way.
                    return true;
                }
                return false;
        }
    }
}
