/*
 * Binds a list of search suggestions into rows that share the album list item layout. Each row
 * shows the suggestion's name and, when it has covers, a preview of the first cover loaded through
 * the photo helper. The adapter's listener is copied into each holder at bind time. It is then
 * given the row's position, container, item and id for click handling.
 */
package app.albums.list;

import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VariantListItemBinding;
import app.support2.TaggedClickListener;
import app.ui.listeners.BaseListAdapter;
import app.ui.listeners.BaseViewHolder;

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.features.search.data.Suggestion;

import java.util.List;

public final class SuggestionAdapter extends BaseListAdapter {

    /**
     * Pushed into every holder on each bind, so replacing it takes effect for each row as it is
     * rebound.
     */
    public ItemInteractionController listener;
    /**
     * Not initialised here; getItemCount reads its size, so it must be assigned before the list is
     * laid out.
     */
    public List<Suggestion> suggestions;

    @Override
    public final int getItemCount() {
        return this.suggestions.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new SuggestionViewHolder(VariantListItemBinding.inflate(from, parent));
    }


    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        Suggestion suggestion = this.suggestions.get(position);
        suggestionViewHolder.listener = this.listener;
        VariantListItemBinding variantListItemBinding = suggestionViewHolder.binding;
        // A null entry gets an empty title and no image, so a recycled row shows nothing from its
        // previous item.
        if (suggestion != null) {
            // With no covers, the image is cleared rather than left showing a previous row's
            // picture.
            if (suggestion.getCovers().isEmpty()) {
                variantListItemBinding.titleText.setText(suggestion.getName());
                variantListItemBinding.imageView.setImageDrawable(null);
            } else {
                LinearLayoutCompat container = variantListItemBinding.container;
                // Only the first cover's previews are requested; the loader may return null, and
                // then nothing is loaded into the image view.
                com.bumptech.glide.i_2 loadAlbumCover = PhotosHelper.loadAlbumCover(container,
                        ((AlbumCover) suggestion.getCovers().get(0)).getPreviews(), true, false, 20);
                if (loadAlbumCover != null) {
                    loadAlbumCover.D(variantListItemBinding.imageView);
                }
                variantListItemBinding.titleText.setText(suggestion.getName());
            }
        } else {
            variantListItemBinding.titleText.setText("");
            variantListItemBinding.imageView.setImageDrawable(null);
        }
        TaggedClickListener taggedClickListener = suggestionViewHolder.listener;
        if (taggedClickListener != null) {
            LinearLayoutCompat container2 = variantListItemBinding.container;
            // The id passed is null for a null suggestion, and the final true is passed as given.
            taggedClickListener.bindTags(position, container2, suggestion,
                    suggestion != null ? suggestion.getId() : null, true);
        }
    }
}
