/*
 * Binds a layout consisting of one recycler view, which is both the stored field and the view
 * getRoot returns.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerOnlyBinding implements ViewBinding {
    public final RecyclerView recycler;

    public RecyclerOnlyBinding(RecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public RecyclerView getRoot() {
        return recycler;
    }
}
