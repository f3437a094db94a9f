/*
 * Wraps a single RecyclerView as the whole binding; the same instance is both the public field and
 * the root returned by getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }
}
