// Forwards androidx.appcompat.view.ActionMode.Callback to a (onCreateActionMode), b (onPrepareActionMode), c (onDestroyActionMode) and d (onActionItemClicked).
package l;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

public interface a_2 extends ActionMode.Callback {
    boolean a(ActionMode mode, MenuBuilder menu);

    boolean b(ActionMode mode, MenuBuilder menu);

    void c(ActionMode mode);

    boolean d(ActionMode mode, MenuItem item);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return a(mode, (MenuBuilder) menu);
    }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return b(mode, (MenuBuilder) menu);
    }

    @Override
    default void onDestroyActionMode(ActionMode mode) {
        c(mode);
    }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return d(mode, item);
    }
}
