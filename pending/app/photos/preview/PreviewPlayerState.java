package app.photos.preview;

import android.media.MediaPlayer;
import android.net.Uri;

import flows.SharedFlowFactory;
import flows.StateHolder;

import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.flow.q_2;

/**
 * One player state shared by all previews. Every setter reads the current value and writes a
 * modified copy.
 */
public final class PreviewPlayerState {
    public static final q_2 state;
    public static final StateHolder stateHolder;

    static {
        state = SharedFlowFactory.create(new MediaPlayerInfo());
        // stateHolder wraps state, so state must be created first.
        stateHolder = new StateHolder(PreviewPlayerState.state);
    }

    /**
     * Sets isSurfacePreparing to true, since 32751 = 32767 − 16. isNeedToPlay keeps its current
     * value.
     */
    public static void setNeedToPlay() {
        q_2 mutableStateFlow = state;
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), 0L, false, false, false, true, false, false, null, false, null, 0, 0, null, null, 32751));
    }

    public static void setPlaybackFlags(boolean needToPlay, boolean longPressTriggered) {
        q_2 mutableStateFlow = state;
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), 0L, false, false, false, false, needToPlay, longPressTriggered, null, false, null, 0, 0, null, null, 32607));
    }

    /**
     * Returns to the defaults, which makes photoItemId -1 and isFirstTimePlaying true again.
     */
    public static void reset() {
        MediaPlayerInfo info = new MediaPlayerInfo();
        state.j(info);
    }

    public static void setMediaPlayer(MediaPlayer mediaPlayer) {
        q_2 mutableStateFlow = state;
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), 0L, false, false, false, false, false, false, null, false, null, 0, 0, mediaPlayer, null, 24575));
    }

    public static void setContentUri(long photoItemId, Uri uri, boolean isMotionPhoto, Long localMotionVideoOffset) {
        q_2 mutableStateFlow = state;
        // Replaces photoItemId, contentUri, isMotionPhoto and localMotionVideoOffset, since 30974
        // = 32767 − 1793. The players, size and flags carry over.
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), photoItemId, false, false, false, false, false, false, uri, isMotionPhoto, localMotionVideoOffset, 0, 0, null, null, 30974));
    }

    // Sets isSurfaceReady and clears isSurfacePreparing
    public static void setSurfacePreparing(boolean surfaceReady) {
        q_2 mutableStateFlow = state;
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), 0L, false, false, surfaceReady, false, false, false, null, false, null, 0, 0, null, null, 32743));
    }

    public static void setExoPlayer(ExoPlayer versionApi) {
        q_2 mutableStateFlow = state;
        mutableStateFlow.j(MediaPlayerInfo.copy$default((MediaPlayerInfo) mutableStateFlow.getValue(), 0L, false, false, false, false, false, false, null, false, null, 0, 0, null, versionApi, 16383));
    }
}
