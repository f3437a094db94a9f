/*
 * Lifecycle observer that acts only on ON_DESTROY, and ignores every other event. It removes any
 * pending posts of the stored runnable from the handler, then passes itself to the owner's j().b.
 */
package pager;

import android.os.Handler;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

public final class HandlerCleanupObserver implements x_2 {

    public final Handler handler;

    public final Runnable removeCallback;

    public HandlerCleanupObserver(final Handler handler, final j.a_2 runnable) {
        this.handler = handler;
        removeCallback = runnable;
    }

    @Override
    public final void v(final z_2 lifecycleOwner, final Lifecycle$Event lifecycleEvent) {
        if (lifecycleEvent == Lifecycle$Event.ON_DESTROY) {
            handler.removeCallbacks(removeCallback);
            lifecycleOwner.j().b(this);
        }
    }
}
