/*
 * Keeps a left and a right LinearLayoutCompat panel together. Both are set once in the constructor
 * and cannot be replaced afterwards.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class TogglePanelBinding implements V3.a_2 {
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    public TogglePanelBinding(@NonNull LinearLayoutCompat leftPanel,@NonNull LinearLayoutCompat rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
