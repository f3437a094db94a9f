package app.main.executor;

import app.util.ViewFinder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Field initializers run before the constructor body, so mainHandler and mainExecutor exist before
 * serialExecutor and scope are set.
 */
public final class MainDispatcher implements MainThreadExecutorDelegate {

    /**
     * Serial executor wrapping the given executor service.
     */
    public final SerialDispatcher serialExecutor;

    /**
     * Coroutine dispatcher backed by [serialExecutor].
     */
    public final CoroutineDispatcher scope;

    /**
     * A [Handler] created on the main looper. When a [Runnable] is submitted
     * via [mainHandler.post], it will be executed on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A convenience wrapper that simply posts all [Runnable]s to the main thread,
     * effectively ensuring they run on the main looper.
     */
    public final SwitchingExecutor mainExecutor = new SwitchingExecutor(0, this);

    public MainDispatcher(ExecutorService executor) {
        serialExecutor = new SerialDispatcher(executor);
        // scope is built from serialExecutor, so serialExecutor must be assigned first.
        scope = ViewFinder.createScope(serialExecutor);
    }
}
