/*
 * Pairs a LinearLayoutCompat root with a RecyclerView from the same layout. The constructor stores
 * both, and getRoot returns the linear layout, so the RecyclerView is reached only through its
 * public field.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(@NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView recyclerView,
                                 int variant) {
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return linearLayout;
    }
}
