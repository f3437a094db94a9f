package com.evsatro.evsatro.ui.files.adapter;

import app.binding.SelectionItemBinding;

import E3.F0_2;

import kotlin.Lazy;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FilesViewHolder extends F0_2 {
    public final SelectionItemBinding binding;
    /**
     * One highlight span is made lazily per holder and reused for the search match on every bind.
     */
    public final Lazy bgColorSpan = kotlin.a_2.c(FilesAdapter$ViewHolder$bgColorSpan$2.INSTANCE);

    public FilesViewHolder(SelectionItemBinding selectionItemBinding) {
        super((ConstraintLayout) selectionItemBinding.root);
        this.binding = selectionItemBinding;
    }
}
