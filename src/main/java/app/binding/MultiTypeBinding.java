package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for three row layouts: the More banner, a contact book row and a contact row. The
 * fields are plain views; callers cast them to the widget the row has in that slot.
 */
public final class MultiTypeBinding implements ViewBinding {

    private final View panel;
    public final View contentView;
    public final View titleView;
    public final View payload;
    public final View iconView;
    public final View container;

    /** Banner: image in payload, title in contentView, subtitle in titleView. */
    public MultiTypeBinding(ConstraintLayout layout, AppCompatImageView image, AppCompatTextView title,
            AppCompatTextView subtitle, FrameLayout frame) {
        this(layout, title, subtitle, image, null, frame);
    }

    /** Contact book row: check box in iconView, info line in payload. */
    public MultiTypeBinding(LinearLayoutCompat panel, AppCompatCheckBox checkBox, LinearLayoutCompat container,
            AppCompatTextView title, AppCompatTextView info, int kind) {
        this(panel, null, title, info, checkBox, container);
    }

    /** Contact row: check box in iconView, the row in contentView, the extra view in payload. */
    public MultiTypeBinding(LinearLayoutCompat panel, AppCompatCheckBox checkBox, AppCompatTextView title,
            LinearLayoutCompat content, PlainViewBinding extra) {
        this(panel, content, title, extra.getRoot(), checkBox, null);
    }

    private MultiTypeBinding(View panel, View contentView, View titleView, View payload, View iconView, View container) {
        this.panel = panel;
        this.contentView = contentView;
        this.titleView = titleView;
        this.payload = payload;
        this.iconView = iconView;
        this.container = container;
    }

    public View getPanel() {
        return panel;
    }

    public ConstraintLayout getLayout() {
        return (ConstraintLayout) panel;
    }

    @Override
    public View getRoot() {
        return panel;
    }
}
