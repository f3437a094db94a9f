/*
 * Keyboard action listener shared by three auth fragments. The kind chooses which fragment type
 * the held Fragment is cast to and which action runs. Returning true marks the action as consumed,
 * while false leaves it to the TextView's default handling.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.EnterCodeFrg;
import com.evsatro.evsatro.EnterPasswordFrg;
import com.evsatro.evsatro.EnterPhoneFrg;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final Fragment fragment;

    public EditorActionDispatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Action ids: 0 is IME_ACTION_UNSPECIFIED, 5 is IME_ACTION_NEXT, 6 is IME_ACTION_DONE
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = true;
        switch (kind) {
            case 0: {
                // The kind must match the fragment passed in; a mismatched pair throws
                // ClassCastException here.
                EnterCodeFrg frg = (EnterCodeFrg) this.fragment;
                // The error is cleared for every action, including ones that then return false.
                frg.clearError();
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    frg.submitCode();
                }
                return handled;
            }
            case 1: {
                EnterPasswordFrg frg = (EnterPasswordFrg) this.fragment;
                // The password screen reacts to NEXT or unspecified, not DONE, and only while the
                // login button is enabled; e.g. DONE returns false.
                if (!frg.getBinding().loginButton.getDisabled() && (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    frg.attemptLogin();
                } else {
                    handled = false;
                }
                return handled;
            }
            // Any kind other than 0 or 1 is handled as the phone screen.
            default: {
                EnterPhoneFrg frg = (EnterPhoneFrg) this.fragment;
                frg.clearErrorState();
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    frg.requestCode();
                }
                return handled;
            }
        }
    }
}
