/*
 * When a MediaPlayer finishes preparing, stores the video width and height it reports in the
 * shared PreviewPlayerState, then marks the state prepared. These are two separate emissions, and
 * the size comes first. As a result, any value with isPrepared true written here already carries
 * the dimensions that PreviewSurfaceCallback uses.
 */
package app.photos.preview;

import android.media.MediaPlayer;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewFragment fragment;

    public VideoPreparedListener(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        BaseFragment baseFragment = this.fragment;
        AppUtils.logDebug(baseFragment.getLogTag(), "video prepared");
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        MutableStateFlow<MediaPlayerInfo> state = PreviewPlayerState.state;
        // Store the video size, then mark the player as prepared
        state.setValue(MediaPlayerInfo.copy$default(state.getValue(), 0L, false, false, false, false, false, false, null, false, null, videoWidth, videoHeight, null, null, 26623));
        // Mask 32763 replaces only isPrepared, so the width and height just written are kept.
        state.setValue(MediaPlayerInfo.copy$default(state.getValue(), 0L, false, true, false, false, false, false, null, false, null, 0, 0, null, null, 32763));
    }
}
