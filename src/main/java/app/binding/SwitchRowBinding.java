/*
 * Binds a settings-style row: a frame container holding a linear options layout, a label and a
 * switch. The container is the root callers attach.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    public final FrameLayout container;
    public final LinearLayoutCompat options;
    public final AppCompatTextView labelView;
    public final SwitchCompat toggle;

    public SwitchRowBinding(FrameLayout container, LinearLayoutCompat options, AppCompatTextView labelView, SwitchCompat toggle) {
        this.container = container;
        this.options = options;
        this.labelView = labelView;
        this.toggle = toggle;
    }

    /**
     * Returns the frame container, the first constructor argument, rather than the options layout.
     */
    @Override
    public FrameLayout getRoot() {
        return container;
    }
}
