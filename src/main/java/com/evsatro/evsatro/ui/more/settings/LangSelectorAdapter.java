/*
 * Lists language choices as rows, each showing the name AppUtils.getLanguageName gives for its
 * item string. A check icon appears only on the selected row. Row taps go through an
 * ItemClickListener built with the adapter's own click function and the row position. select moves
 * the mark and redraws every row.
 */
package com.evsatro.evsatro.ui.more.settings;

import app.binding.CardThumbnailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ItemClickListener;
import app.ui.list.ItemViewHolder;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import java.util.List;

public final class LangSelectorAdapter extends RecyclerView.Adapter {
    public final Function1<Integer, Unit> clickCallback;
    public final List<String> items;
    public final Function1 onItemClickListener;
    /**
     * The field is static, so every instance shares it and each new adapter overwrites it with its
     * initial position; -1 marks no row.
     */
    public static int selectedPosition = -1;

    public LangSelectorAdapter(List<String> list, int i10, Function1<Integer, Unit> function1) {
        super();
        this.items = list;
        this.clickCallback = function1;
        selectedPosition = i10;
        this.onItemClickListener = new LangSelectorAdapterOnItemClicked(this);
    }

    /** Marks the row at position as the selected language. */
    public void select(int position) {
        selectedPosition = position;
        // A full refresh is needed because two rows change: the old row must hide its icon and the
        // new one must show it.
        notifyDataSetChanged();
    }

    @Override // app.ui.listeners.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // app.ui.listeners.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i10) {
        ItemViewHolder viewHolder = (ItemViewHolder)baseViewHolder;
        String str = (String)this.items.get(i10);
        Function1 function1 = this.onItemClickListener;
        CardThumbnailBinding cardThumbnailBinding = viewHolder.binding;
        AppCompatImageView appCompatImageView = cardThumbnailBinding.icon;
        int i11 = LangSelectorAdapter.selectedPosition;
        // With selectedPosition 2, only row 2 shows the icon. With -1, no position matches, so
        // every icon is hidden.
        UiExtensionsKt.setVisible(appCompatImageView, i11 >= 0 && i11 == i10);
        String str2 = AppUtils.getLanguageName(str);
        cardThumbnailBinding.label.setText(str2);
        FrameLayout frameLayout = (FrameLayout)cardThumbnailBinding.container;
        // A new listener is made on every bind, so it carries the position from this bind.
        ItemClickListener listener = new ItemClickListener(viewHolder, function1, i10, 1);
        frameLayout.setOnClickListener(listener);
    }

    @Override // app.ui.listeners.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i10) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // The parent is cast to RecyclerView, so any other parent type throws ClassCastException.
        CardThumbnailBinding cardThumbnailBinding = CardThumbnailBinding.inflate(from, (RecyclerView) recyclerView);
        return new ItemViewHolder(cardThumbnailBinding);
    }
}
