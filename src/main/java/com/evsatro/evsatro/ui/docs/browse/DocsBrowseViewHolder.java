/*
 * Keeps the binding of one document cell and routes taps and long presses on its root view to the
 * callbacks the adapter passes in.
 */
package com.evsatro.evsatro.ui.docs.browse;

import app.binding.ItemDocsBrowseBinding;
import app.ui.callback.PositionLongClickListener;
import app.ui.events.MultiActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DocsBrowseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Built on first access by SelectedPaddingProvider and shared by all holders. The adapter uses
     * it as the padding of a selected cell and as the end point of its selection animation.
     */
    public static final Lazy selectedPadding = LazyKt.lazy(SelectedPaddingProvider.INSTANCE);
    public final ItemDocsBrowseBinding binding;

    public DocsBrowseViewHolder(ItemDocsBrowseBinding itemBinding, Function1 onClick, Function1 onLongClick) {
        super((SquareFrameLayout) itemBinding.rootView);
        this.binding = itemBinding;
        View root = (SquareFrameLayout) itemBinding.rootView;
        root.setOnClickListener(new MultiActionClickListener(this, 2, onClick));
        root.setOnLongClickListener(new PositionLongClickListener(this, onLongClick, 0));
    }
}
