/*
 * Holds the left and right text views and the left and right linear panels of a two-sided layout
 * as final fields.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbinding.ViewBinding;

public final class TwoColumnBinding implements ViewBinding {
    public final AppCompatTextView leftText;
    public final AppCompatTextView rightText;
    public final LinearLayoutCompat leftPanel;
    public final LinearLayoutCompat rightPanel;

    /**
     * Both texts share one type and both panels share another, so swapping left and right
     * arguments compiles without error.
     */
    public TwoColumnBinding(AppCompatTextView leftText, AppCompatTextView rightText, LinearLayoutCompat leftPanel, LinearLayoutCompat rightPanel) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
