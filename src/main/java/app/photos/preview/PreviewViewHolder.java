package app.photos.preview;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.databinding.ItemPreviewPageBinding;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

/**
 * surfaceView and mediaPlayer start null and are assigned from outside. surfaceCallback is built
 * with this holder at construction.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public final ItemPreviewPageBinding binding;
    public final PreviewSurfaceCallback surfaceCallback = new PreviewSurfaceCallback(this);

    public PreviewViewHolder(ItemPreviewPageBinding photoItemBinding) {
        super((FrameLayout) photoItemBinding.getRoot());
        this.binding = photoItemBinding;
    }

    // Hides the progress and shows the text view while the item is on screen
    public static final void showReadyState(PreviewViewHolder previewViewHolder) {
        // Does nothing unless the root view is on screen, so a holder that is not shown keeps its
        // progress state.
        if (((FrameLayout) previewViewHolder.binding.getRoot()).isShown()) {
            ItemPreviewPageBinding binding = previewViewHolder.binding;
            UiExtensionsKt.setVisible((ProgressBar) binding.titleView, false);
            UiExtensionsKt.setVisible(binding.dateView, true);
        }
    }

    public final void showReadyState() {
        showReadyState(this);
    }

    /**
     * Plays [item] in this page once the shared player state holds its content: the state's
     * player is attached to this page's player view and started. A page whose item the state
     * does not hold lets go of the player.
     */
    public final void onPlayerStateChanged(PhotoItem item, MediaPlayerInfo state) {
        ExoPlayer player = state.exoPlayer;
        if (player != null && state.photoItemId == item.getId() && state.contentUri != null) {
            UiExtensionsKt.setVisible((ProgressBar) binding.titleView, false);
            if (binding.overlay.getPlayer() != player) {
                binding.overlay.setPlayer(player);
                player.setMediaItem(MediaItem.fromUri(state.contentUri));
                player.prepare();
                player.setPlayWhenReady(true);
            }
        } else if (binding.overlay.getPlayer() != null && state.photoItemId != item.getId()) {
            binding.overlay.setPlayer(null);
        }
    }
}
