// Forwards to kotlinx.coroutines.Dispatchers (IO, and Default for the background names).
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers {
    private Dispatchers() {
    }

    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
    public static final CoroutineDispatcher BACKGROUND = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getDefault();
}
