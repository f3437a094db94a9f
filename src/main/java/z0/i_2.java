// Forwards to androidx.compose.ui.Modifier: c = Modifier.Companion (the empty Modifier).
package z0;

import androidx.compose.ui.Modifier;

public final class i_2 {
    public static final Modifier.Companion c = Modifier.Companion;

    private i_2() {
    }
}
