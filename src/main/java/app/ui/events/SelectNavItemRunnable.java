/*
 * Task that selects a bottom navigation item and then stores position, mode and arguments on the
 * activity's view model, in that order.
 */
package app.ui.events;

import android.os.Bundle;

import com.evsatro.evsatro.ui.NavActivity;

public final class SelectNavItemRunnable implements Runnable {

    public final NavActivity activity;
    public final Bundle arguments;
    public final int position;
    public final int mode;
    public final int itemId;

    public SelectNavItemRunnable(NavActivity activity, int itemId, int position, int mode, Bundle arguments) {
        this.activity = activity;
        this.itemId = itemId;
        this.position = position;
        this.mode = mode;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        NavActivity weakActivity = this.activity;
        // The item is selected before the view model fields are set, so anything the selection
        // runs synchronously still sees the previous position, mode and arguments.
        weakActivity.getVb().bottomNavView.setSelectedItemId(this.itemId);
        weakActivity.getViewModel().setPosition(this.position);
        weakActivity.getViewModel().setMode(this.mode);
        weakActivity.getViewModel().setArguments(this.arguments);
    }
}
