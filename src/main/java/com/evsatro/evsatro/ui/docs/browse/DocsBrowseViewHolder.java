package com.evsatro.evsatro.ui.docs.browse;

import app.binding.ItemDocsBrowseBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DocsBrowseViewHolder extends E3.F0_2 {
    /**
     * Computed lazily once and shared by all holders; it is the padding end value for selected
     * items.
     */
    public static final Lazy selectedPadding = LazyKt.lazy(SelectedPaddingProvider.INSTANCE);
    public final ItemDocsBrowseBinding binding;

    public DocsBrowseViewHolder(ItemDocsBrowseBinding itemBinding, Function1 onClick, Function1 onLongClick) {
        super((SquareFrameLayout) itemBinding.rootView);
        this.binding = itemBinding;
        View root = (SquareFrameLayout) itemBinding.rootView;
        // The root view carries both listeners; the two callbacks are supplied by the adapter that
        // builds this holder. A negative position is skipped; the long-click callback's Boolean
        // tells whether the long click is consumed.
        root.setOnClickListener(v -> {
            int position = d();
            if (position >= 0 && onClick != null) {
                onClick.invoke(position);
            }
        });
        root.setOnLongClickListener(v -> {
            int position = d();
            return position >= 0 && onLongClick != null && (Boolean) onLongClick.invoke(position);
        });
    }
}
