/*
 * Blocks any action mode started with this callback. onCreateActionMode finishes the mode at once
 * and returns false, which Android treats as cancelling creation. The remaining callbacks report
 * no handling and do nothing.
 */
package ui.photos.handlers;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class SearchActionModeCallback implements android.view.ActionMode.Callback {
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Skips the finish call when no mode is given.
        if (actionMode != null) {
            actionMode.finish();
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
