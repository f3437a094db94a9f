/*
 * Process-wide holder of the current preview's MediaPlayerInfo. Writers call the static setters.
 * Each setter reads the current value and publishes a copy with one or a few fields replaced
 * through copy$default. Readers use the read-only stateHolder view. Because the flow compares
 * values with equals, a setter call that leaves every field unchanged emits nothing.
 */
package app.photos.preview;

import android.media.MediaPlayer;
import android.net.Uri;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.media3.exoplayer.ExoPlayer;


public final class PreviewPlayerState {
    public static final MutableStateFlow<MediaPlayerInfo> state;
    public static final StateFlow<MediaPlayerInfo> stateHolder;

    static {
        // Initialised with the no-argument MediaPlayerInfo, so photoItemId starts at -1 and
        // isFirstTimePlaying starts true.
        state = StateFlowKt.MutableStateFlow(new MediaPlayerInfo());
        stateHolder = FlowKt.asStateFlow(PreviewPlayerState.state);
    }

    public static void setNeedToPlay() {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        // Mask 32751 is 32767 - 16, so only isSurfacePreparing is replaced, with true.
        // isNeedToPlay keeps its current value.
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), 0L, false, false, false, true, false, false, null, false, null, 0, 0, null, null, 32751));
    }

    public static void setPlaybackFlags(boolean needToPlay, boolean longPressTriggered) {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        // Mask 32607 is 32767 - 32 - 128, so only isNeedToPlay and isLongPressTriggered take the
        // arguments.
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), 0L, false, false, false, false, needToPlay, longPressTriggered, null, false, null, 0, 0, null, null, 32607));
    }

    public static void reset() {
        // Returns to the starting state. This restores isFirstTimePlaying to true and drops both
        // player references.
        MediaPlayerInfo info = new MediaPlayerInfo();
        state.setValue(info);
    }

    public static void setMediaPlayer(MediaPlayer mediaPlayer) {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        // Mask 24575 clears only bit 8192, so the player is the only field replaced.
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), 0L, false, false, false, false, false, false, null, false, null, 0, 0, mediaPlayer, null, 24575));
    }

    public static void setContentUri(long photoItemId, Uri uri, boolean isMotionPhoto, Long localMotionVideoOffset) {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        // Mask 30974 is 32767 - 1 - 256 - 512 - 1024. The item id, URI, motion-photo flag and
        // offset change together in one emission, so readers never see a new URI paired with the
        // old id.
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), photoItemId, false, false, false, false, false, false, uri, isMotionPhoto, localMotionVideoOffset, 0, 0, null, null, 30974));
    }

    // Sets isSurfaceReady and clears isSurfacePreparing
    public static void setSurfacePreparing(boolean surfaceReady) {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), 0L, false, false, surfaceReady, false, false, false, null, false, null, 0, 0, null, null, 32743));
    }

    public static void setExoPlayer(ExoPlayer versionApi) {
        MutableStateFlow<MediaPlayerInfo> mutableStateFlow = state;
        // Mask 16383 clears only bit 16384, so the ExoPlayer is the only field replaced.
        mutableStateFlow.setValue(MediaPlayerInfo.copy$default(mutableStateFlow.getValue(), 0L, false, false, false, false, false, false, null, false, null, 0, 0, null, versionApi, 16383));
    }
}
