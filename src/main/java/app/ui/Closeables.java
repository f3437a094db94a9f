// Forwards to kotlin.io.CloseableKt: closeFinally(closeable, cause) = CloseableKt.closeFinally.
package app.ui;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
