package com.evsatro.evsatro.ui.files.audio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionCommand;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.MainActivity;

import kotlin.Pair;

/**
 * Plays the audio files of the Files tab in the background: one ExoPlayer in a media session that
 * the app's MediaController connects to, with the system's media notification.
 */
public final class PlaybackService extends MediaSessionService implements MediaSession.Callback, Player.Listener {
    public static final int $stable = 0;

    public MediaSession session;

    public BroadcastReceiver headSetReceiver;

    public ExoPlayer player;

    /**
     * Releases the media controller, then the player and the session. Both fields are nulled, so
     * a later call (onTaskRemoved followed by onDestroy) only repeats the controller release.
     */
    public final void releasePlayer() {
        AppHelpers.getApp().releaseMediaController(true);

        ExoPlayer current = this.player;
        if (current != null) {
            current.release();
        }
        // Cleared even when there was no player, so later calls skip the release above.
        this.player = null;

        MediaSession currentSession = this.session;
        if (currentSession != null) {
            // Failures while releasing the session are ignored, so session is still cleared below.
            try {
                currentSession.release();
            } catch (Exception e) {
                // Failures while releasing the session are ignored.
            }
        }
        this.session = null;
    }

    /** Builds the player (handling audio focus) and its session, which opens the app when tapped. */
    private void createSession() {
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this)
                .setAudioAttributes(AudioAttributes.DEFAULT, true)
                .build();
        this.player = exoPlayer;
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        this.session = new MediaSession.Builder(this, exoPlayer)
                .setSessionActivity(activity)
                .setCallback(this)
                .build();
        exoPlayer.addListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unplugged headphones pause the playback instead of going on through the speaker.
                if (intent.getIntExtra("state", 1) == 0 && player != null) {
                    player.pause();
                }
            }
        };
        this.headSetReceiver = receiver;
        registerReceiver(receiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        DefaultMediaNotificationProvider notificationProvider = new DefaultMediaNotificationProvider(this);
        notificationProvider.setSmallIcon(2131231304);
        setMediaNotificationProvider(notificationProvider);
        // Posted to the main looper, so it runs only after onCreate has returned.
        new Handler(getMainLooper()).post(this::createSession);
    }

    @Nullable
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return this.session;
    }

    @Override
    public void onDestroy() {
        BroadcastReceiver receiver = this.headSetReceiver;
        unregisterReceiver(receiver);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Releases the player and stops the service when the task is removed. The later onDestroy
        // finds player and session already null.
        releasePlayer();
        stopSelf();
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem item, int reason) {
        // A playlist change (reason 3) and a missing item send nothing.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED || item == null) {
            return;
        }
        MediaSession currentSession = this.session;
        if (currentSession == null) {
            return;
        }
        // Tells the app's controllers which track now plays: the custom command "track_changed"
        // with the item's id under the key "id".
        Bundle args = BundleKt.bundleOf(new Pair<>("id", item.mediaId));
        currentSession.broadcastCustomCommand(new SessionCommand("track_changed", Bundle.EMPTY), args);
    }
}
