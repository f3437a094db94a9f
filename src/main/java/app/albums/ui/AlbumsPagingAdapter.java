/*
 * Feeds one RecyclerView from two sources, switched by showingPlaces. When true, the list shows
 * the places list through suggestion holders (view type 1); when false, it shows paged AlbumItem
 * entries through album card holders (view type 2). getItemCount and getItemViewType both read the
 * flag, so flipping it changes the count and type of every row at once. Binding copies decoration
 * into each album holder for click tagging, and places binding needs placesListener set first.
 */
package app.albums.ui;

import android.view.ViewGroup;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiTypeBinding;
import app.binding.VariantCardBinding;
import app.photos.search.SuggestionViewHolder;
import app.support2.TaggedClickListener;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.albums.AlbumViewHolder;
import com.evsatro.evsatro.ui.photos.search.SuggestionType;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;


import java.util.List;

public final class AlbumsPagingAdapter
extends PagingDataAdapter<AlbumItem, RecyclerView.ViewHolder> {
    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(4);
    public ItemInteractionController decoration;
    public kotlin.jvm.functions.Function1 placesListener;
    public boolean showingPlaces;
    /**
     * Starts empty, so places mode shows zero rows until a list is assigned.
     */
    public List places = java.util.Collections.emptyList();

    public AlbumsPagingAdapter() {
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback) DIFF_CALLBACK);
    }

    /**
     * The paged item count, whatever showingPlaces is, unlike getItemCount().
     */
    public final int getPagingItemCount() {
        return super.getItemCount();
    }

    @Override
    public final int getItemCount() {
        if (this.showingPlaces) {
            return this.places.size();
        }
        return super.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type, because the mode applies to the whole list.
        int viewType = this.showingPlaces ? 1 : 2;
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder)holder;
            // getItem returns null for a position whose page is not loaded yet.
            AlbumItem item = (AlbumItem)this.getItem(position);
            albumViewHolder.selection = this.decoration;
            // The placeholder drawable is looked up again on each bind, through the main activity
            // reference.
            Drawable placeholder = AppUtils.INSTANCE.getDrawable(App.Companion.getInstance().mainActivityRef, 2131231135);
            VariantCardBinding binding = albumViewHolder.binding;
            // A null item clears both texts and shows the placeholder, so a recycled holder shows
            // nothing from its previous album.
            if (item == null) {
                Glide.with(binding.getLinearRoot()).load(placeholder).into(binding.iconImage);
                ((AppCompatTextView)binding.detailView).setText("");
                binding.titleText.setText("");
            } else {
                List<AlbumCover.Preview> previews;
                // Only the first cover's previews are used; an album with no covers falls back to
                // the placeholder.
                if (!item.getCovers().isEmpty()) {
                    previews = item.getCovers().get(0).getPreviews();
                } else {
                    previews = null;
                }
                // A cover loads only if there are previews and the photo count is not zero; an
                // album with previews but 0 photos still shows the placeholder.
                if (previews != null && !previews.isEmpty() && item.getPhotoCount() != 0) {
                    LinearLayoutCompat root = binding.getLinearRoot();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    RequestBuilder<Drawable> request = PhotosHelper.INSTANCE.loadAlbumCover(root, previews, false, true);
                    if (request != null) {
                        // The cover is center-cropped, then rounded with the corners shared by all
                        // album holders, and shows the placeholder while loading.
                        request.placeholder(placeholder)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), (com.bumptech.glide.load.resource.bitmap.RoundedCorners)AlbumViewHolder.ROUNDED_CORNERS.getValue())
                                .into(binding.iconImage);
                    }
                } else {
                    Glide.with(binding.getLinearRoot()).load(placeholder).into(binding.iconImage);
                }
                ((AppCompatTextView)binding.detailView).setText(item.getDescription());
                // Example: a count of 12 is shown as the text "12".
                String photoCount = String.valueOf(item.getPhotoCount());
                binding.titleText.setText(photoCount);
                TaggedClickListener selection = albumViewHolder.selection;
                // Click tags are bound only when a decoration was set on the adapter before this
                // bind.
                if (selection != null) {
                    View clickable = binding.extraView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clickable, "layoutClickable");
                    selection.bindTags(position, clickable, item, item.getId(), true);
                }
            }
        } else if (holder instanceof SuggestionViewHolder) {
            SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder)holder;
            List places = this.places;
            SuggestionType type = SuggestionType.PLACES;
            kotlin.jvm.functions.Function1 listener = this.placesListener;
            // Places mode requires placesListener to be set; a null one throws here.
            kotlin.jvm.internal.Intrinsics.checkNotNull(listener);
            suggestionViewHolder.bind(position, places, type, true, listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 2 inflates the album card and looks up each child view in turn; missingId always
        // holds the ID being looked for, so the error names the first one absent.
        if (viewType == 2) {
            Object roundedCorners = AlbumViewHolder.ROUNDED_CORNERS;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558446, parent, false);
            int missingId = 2131361979;
            AppCompatTextView detailText = (AppCompatTextView)ViewBindings.findChildViewById(itemView, 2131361979);
            if (detailText != null) {
                missingId = 2131361980;
                AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(itemView, 2131361980);
                if (icon != null) {
                    missingId = 2131361988;
                    FrameLayout secondaryLayout = (FrameLayout)ViewBindings.findChildViewById(itemView, 2131361988);
                    if (secondaryLayout != null) {
                        missingId = 2131361991;
                        AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(itemView, 2131361991);
                        if (titleText != null) {
                            missingId = 2131362753;
                            View clickable = ViewBindings.findChildViewById(itemView, 2131362753);
                            if (clickable != null) {
                                LinearLayoutCompat root = (LinearLayoutCompat)itemView;
                                VariantCardBinding binding = new VariantCardBinding(root, detailText, icon, secondaryLayout, titleText, clickable);
                                return new AlbumViewHolder(binding);
                            }
                        }
                    }
                }
            }
            // Any absent child aborts creation with a NullPointerException naming that view's
            // resource.
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Every other type, which getItemViewType only gives as 1, builds a suggestion holder; the
        // parent is cast to RecyclerView.
        MultiTypeBinding binding = MultiTypeBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new SuggestionViewHolder(binding);
    }
}
