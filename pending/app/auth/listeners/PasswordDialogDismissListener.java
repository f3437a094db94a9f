/*
 * On dismiss of the dialog it is attached to, gets the held EnterPasswordFrg's activity and, if
 * the activity and the object returned by its R0.k() call are both non-null, calls T on that
 * object.
 */
package app.auth.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.evsatro.evsatro.EnterPasswordFrg;

public final class PasswordDialogDismissListener implements DialogInterface.OnDismissListener {
    public final EnterPasswordFrg fragment;

    public PasswordDialogDismissListener(EnterPasswordFrg enterPasswordFrg) {
        this.fragment = enterPasswordFrg;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, so the dismiss then does nothing.
        if (activity != null) {
            androidx.fragment.app.h_2 manager = activity.R0.k();
            if (manager != null) {
                manager.T();
            }
        }
    }
}
