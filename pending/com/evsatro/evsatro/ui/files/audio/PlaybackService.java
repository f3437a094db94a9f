package com.evsatro.evsatro.ui.files.audio;

import B2.L_2;
import B2.M_2;
import B2.U_2;
import B2.d_2;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import E2.o_2;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import W7.t_2;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.evsatro.evsatro.AppHelpers;

import i.E_2;

import kotlin.Pair;

import app.dispatch4.N0_2;
import app.dispatch4.R0_2;
import app.dispatch4.U1_2;
import app.dispatch4.l0_2;
import app.dispatch4.m0;
import app.dispatch4.n0_2;
import app.dispatch4.n_2;
import app.dispatch4.y0_2;

import u2.G_2;
import u2.H_2;
import u2.P_2;

import x2.B_2;
import x2.m_2;
import androidx.media3.common.util.HandlerWrapper;

public final class PlaybackService extends n0_2 implements l0_2, P_2 {
    public static final int $stable = 0;

    public m0 session;

    public E_2 headSetReceiver;

    public L_2 player;


    /**
     * Releases the media controller, tears down the player inline, then releases the session. Both
     * fields are nulled, so a later call (onTaskRemoved followed by onDestroy) only repeats the
     * controller release.
     */
    public final void releasePlayer() {
        AppHelpers.getApp().releaseMediaController(true);

        L_2 current = this.player;
        if (current != null) {
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(current))).append(" [AndroidXMedia3/1.4.0] [")
                    .append(B_2.e).append("] [");
            String modules;
            synchronized (H_2.class) {
                modules = H_2.b;
            }
            m_2.f("ExoPlayerImpl", builder.append(modules).append("]").toString());
            current.r1();
            int sdkInt = B_2.a;
            // The AudioTrack is released here directly only below API 21.
            if (sdkInt < 21) {
                AudioTrack track = current.O;
                if (track != null) {
                    track.release();
                    current.O = null;
                }
            }
            current.A.p(false);
            current.C.f(false);
            current.D.f(false);
            d_2 focus = current.B;
            switch (focus.a) {
                case 0:
                    focus.h = null;
                    focus.a();
                    focus.i(0);
                    break;
                default:
                    focus.h = null;
                    focus.a();
                    break;
            }
            // The lock on the internal player is held while it is checked and asked to release, so
            // the release is requested at most once.
            U_2 internalPlayer = current.l;
            // Stops the internal playback thread unless it is already released or gone.
            releaseInternal: {
                boolean released;
                synchronized (internalPlayer) {
                    if (internalPlayer.V0 || !internalPlayer.F0.getThread().isAlive()) {
                        break releaseInternal;
                    }
                    internalPlayer.D0.e(7);
                    internalPlayer.i0(new M_2(internalPlayer, 0), internalPlayer.Q0);
                    released = internalPlayer.V0;
                }
                // If the internal player still has not marked itself released, event 10 is sent to
                // the listeners.
                if (!released) {
                    current.m.p(10, new app.tasks.B_2(24));
                }
            }
            current.m.m();
            current.j.a.removeCallbacksAndMessages(null);
            BandwidthMeter meter = current.u;
            androidx.media3.exoplayer.analytics.AnalyticsCollector collector = current.s;
            ((DefaultBandwidthMeter) meter).b.z(collector);
            B2.m0 state = current.f0;
            if (state.p) {
                current.f0 = state.a();
            }
            B2.m0 idleState = current.f0.g(1);
            current.f0 = idleState;
            B2.m0 loadingState = idleState.b(idleState.b);
            current.f0 = loadingState;
            loadingState.q = loadingState.s;
            current.f0.r = 0L;
            DefaultAnalyticsCollector analytics = (DefaultAnalyticsCollector) current.s;
            HandlerWrapper handler = analytics.D0;
            t_2.v(handler);
            handler.c(new androidx.camera.camera2.internal.a_2(23, analytics));
            DefaultTrackSelector selector = (DefaultTrackSelector) current.i;
            // The call to h is made only on API 32 and above, and always under selector.c.
            synchronized (selector.c) {
                if (sdkInt >= 32) {
                    K2.m_2 h = selector.h;
                    if (h != null) {
                        h.c();
                    }
                }
            }
            selector.a = null;
            selector.b = null;
            Surface surface = current.Q;
            if (surface != null) {
                surface.release();
                current.Q = null;
            }
            current.X = w2.c_2.c;
            current.b0 = true;
        }
        // Cleared even when there was no player, so later calls skip the teardown above.
        this.player = null;

        N0_2 currentSession = this.session;
        if (currentSession != null) {
            // The session is taken out of the shared N0_2.c map under its lock before u() runs.
            // Exceptions are dropped so that session is still cleared below.
            try {
                synchronized (N0_2.b) {
                    N0_2.c.remove(currentSession.a.i);
                }
                currentSession.a.u();
            } catch (Exception e) {
                // Failures while releasing the session are ignored.
            }
        }
        this.session = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        E_2 receiver = new E_2(8, this);
        this.headSetReceiver = receiver;
        registerReceiver(receiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        n_2 notificationProvider = new n_2(this, new o_2(9));
        notificationProvider.e = 2131231304;
        // The notification provider is published under the X lock.
        synchronized (X) {
            B0 = notificationProvider;
        }
        // Posted to the main looper, so it runs only after onCreate has returned.
        new Handler(getMainLooper()).post(new androidx.room.r_2(this, 10, this));
    }

    @Override
    public void onDestroy() {
        E_2 receiver = this.headSetReceiver;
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
    public void q(int reason, G_2 item) {
        // Reason 3 and a missing item send nothing.
        if (reason == 3 || item == null) {
            return;
        }
        // Assumes the session is set. Its field a is used without a null check.
        N0_2 currentSession = this.session;
        // Sends the custom command "track_changed" with the item's a under the key "id".
        U1_2 command = new U1_2("track_changed", androidx.core.os.a_2.b(new Pair<>("id", item.a)));
        Bundle bundle = Bundle.EMPTY;
        y0_2 impl = currentSession.a;
        impl.c(new R0_2(command, bundle));
    }
}
