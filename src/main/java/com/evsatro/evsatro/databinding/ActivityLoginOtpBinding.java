/*
 * Wraps the inflated activity_login_otp layout: inflate builds the view tree, adds it to a parent
 * only when asked, and hands it to bind, which finds the one required child frame and keeps it
 * with the root in final fields. Callers use getRoot for the activity's content view and
 * frameLayout for the child frame.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout activity_login_otp: the sign-in activity; its frame holds the sign-in screens. */
public final class ActivityLoginOtpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private ActivityLoginOtpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it; attaching is left
        // to the next step, so it happens once and only when asked, and attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOtpBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.frame_layout;
        // findChildViewById looks below rootView; when the frame is absent, id still holds its id,
        // so the exception names it.
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            return new ActivityLoginOtpBinding((FrameLayout) rootView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
