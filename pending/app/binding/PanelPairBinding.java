/*
 * Groups two LinearLayoutCompat panels with a text label for each, so code filling a left and
 * right pair can reach all four views through one object. It has no lookup method, so the caller
 * must pass views it has already found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class PanelPairBinding implements V3.a_2 {
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    public final AppCompatTextView leftLabel;

    @NonNull
    public final AppCompatTextView rightLabel;

    public PanelPairBinding(@NonNull LinearLayoutCompat leftPanel,@NonNull LinearLayoutCompat rightPanel,@NonNull AppCompatTextView leftLabel,@NonNull AppCompatTextView rightLabel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }
}
