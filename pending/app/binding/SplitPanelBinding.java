/*
 * Pairs a left and a right LinearLayoutCompat panel in one holder. It does no lookup, so the
 * caller supplies both views.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SplitPanelBinding implements V3.a_2 {
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    public SplitPanelBinding(@NonNull LinearLayoutCompat leftPanel,@NonNull LinearLayoutCompat rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
