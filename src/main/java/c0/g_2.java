// Forwards to androidx.compose.foundation.layout.Arrangement: a = Arrangement.Start.
package c0;

import androidx.compose.foundation.layout.Arrangement;

public final class g_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    private g_2() {
    }
}
