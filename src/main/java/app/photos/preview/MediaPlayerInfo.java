/*
 * Immutable snapshot of the photo preview's playback: the photo item and content URI that are
 * loaded, the setup and surface flags, motion-photo data, the video size and the two player
 * objects. The fields never change. An update builds a new instance through copy$default, which
 * keeps each field whose mask bit is set and takes the passed value for the rest. Value-based
 * equals and hashCode cover all fifteen fields, so a state flow holding these snapshots sees an
 * update that changes nothing as no change and emits nothing. The no-argument constructor gives
 * the starting state.
 */
package app.photos.preview;

import android.media.MediaPlayer;
import android.net.Uri;



import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.ExoPlayer;

public final class MediaPlayerInfo {
    public final ExoPlayer exoPlayer;
    public final boolean isDataSet;
    /**
     * Starts true and survives every copy$default call whose mask has bit 64 set. Any mask without
     * that bit resets it to false, because copy$default takes no value for it.
     */
    public final boolean isFirstTimePlaying;
    public final boolean isLongPressTriggered;
    public final boolean isMotionPhoto;
    public final boolean isNeedToPlay;
    public final boolean isPrepared;
    public final boolean isSurfacePreparing;
    public final boolean isSurfaceReady;
    public final Uri contentUri;
    /**
     * Null when no offset is known. Equality treats null as its own value, and hashing counts it
     * as 0.
     */
    public final Long localMotionVideoOffset;
    public final MediaPlayer mediaPlayer;
    /**
     * Starts at -1 from the no-argument constructor. PreviewViewHolder compares it with the page
     * item's id to decide which page owns the player.
     */
    public final long photoItemId;
    /**
     * Both sizes are 0 until a prepared player reports its size. PreviewSurfaceCallback treats
     * zero or less as unknown.
     */
    public final int videoHeight;
    public final int videoWidth;

    /**
     * Starting state: photoItemId -1, isFirstTimePlaying true, every other flag false, sizes 0,
     * and the URI, offset and both players null. The arguments follow the main constructor's
     * order, not the field order.
     */
    public MediaPlayerInfo() {
        this(-1L, false, false, false, false, false, true, false, null, false, null, 0, 0, null, null);
    }

