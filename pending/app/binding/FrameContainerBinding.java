package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import V3.a_2;

/**
 * Wraps a single FrameLayout. The caller supplies the view, and no lookup happens.
 */
public final class FrameContainerBinding implements a_2 {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameContainerBinding(@NonNull FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }
}
