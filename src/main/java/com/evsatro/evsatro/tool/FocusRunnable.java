/*
 * Runnable posted for a text field that does one of two things. It either focuses the field and
 * schedules a delayed follow-up (kind 0), or asks the system to show the soft keyboard for it
 * (kind 1). The constructor used fixes the kind: the AppCompatEditText one gives kind 0 with a
 * caller-chosen flag, and the EditText one gives kind 1 with the flag false. run switches on the
 * final fields only, so any kind other than 0 takes the keyboard path.
 */
package com.evsatro.evsatro.tool;

import app.ui.animation.ViewFocusRunnable;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * Kind 0 focuses the view and shows the keyboard after a short delay,
 * kind 1 shows the soft keyboard for the view.
 */
public final class FocusRunnable implements Runnable {
    public final int kind;
    /**
     * For kind 0 it decides whether a click is simulated before focusing. For the keyboard path it
     * selects the window-insets route; the EditText constructor leaves it false.
     */
    public final boolean flag;
    public final View target;

    public FocusRunnable(EditText text) {
        this.kind = 1;
        this.target = text;
        this.flag = false;
    }

    public FocusRunnable(boolean flag, AppCompatEditText text) {
        this.kind = 0;
        this.flag = flag;
        this.target = text;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        boolean enabled = this.flag;
        View view = this.target;
        switch (mode) {
            case 0:
                if (enabled) {
                    UiExtensionsKt.simulateClick(view);
                }
                view.requestFocus();
                // The follow-up is queued on the view and runs 50 ms later, after focus has been
                // requested.
                view.postDelayed(new ViewFocusRunnable(view, 1), 50L);
                break;
            default:
                if (enabled) {
                    WindowInsetsControllerCompat windowInsetsHelper = null;
                    Activity activity = null;
                    // From API 30 (R) the view's own insets controller is used. Older versions
                    // build one from the window of the Activity that hosts the view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        windowInsetsHelper = ViewCompat.getWindowInsetsController(view);
                    } else {
                        Context context = view.getContext();
                        // Unwraps ContextWrapper layers until an Activity is found. The loop stops
                        // with no activity once it reaches a context that is not a wrapper.
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                break;
                            } else if (context instanceof Activity) {
                                activity = (Activity) context;
                                break;
                            } else {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                        Window window = activity != null ? activity.getWindow() : null;
                        if (window != null) {
                            windowInsetsHelper = new WindowInsetsControllerCompat(window, view);
                        }
                    }
                    // With no controller the break is skipped, so control falls through to the
                    // InputMethodManager route below.
                    if (windowInsetsHelper != null) {
                        windowInsetsHelper.show(WindowInsetsCompat.Type.ime());
                        break;
                    }
                }
                // Shows the keyboard through InputMethodManager with SHOW_IMPLICIT. With the
                // EditText constructor, whose flag is false, this is the route taken.
                Context context2 = view.getContext();
                ContextCompat.getSystemService(context2, InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }
}
