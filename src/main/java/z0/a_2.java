// Forwards to androidx.compose.ui.Alignment.Companion: z0 = BottomCenter, C0 = CenterVertically.
package z0;

import androidx.compose.ui.Alignment;

public final class a_2 {
    public static final Alignment z0 = Alignment.Companion.getBottomCenter();
    public static final Alignment.Vertical C0 = Alignment.Companion.getCenterVertically();

    private a_2() {
    }
}
