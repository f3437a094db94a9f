/*
 * Runs a Releaser action: kind 1 calls complete() on it, and every other kind value, including 0
 * and negatives, calls abort() instead.
 */
package app.tasks;

import cameraconfig.Releaser;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Releaser action;

    public ActionRunnable(Releaser action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                action.complete();
                break;
            default:
                action.abort();
                break;
        }
    }
}
