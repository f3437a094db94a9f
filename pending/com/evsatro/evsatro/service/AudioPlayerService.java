/*
 * Receives playback commands as intent actions and forwards them to the AudioPlayer singleton and
 * PlaybackSettings, and also acts as the audio focus listener. A play command requests
 * music-stream audio focus before it is dispatched. Stop releases any held wake or Wi-Fi locks,
 * gives up focus, stops the current item and broadcasts the player status. Focus changes are
 * logged and then passed to PlaybackSettings. START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package com.evsatro.evsatro.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.evsatro.evsatro.audio.AudioPlayer;
import com.evsatro.evsatro.audio.PlaybackSettings;
import com.evsatro.evsatro.utils.AppLog;

/**
 * Audio player service. Handles playback actions and audio focus changes.
 */
public class AudioPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public static String streamUrlKey = "streamURL";

    private boolean started;
    /**
     * Value sent in the STATE_CHANGED broadcast; onCreate sets it to 1 and stopPlayback sets it to
     * 5.
     */
    private int playerStatus;

    /**
     * Both locks may stay null; releaseLocks handles that case.
     */
    private PowerManager.WakeLock wakeLock = null;
    private WifiManager.WifiLock wifiLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        started = false;
        playerStatus = 1;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        started = true;
        Bundle bundle;
        String action;

        // Only the play action triggers this request; a refused focus is logged but does not stop
        // the dispatch below.
        if (isPlayIntent(intent)) {
            requestAudioFocus2();
        }

        // A null intent skips all dispatch, as happens when the system restarts a sticky service,
        // and the method just returns START_STICKY.
        if (intent != null) {
            action = intent.getAction();
            bundle = intent.getExtras();

            // A null or unmatched action falls through every branch with no effect.
            if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_STOP".equals(action)) {
                stopPlayback();
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_PLAY".equals(action)) {
                // A play intent without extras passes a null URI to startPlayback.
                String uri = bundle != null ? bundle.getString("string_uri") : null;
                startPlayback(uri);
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_COLLECTION_PLAY_PAUSE".equals(action)) {
                AudioPlayer.getInstance().togglePlayPause();
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_COLLECTION_NEXT".equals(action)) {
                AudioPlayer.getInstance().next();
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_COLLECTION_PREVIOUS".equals(action)) {
                AudioPlayer.getInstance().previous();
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_BITRATE_CHANGED".equals(action)) {
                PlaybackSettings.onBitrateChanged();
            } else if ("com.evsatro.evsatro.action.ACTION_PLAYBACK_VOLUME_CHANGED".equals(action)) {
                PlaybackSettings.onVolumeChanged();
            }
        }

        return START_STICKY;
    }

    @Override
    public void onAudioFocusChange(int focusChanged) {
        // The switch only logs; values not listed are not logged but are still forwarded below.
        switch (focusChanged) {
            case AudioManager.AUDIOFOCUS_GAIN:
                AppLog.info("AUDIO_PLAYER_SERVICE", ">>> focusChanged - AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                AppLog.info("AUDIO_PLAYER_SERVICE", ">>> focusChanged - AUDIOFOCUS_LOSS");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                AppLog.info("AUDIO_PLAYER_SERVICE", ">>> focusChanged - AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AppLog.info("AUDIO_PLAYER_SERVICE", ">>> focusChanged - AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }

        // Every focus change, including any not listed above, is passed on here.
        PlaybackSettings.onAudioFocusChanged(focusChanged);
    }

    private void startPlayback(String streamUrl) {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Playback starts below whatever this request returns.
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // could not get audio focus.
        }

        AudioPlayer.getInstance().play(streamUrl);
    }

    private void stopPlayback() {
        // Locks are released and focus abandoned even when nothing is playing.
        releaseLocks();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);

        this.playerStatus = 5;

        // The stop and broadcast happen only when there is a current item; otherwise playerStatus
        // still becomes 5 but no broadcast is sent.
        if (AudioPlayer.getInstance().getCurrent() != null) {
            AudioPlayer.getInstance().stop();
            broadcastState();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under id 1, whether or not playback was active.
        notificationManager.cancel(1);
    }

    private void releaseLocks() {
        // The isHeld checks matter because releasing a reference-counted WakeLock that is not held
        // throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    private void broadcastState() {
        // Receivers get playerStatus in the "status" extra.
        Intent broadcastIntent = new Intent("com.asdevel.staroeradio.srplayerservice.STATE_CHANGED");
        broadcastIntent.putExtra("status", this.playerStatus);
        sendBroadcast(broadcastIntent);
    }

    private boolean isPlayIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && "com.evsatro.evsatro.action.ACTION_PLAYBACK_PLAY".equals(action)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Request on Audio Focus.
     *
     * @return if focus was granted
     */
    private boolean requestAudioFocus2() {
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        int audioFocus;
        boolean res = true;

        try {
            audioFocus = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            // An exception is mapped to 0, the value of AUDIOFOCUS_REQUEST_FAILED, so it is
            // reported like a denied request.
            audioFocus = 0;
        }

        if (audioFocus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppLog.error("AUDIO_PLAYER_SERVICE", "PlayerService: request audio focus error!");
            res = false;
        }

        return res;
    }

}
