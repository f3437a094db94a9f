/*
 * Adapter that shows a list of search suggestions, all in one row layout. It binds each row by
 * passing the position together with the whole list, the suggestion type, the compact flag and the
 * click callback to SuggestionViewHolder.
 */
package app.photos.search;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.photos.search.SuggestionType;

import java.util.List;

import app.binding.MultiTypeBinding;
import kotlin.collections.EmptyList;

public final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean compact;
    /**
     * Starts as the empty list and can be replaced from outside. getItemCount and onBindViewHolder
     * both read it directly.
     */
    public List items;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final SuggestionType suggestionType;

    public SuggestionAdapter(SuggestionType suggestionType, kotlin.jvm.functions.Function1 onItemClick) {
        this.suggestionType = suggestionType;
        this.onItemClick = onItemClick;
        this.items = EmptyList.INSTANCE;
        // Final and always true, so every row is 48dp high with its payload icon hidden.
        this.compact = true;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder always creates a SuggestionViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SuggestionViewHolder) holder).bind(position, this.items, this.suggestionType, this.compact, this.onItemClick);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is ignored because there is one row kind. The parent is cast to RecyclerView,
        // so any other parent type throws ClassCastException.
        return new SuggestionViewHolder(MultiTypeBinding.inflate(LayoutInflater.from(recyclerView.getContext()), (RecyclerView) recyclerView));
    }
}
