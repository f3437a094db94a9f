/*
 * Handles a click on a list row: it shows the row's icon, passes the fixed position to the stored
 * callback and then records that position in a static selectedPosition field, the one on
 * FreqSelectorAdapter for mode 0 and the one on LangSelectorAdapter for any other mode.
 */
package app.ui.list;

import android.view.View;

import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.contacts.FreqSelectorAdapter;
import com.evsatro.evsatro.ui.more.settings.LangSelectorAdapter;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Position, holder and callback are fixed at construction. Mode 0 expects an ItemViewHolder and
 * any other mode an ItemViewHolder of the language list; a mismatch throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 onItemClicked;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener(RecyclerView.ViewHolder holder, Function1 onItemClicked, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onItemClicked = onItemClicked;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The two branches differ only in which adapter's static field they write.
        int mode = this.mode;
        int position = this.position;
        Function1 onItemClicked = this.onItemClicked;
        RecyclerView.ViewHolder holder = this.holder;
        switch (mode) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // These checks throw if the holder or callback is null, before any view changes.
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(onItemClicked, "$onItemClicked");
                UiExtensionsKt.setVisible(itemViewHolder.binding.icon, true);
                onItemClicked.invoke(position);
                // This field is written after the callback runs, so the callback still sees the
                // previous selection here even though the icon is already visible.
                FreqSelectorAdapter.selectedPosition = position;
                return;
            default:
                ItemViewHolder langViewHolder = (ItemViewHolder) holder;
                Intrinsics.checkNotNullParameter(langViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(onItemClicked, "$onItemClicked");
                UiExtensionsKt.setVisible(langViewHolder.binding.icon, true);
                onItemClicked.invoke(position);
                LangSelectorAdapter.selectedPosition = position;
                return;
        }
    }
}
