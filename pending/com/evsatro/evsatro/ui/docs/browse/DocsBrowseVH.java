/*
 * Keeps the binding of one square grid cell and attaches click and long-click listeners to its
 * root view, each built from this holder and the matching callback passed in.
 */
package com.evsatro.evsatro.ui.docs.browse;

import app.binding.ItemBinding;
import app.ui.callback.PositionLongClickListener;
import app.ui.events.MultiActionClickListener;
import app.ui.listeners.BaseViewHolder;

import android.view.View;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

import functions.Function1;

import delegates.Lazy;

public final class DocsBrowseVH extends BaseViewHolder {
    public static final Lazy selectedPadding = kotlin.a_2.c(DocsBrowseVH$Companion$selectedPadding$2.INSTANCE);
    public final ItemBinding binding;

    public DocsBrowseVH(ItemBinding itemBinding, Function1 onClick, Function1 onLongClick) {
        // The root view is handed to the base class and reused below for both listeners.
        super((SquareFrameLayout) itemBinding.rootView);
        this.binding = itemBinding;
        View root = (SquareFrameLayout) itemBinding.rootView;
        root.setOnClickListener(new MultiActionClickListener(this, 2, onClick));
        root.setOnLongClickListener(new PositionLongClickListener(this, onLongClick, 0));
    }
}
