/*
 * Holds a row's view binding, with its root as the item view. It also holds a background span for
 * search highlights, created on first use and then reused for every bind of this holder.
 */
package com.evsatro.evsatro.ui.files.adapter;

import app.binding.SelectionItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.text.style.BackgroundColorSpan;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FilesViewHolder extends RecyclerView.ViewHolder {
    public final SelectionItemBinding binding;
    public final Lazy<BackgroundColorSpan> bgColorSpan = LazyKt.lazy(FilesAdapterBgColorSpan.INSTANCE);

    public FilesViewHolder(SelectionItemBinding selectionItemBinding) {
        super((ConstraintLayout) selectionItemBinding.getRoot());
        this.binding = selectionItemBinding;
    }
}
