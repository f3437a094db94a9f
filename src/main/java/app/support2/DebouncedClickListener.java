/*
 * Wraps a click callback so that a click reaches the action only when at least 1000 ms of elapsed
 * realtime have passed since the last accepted click.
 */
package app.support2;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 action;
    public long lastClickTime;

    public DebouncedClickListener(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        // Ignore clicks within one second of the last accepted one
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
            // Stamped before the action runs, so a click raised from inside the action is dropped.
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.action.invoke(view);
        }
    }
}
