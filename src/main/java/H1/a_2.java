// Forwards to androidx.core.graphics.ColorUtils: d = setAlphaComponent.
package H1;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    private a_2() {
    }

    public static int d(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
