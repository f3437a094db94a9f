/*
 * Executor whose dispatch is fixed by the type key given at construction: type 0 posts each
 * runnable to the target MainDispatcher's main-thread handler, and any other type runs it through
 * the target as an Executor, wrapped in SafeRunnable.
 */
package app.main.executor;

import app.util.SafeRunnable;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final Object classKey;
    public final int typeKey;

    public SwitchingExecutor(int type, Object target) {
        this.typeKey = type;
        this.classKey = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.typeKey;
        Object info = this.classKey;
        switch (i) {
            case 0:
                ((MainDispatcher)info).mainHandler.post(runnable);
                return;
            default:
                ((Executor)info).execute(new SafeRunnable(runnable));
                return;
        }
    }
}
