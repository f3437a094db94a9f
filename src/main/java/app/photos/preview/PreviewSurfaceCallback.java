/*
 * Connects a preview page's SurfaceView to the page's MediaPlayer. When the surface is created and
 * the page holds a player, it attaches the display, sizing the surface first if the shared state
 * already knows the video size. It then marks the surface ready in PreviewPlayerState and
 * registers a VideoSizeListener, so later size reports resize the surface again. When the surface
 * is destroyed, the page drops its player reference and the surface is marked not ready.
 */
package app.photos.preview;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.evsatro.evsatro.tool.AppUtils;

import kotlinx.coroutines.flow.StateFlow;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final PreviewViewHolder viewHolder;

    public PreviewSurfaceCallback(PreviewViewHolder previewViewHolder) {
        this.viewHolder = previewViewHolder;
    }

    public static final void attachDisplay(PreviewViewHolder previewViewHolder, MediaPlayer mediaPlayer) {
        try {
            SurfaceView surfaceView = previewViewHolder.surfaceView;
            // With no surface view, the player gets a null holder and is left without a display.
            mediaPlayer.setDisplay(surfaceView != null ? surfaceView.getHolder() : null);
        } catch (Throwable th) {
            AppUtils.logError("PreviewVH", "setDisplay error: " + th, null);
        }
    }

    // Fits the surface to the screen width with the video's aspect ratio, then attaches the display
    public static final void resizeVideo(PreviewViewHolder previewViewHolder, MediaPlayer mediaPlayer, int i, int i2) {
        // Zero or negative sizes return early, which also prevents dividing by a zero width below.
        if (i <= 0 || i2 <= 0) {
            return;
        }
        int screenWidth = AppUtils.getScreenWidth();
        // Height is screenWidth × height / width, truncated. For example, a 1920×1080 video on a
        // 1080-pixel-wide screen gives 1080 × 0.5625 = 607.5, so 607.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * ((float) i2 / i)));
        layoutParams.gravity = Gravity.CENTER;
        View surfaceView = previewViewHolder.surfaceView;
        if (surfaceView != null) {
            surfaceView.setLayoutParams(layoutParams);
        }
        // Runs even when there is no surface view to resize.
        attachDisplay(previewViewHolder, mediaPlayer);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        AppUtils.logDebug("PreviewVH", "surfaceChanged format=" + i + " width=" + i2 + " height=" + i3);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        AppUtils.logDebug("PreviewVH", "surfaceCreated");
        PreviewViewHolder previewViewHolder = this.viewHolder;
        MediaPlayer mediaPlayer = previewViewHolder.mediaPlayer;
        if (mediaPlayer != null) {
            StateFlow<MediaPlayerInfo> stateHolder = PreviewPlayerState.stateHolder;
            // The sizes stay 0 until VideoPreparedListener stores them, so a surface created
            // before that attaches without resizing.
            if (stateHolder.getValue().videoWidth <= 0 || stateHolder.getValue().videoHeight <= 0) {
                attachDisplay(previewViewHolder, mediaPlayer);
            } else {
                resizeVideo(previewViewHolder, mediaPlayer, stateHolder.getValue().videoWidth, stateHolder.getValue().videoHeight);
            }
            // Sets isSurfaceReady to true and isSurfacePreparing to false, whether or not
            // attaching succeeded.
            PreviewPlayerState.setSurfacePreparing(true);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(previewViewHolder));
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        AppUtils.logDebug("PreviewVH", "surfaceDestroyed");
        // After this, a later surfaceCreated finds no player and skips attaching until a player is
        // set on the page again.
        this.viewHolder.mediaPlayer = null;
        PreviewPlayerState.setSurfacePreparing(false);
    }
}
