package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import V3.a_2;

/**
 * Holds a linear layout and its recycler list. The caller passes in both views already found.
 */
public final class LinearRecyclerBinding implements a_2 {
    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(@NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView recyclerView,
                                 int variant) {
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
