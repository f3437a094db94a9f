/*
 * Lists text options in a RecyclerView and marks the selected one with a visible icon. Each row is
 * bound from a String item. Its container's click goes through an ItemClickListener that wraps
 * internalClickListener. The chosen row index lives in the static selectedPosition, which the
 * constructor sets.
 */
package com.evsatro.evsatro.ui.contacts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.binding.CardThumbnailBinding;

import app.ui.list.ItemClickListener;
import app.ui.list.ItemViewHolder;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FreqSelectorAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Function1<Integer, Unit> itemClickCallback;
    public final Function1<Integer, Unit> internalClickListener;
    // Shared selected row; -1 means nothing is selected.
    public static int selectedPosition = -1;

    /**
     * Overwrites the static selectedPosition, which every instance shares, so a new adapter
     * replaces the selection of any earlier one.
     */
    public FreqSelectorAdapter(List items, int selected, Function1<Integer, Unit> onSelect) {
        this.items = items;
        this.itemClickCallback = onSelect;
        selectedPosition = selected;
        this.internalClickListener = new ItemClickHandler(this);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Items must be Strings, or this cast throws ClassCastException.
        String item = (String) items.get(position);
        Function1 onItemClicked = internalClickListener;

        CardThumbnailBinding binding = viewHolder.binding;
        AppCompatImageView appCompatImageView = binding.icon;
        int selected = selectedPosition;
        // The icon shows on one row at most: with selected 2 only position 2 shows it, and with -1
        // no row does.
        UiExtensionsKt.setVisible(appCompatImageView, (selected >= 0 && selected == position));
        binding.label.setText(item);
        ((FrameLayout) binding.container).setOnClickListener(new ItemClickListener(viewHolder, onItemClicked, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent must be a RecyclerView, since it is cast to one before inflating.
        CardThumbnailBinding binding = CardThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new ItemViewHolder(binding);
    }
}
