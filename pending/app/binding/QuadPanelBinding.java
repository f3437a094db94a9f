/*
 * Holds four LinearLayoutCompat panels, fixed at construction, as one value. It does no view
 * lookup of its own, so the caller finds the four views and passes them in order from first to
 * fourth.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class QuadPanelBinding implements V3.a_2 {
    @NonNull
    public final LinearLayoutCompat firstPanel;

    @NonNull
    public final LinearLayoutCompat secondPanel;

    @NonNull
    public final LinearLayoutCompat thirdPanel;

    @NonNull
    public final LinearLayoutCompat fourthPanel;

    public QuadPanelBinding(@NonNull LinearLayoutCompat firstPanel,@NonNull LinearLayoutCompat secondPanel,@NonNull LinearLayoutCompat thirdPanel,@NonNull LinearLayoutCompat fourthPanel) {
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
    }
}
