// Forwards to kotlin.io.CloseableKt: n = closeFinally.
package W1;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class h_2 {
    private h_2() {
    }

    public static void n(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