    // Each set bit of mask keeps the matching field of source; isFirstTimePlaying is otherwise reset to false
    public static MediaPlayerInfo copy$default(MediaPlayerInfo source, long photoItemId, boolean isDataSet, boolean isPrepared, boolean isSurfaceReady, boolean isSurfacePreparing, boolean isNeedToPlay, boolean isLongPressTriggered, Uri contentUri, boolean isMotionPhoto, Long localMotionVideoOffset, int videoWidth, int videoHeight, MediaPlayer mediaPlayer, ExoPlayer exoPlayer, int mask) {
        // Worked mask: 32767 keeps all fifteen fields, while 32767 - 8192 = 24575 replaces only
        // mediaPlayer. Arguments for kept fields never reach the result, so callers pass 0, false
        // or null for them.
        long newPhotoItemId = (mask & 1) != 0 ? source.photoItemId : photoItemId;
        boolean newIsDataSet = (mask & 2) != 0 ? source.isDataSet : isDataSet;
        boolean newIsPrepared = (mask & 4) != 0 ? source.isPrepared : isPrepared;
        boolean newIsSurfaceReady = (mask & 8) != 0 ? source.isSurfaceReady : isSurfaceReady;
        boolean newIsSurfacePreparing = (mask & 16) != 0 ? source.isSurfacePreparing : isSurfacePreparing;
        boolean newIsNeedToPlay = (mask & 32) != 0 ? source.isNeedToPlay : isNeedToPlay;
        // There is no isFirstTimePlaying parameter, so with bit 64 clear the copy always gets
        // false. PreviewInfoListener uses mask 32703, which is 32767 - 64, to get exactly this.
        boolean newIsFirstTimePlaying = (mask & 64) != 0 ? source.isFirstTimePlaying : false;
        boolean newIsLongPressTriggered = (mask & 128) != 0 ? source.isLongPressTriggered : isLongPressTriggered;
        Uri newContentUri = (mask & 256) != 0 ? source.contentUri : contentUri;
        boolean newIsMotionPhoto = (mask & 512) != 0 ? source.isMotionPhoto : isMotionPhoto;
        Long newLocalMotionVideoOffset = (mask & 1024) != 0 ? source.localMotionVideoOffset : localMotionVideoOffset;
        int newVideoWidth = (mask & 2048) != 0 ? source.videoWidth : videoWidth;
        int newVideoHeight = (mask & 4096) != 0 ? source.videoHeight : videoHeight;
        MediaPlayer newMediaPlayer = (mask & 8192) != 0 ? source.mediaPlayer : mediaPlayer;
        ExoPlayer newExoPlayer = (mask & 16384) != 0 ? source.exoPlayer : exoPlayer;
        // Values are passed in constructor order, which differs from the field declaration order.
        // Swapping two same-typed booleans here would compile and quietly mix up flags.
        return new MediaPlayerInfo(newPhotoItemId, newIsDataSet, newIsPrepared, newIsSurfaceReady, newIsSurfacePreparing, newIsNeedToPlay, newIsFirstTimePlaying, newIsLongPressTriggered, newContentUri, newIsMotionPhoto, newLocalMotionVideoOffset, newVideoWidth, newVideoHeight, newMediaPlayer, newExoPlayer);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPlayerInfo)) {
            return false;
        }
        MediaPlayerInfo mediaPlayerInfo = (MediaPlayerInfo) obj;
        // Uri, offset and both players are compared through the null-safe Intrinsics.areEqual, so
        // two snapshots that both hold null players are equal.
        if (this.photoItemId != mediaPlayerInfo.photoItemId || this.isDataSet != mediaPlayerInfo.isDataSet || this.isPrepared != mediaPlayerInfo.isPrepared || this.isSurfaceReady != mediaPlayerInfo.isSurfaceReady || this.isSurfacePreparing != mediaPlayerInfo.isSurfacePreparing || this.isNeedToPlay != mediaPlayerInfo.isNeedToPlay || this.isFirstTimePlaying != mediaPlayerInfo.isFirstTimePlaying || this.isLongPressTriggered != mediaPlayerInfo.isLongPressTriggered || !Intrinsics.areEqual(this.contentUri, mediaPlayerInfo.contentUri) || this.isMotionPhoto != mediaPlayerInfo.isMotionPhoto || !Intrinsics.areEqual(this.localMotionVideoOffset, mediaPlayerInfo.localMotionVideoOffset) || this.videoWidth != mediaPlayerInfo.videoWidth || this.videoHeight != mediaPlayerInfo.videoHeight || !Intrinsics.areEqual(this.mediaPlayer, mediaPlayerInfo.mediaPlayer) || !Intrinsics.areEqual(this.exoPlayer, mediaPlayerInfo.exoPlayer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain in constructor order. Null references contribute 0, which keeps it
        // consistent with equals, so equal snapshots hash alike.
        int result = Long.hashCode(this.photoItemId) * 31;
        result = (result + Boolean.hashCode(this.isDataSet)) * 31;
        result = (result + Boolean.hashCode(this.isPrepared)) * 31;
        result = (result + Boolean.hashCode(this.isSurfaceReady)) * 31;
        result = (result + Boolean.hashCode(this.isSurfacePreparing)) * 31;
        result = (result + Boolean.hashCode(this.isNeedToPlay)) * 31;
        result = (result + Boolean.hashCode(this.isFirstTimePlaying)) * 31;
        result = (result + Boolean.hashCode(this.isLongPressTriggered)) * 31;
        Uri uri = this.contentUri;
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        result = (result + Boolean.hashCode(this.isMotionPhoto)) * 31;
        Long l = this.localMotionVideoOffset;
        result = (result + (l == null ? 0 : l.hashCode())) * 31;
        result = (result + Integer.hashCode(this.videoWidth)) * 31;
        result = (result + Integer.hashCode(this.videoHeight)) * 31;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        result = (result + (mediaPlayer == null ? 0 : mediaPlayer.hashCode())) * 31;
        ExoPlayer versionApi = this.exoPlayer;
        return result + (versionApi != null ? versionApi.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MediaPlayerInfo(photoItemId=" + this.photoItemId + ", isDataSet=" + this.isDataSet + ", isPrepared=" + this.isPrepared + ", isSurfaceReady=" + this.isSurfaceReady + ", isSurfacePreparing=" + this.isSurfacePreparing + ", isNeedToPlay=" + this.isNeedToPlay + ", isFirstTimePlaying=" + this.isFirstTimePlaying + ", isLongPressTriggered=" + this.isLongPressTriggered + ", contentUri=" + this.contentUri + ", isMotionPhoto=" + this.isMotionPhoto + ", localMotionVideoOffset=" + this.localMotionVideoOffset + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", mediaPlayer=" + this.mediaPlayer + ", exoPlayer=" + this.exoPlayer + ")";
    }

    /**
     * Stores each argument as given, with no range or null checks, so a negative size or a -1 id
     * passes straight through.
     */
    public MediaPlayerInfo(long photoItemId, boolean isDataSet, boolean isPrepared, boolean isSurfaceReady, boolean isSurfacePreparing, boolean isNeedToPlay, boolean isFirstTimePlaying, boolean isLongPressTriggered, Uri contentUri, boolean isMotionPhoto, Long localMotionVideoOffset, int videoWidth, int videoHeight, MediaPlayer mediaPlayer, ExoPlayer exoPlayer) {
        this.photoItemId = photoItemId;
        this.isDataSet = isDataSet;
        this.isPrepared = isPrepared;
        this.isSurfaceReady = isSurfaceReady;
        this.isSurfacePreparing = isSurfacePreparing;
        this.isNeedToPlay = isNeedToPlay;
        this.isFirstTimePlaying = isFirstTimePlaying;
        this.isLongPressTriggered = isLongPressTriggered;
        this.contentUri = contentUri;
        this.isMotionPhoto = isMotionPhoto;
        this.localMotionVideoOffset = localMotionVideoOffset;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.mediaPlayer = mediaPlayer;
        this.exoPlayer = exoPlayer;
    }
}
