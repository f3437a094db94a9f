/*
 * Binds a layout down to one FrameLayout. bind finds it among the given root's descendants and
 * wraps it, so getRoot returns that FrameLayout rather than the view passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(@NonNull FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView) {
        // The lookup skips rootView itself, so a rootView that is itself the FrameLayout with this
        // ID is not matched and leads to the exception.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362201);
        if (frameLayout == null) {
            String missingId = rootView.getResources().getResourceName(2131362201);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrameLayoutBinding(frameLayout);
    }

    @Override
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
