/*
 * Wraps a single FrameLayout that is both the only bound view and the root returned by getRoot;
 * the constructor just stores it.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameContainerBinding(@NonNull FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
