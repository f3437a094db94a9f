/*
 * Reacts to MediaPlayer info events for a preview page. When the player reports that video
 * rendering has started, it shows the page's checkView only if the page's surface view exists and
 * is INVISIBLE. It then updates the shared PreviewPlayerState, keeping every field except
 * isFirstTimePlaying.
 */
package app.photos.preview;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.evsatro.evsatro.databinding.ItemPreviewPageBinding;

public final class PreviewInfoListener implements MediaPlayer.OnInfoListener {
    public final PreviewViewHolder viewHolder;

    public PreviewInfoListener(PreviewViewHolder previewViewHolder) {
        this.viewHolder = previewViewHolder;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // 3: video rendering has started
        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ItemPreviewPageBinding binding = this.viewHolder.binding;
            ImageViewTouch imageViewTouch = binding.checkView;
            View surfaceView = this.viewHolder.surfaceView;
            // checkView is hidden whenever surfaceView is null or is VISIBLE or GONE.
            UiExtensionsKt.setVisible(imageViewTouch, surfaceView != null && surfaceView.getVisibility() == View.INVISIBLE);
            MutableStateFlow<MediaPlayerInfo> state = PreviewPlayerState.state;
            // Clears isFirstTimePlaying
            state.setValue(MediaPlayerInfo.copy$default(state.getValue(), 0L, false, false, false, false, false, false, null, false, null, 0, 0, null, null, 32703));
        }
        // Returning false reports the event as not handled, and every info code takes this path.
        return false;
    }
}
