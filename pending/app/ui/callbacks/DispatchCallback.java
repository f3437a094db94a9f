package app.ui.callbacks;

import com.evsatro.evsatro.AppHelpers;

import app.ui.events.DialogCallback;

/**
 * Confirmation dialogs whose answer is handled by kind; target is what the dialog was opened
 * for.
 */
public final class DispatchCallback implements DialogCallback {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 9:
                // Forgotten PIN (target: the PIN screen's button): the PIN can only be reset by
                // signing in again, so the user is signed out.
                AppHelpers.getApp().logOut();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancel() {
    }
}
