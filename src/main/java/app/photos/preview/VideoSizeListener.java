/*
 * Forwards each size change the MediaPlayer reports to PreviewSurfaceCallback.resizeVideo, which
 * refits the page's surface to the new aspect ratio and ignores sizes of zero or less.
 */
package app.photos.preview;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final PreviewViewHolder viewHolder;

    public VideoSizeListener(PreviewViewHolder previewViewHolder) {
        this.viewHolder = previewViewHolder;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        PreviewViewHolder previewViewHolder = this.viewHolder;
        PreviewSurfaceCallback.resizeVideo(previewViewHolder, mediaPlayer, i, i2);
    }
}
