/*
 * Base bottom sheet that can run full screen and closes itself when paused. The full_screen
 * argument is read once in onCreate; on Android Q and later it makes the activity window draw
 * behind the system bars while the sheet is shown, and onDismiss restores that. Subclasses get
 * helpers that dismiss after running an action or that also leave the current fragment's action
 * mode.
 */
package com.evsatro.evsatro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import com.evsatro.evsatro.AppHelpers;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Read from the arguments only in onCreate; onViewCreated and onDismiss rely on that value.
     */
    public boolean fullScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        boolean z = false;
        if (args != null) {
            z = args.getBoolean("full_screen", false);
        }
        this.fullScreen = z;
        // The same SDK check guards the restore in onDismiss, so the window flag is only put back
        // where it was changed.
        if (z && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Activity activity = getActivity();
            Window window = activity != null ? activity.getWindow() : null;
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The sheet does not outlive a pause, so it is never shown again after the user leaves and
        // returns.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.fullScreen) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            View decorView = window != null ? window.getDecorView() : null;
            if (decorView != null) {
                // Clears any system UI flags on the dialog's own decor view so the bars stay
                // visible over the sheet.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public final void dismissAndCollapseParent() {
        dismiss();
        BaseFragment currentFragment = AppHelpers.getApp().getCurrentFragment();
        if (currentFragment != null) {
            // Leaves action mode on the fragment the app reports as current; nothing happens when
            // there is none.
            currentFragment.setActionMode(false);
        }
    }

    /**
     * The action runs before dismiss(); a null action is skipped.
     */
    public final void dismissWithAction(kotlin.jvm.functions.Function0 action) {
        if (action != null) {
            action.invoke();
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity window goes back to fitting system windows before the dismissal is handed
        // on to super.
        if (this.fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Activity activity = getActivity();
            Window window = activity != null ? activity.getWindow() : null;
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, true);
            }
        }
        super.onDismiss(dialog);
    }
}
