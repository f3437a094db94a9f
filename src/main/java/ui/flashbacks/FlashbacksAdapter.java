/*
 * Shows one full-screen preview page per PhotoItem in the adapter's current list.
 * onCreateViewHolder inflates an ItemPreviewPageBinding into a FlashbacksViewHolder.
 * onBindViewHolder sets which child views are visible by media type, then starts a high-priority
 * photo load whose outcome PreviewLoadListener reports back to the same holder. A null item, or a
 * photo for which no load request is built, falls back to the holder's error state through
 * showFallback.
 */
package ui.flashbacks;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.evsatro.evsatro.databinding.ItemPreviewPageBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import androidx.media3.ui.PlayerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import kotlin.jvm.internal.Intrinsics;

public final class FlashbacksAdapter extends ListAdapter<PhotoItem, RecyclerView.ViewHolder> {
    public FlashbacksAdapter(DiffUtil.ItemCallback<PhotoItem> baseDiffCallback) {
        super(baseDiffCallback);
    }

    @Override
    public final int getItemCount() {
        // Counts the list last submitted to the ListAdapter, which is the same list
        // onBindViewHolder reads by position.
        return getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        FlashbacksViewHolder flashbacksViewHolder = (FlashbacksViewHolder) baseViewHolder;
        PhotoItem photoItem = getCurrentList().get(position);
        ItemPreviewPageBinding binding = flashbacksViewHolder.binding;
        // A null entry shows the fallback and logs its position instead of binding any views.
        if (photoItem == null) {
            FlashbacksViewHolder.showFallback(flashbacksViewHolder);
            AppUtils.log("FlashbacksVH", "photoItem is null, position " + position, null);
        } else {
            // The error text is hidden first, so a recycled holder does not keep showing an
            // earlier failure.
            AppCompatTextView appCompatTextView = (AppCompatTextView) binding.dateView;
            UiExtensionsKt.setVisible(appCompatTextView, false);
            // The progress bar shows only for photos. It is hidden later by PreviewLoadListener on
            // success or by showFallback, and videos never show it.
            ProgressBar progressBar = (ProgressBar) binding.titleView;
            PhotoItem.MediaType mediaType = photoItem.getMediaType();
            PhotoItem.MediaType mediaType2 = PhotoItem.MediaType.PHOTO;
            UiExtensionsKt.setVisible(progressBar, mediaType == mediaType2);
            PlayerView playerView = (PlayerView) binding.overlay;
            UiExtensionsKt.setVisible(playerView, photoItem.getMediaType() == PhotoItem.MediaType.VIDEO);
            ImageViewTouch imageViewTouch = (ImageViewTouch) binding.checkView;
            UiExtensionsKt.setVisible(imageViewTouch, photoItem.getMediaType() == mediaType2);
            // Only photos start a load in this method; a video bind just switches view visibility.
            if (photoItem.getMediaType() == mediaType2) {
                // Zoom and double tap are turned off, and any drawable-change listener left from
                // an earlier bind is removed before the new load.
                imageViewTouch.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                imageViewTouch.setScaleEnabled(false);
                imageViewTouch.setDoubleTapEnabled(false);
                imageViewTouch.setOnDrawableChangedListener(null);
                RequestBuilder loadPhoto = PhotosHelper.INSTANCE.loadPhoto(imageViewTouch, photoItem, true);
                // A null request means no load was built, so the fallback is shown at once.
                // showFallback does nothing while the row is not on screen.
                if (loadPhoto != null) {
                    loadPhoto.priority(Priority.HIGH);
                    loadPhoto.listener(new PreviewLoadListener(flashbacksViewHolder));
                    loadPhoto.into(imageViewTouch);
                } else {
                    FlashbacksViewHolder.showFallback(flashbacksViewHolder);
                }
            }
        }
        // Runs for every bind, null items included; position 3 gives the tag View3.
        binding.getRoot().setTag("View" + position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        ItemPreviewPageBinding inflate = ItemPreviewPageBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false);
        return new FlashbacksViewHolder(inflate);
    }
}
