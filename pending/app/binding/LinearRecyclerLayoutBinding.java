/*
 * Keeps a LinearLayoutCompat, a RecyclerView and a ConstraintLayout from one layout in final
 * fields of an a_2 holder. The constructor does no lookup or check; it stores exactly the three
 * views the caller hands it.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import V3.a_2;

public final class LinearRecyclerLayoutBinding implements a_2 {
    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    public LinearRecyclerLayoutBinding(@NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView recyclerView,
                                       @NonNull ConstraintLayout constraintLayout) {
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.constraintLayout = constraintLayout;
    }
}
