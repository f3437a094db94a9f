/*
 * Wraps one deferred step as a Runnable. The constructor stores a selector in X and two operands
 * in Y and Z. run() switches on X, casts Y and Z to the types that branch expects and performs one
 * short action with them. Kind 0 delivers changed table names to observers through a(), and s_2
 * queues it on the client's executor. The other kinds relay work futures, post a push
 * notification, update list UI, set up a player session and pass on player, surface, provider and
 * thread-setup callbacks. The casts are unchecked, so each creator must pair a kind with operands
 * of the matching types, or run() throws ClassCastException.
 */
package androidx.room;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.binding.FrameLayoutBinding;

import com.evsatro.evsatro.notifications.GmsPushService;
import com.evsatro.evsatro.notifications.PushDetails;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.MainActivity;
import com.evsatro.evsatro.ui.contacts.recover.ContactsSelectorClickListener;
import com.evsatro.evsatro.ui.contacts.recover.ContactsSelectorFragment;
import com.evsatro.evsatro.ui.files.audio.PlaybackService;
import com.evsatro.evsatro.ui.photos.utils.State;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.impl.utils.WaitExecutorOnSubs;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k7.A0_2;
import k7.e0_2;
import k7.o0_2;
import k7.q0_2;
import k7.y0_2;

import notification.DbCursorUtil;

import state.f0_2;

import push.PushQueue;

import app.dispatch4.G0_2;
import app.dispatch4.N0_2;
import app.dispatch4.f1_2;
import app.dispatch4.m0;

/**
 * Runs one of several small tasks; X selects the task, Y and Z hold the objects it works on.
 */
public final class r_2 implements Runnable {

    /**
     * Selects the branch of run(); it is final and set only by the constructor, so a given
     * instance always performs the same step.
     */
    public final int X;
    /**
     * First operand, cast in run() to the type its branch expects; in most branches it is the
     * object being acted on.
     */
    public final Object Y;
    /**
     * Second operand, such as a future, a listener list, a callback value or the data handed to
     * the first operand.
     */
    public final Object Z;

    /**
     * The argument order differs from the field order: the kind sits between the two operands, as
     * in new r_2(client, 0, tables).
     */
    public r_2(Object first, int kind, Object second) {
        this.X = kind;
        this.Y = first;
        this.Z = second;
    }

    /**
     * Reads both operands into locals once, then dispatches on X; every branch returns on its own,
     * and a kind matching no case falls to the default branch, which expects a thread config and a
     * task.
     */
    @Override 
    public final void run() {
        Object target = this.Y;
        Object argument = this.Z;
        switch (this.X) {
            case 0:
                // Kind 0 is the table-change notice queued by s_2.T; the work is in a().
                a();
                return;
            case 1:
                Runnable runnable = (Runnable) target;
                P_2 executor = (P_2) argument;
                P7.d_2.l("$command", runnable);
                P7.d_2.l("this$0", executor);
                // Because executor.a() sits in finally, it runs whether the command completes or
                // throws, and any exception from the command still propagates out of run().
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                return;
            case 2:
                androidx.window.layout.u_2 layoutOwner = (androidx.window.layout.u_2) target;
                androidx.window.layout.B_2 layoutInfo = (androidx.window.layout.B_2) argument;
                P7.d_2.l("this$0", layoutOwner);
                P7.d_2.l("$newLayoutInfo", layoutInfo);
                // Hands the new layout info to the consumer c held by the owner, on whatever
                // thread executes this Runnable.
                layoutOwner.c.accept(layoutInfo);
                return;
            case 3:
                app.work.G_2 wrapper = (app.work.G_2) target;
                y9.s_2 future = (y9.s_2) argument;
                // The paired future is cancelled with interruption only when the wrapper's M0.X
                // holds an n4.a_2 instance; otherwise nothing happens.
                if (wrapper.M0.X instanceof n4.a_2) {
                    future.cancel(true);
                    return;
                }
                return;
            case 4:
                f1_2 owner = (f1_2) target;
                d4.u_2 token = (d4.u_2) argument;
                P7.d_2.l("this$0", owner);
                P7.d_2.l("$token", token);
                ((app.work.C_2) owner.Z).a(token, 3);
                return;
            case 5:
                List listeners = (List) target;
                j4.f_2 constraintTracker = (j4.f_2) argument;
                P7.d_2.l("$listenersList", listeners);
                P7.d_2.l("this$0", constraintTracker);
                // Each listener in list order receives the tracker's field e, read again for every
                // listener.
                Iterator listenerIt = listeners.iterator();
                while (listenerIt.hasNext()) {
                    ((i4.b_2) listenerIt.next()).a(constraintTracker.e);
                }
                return;
            case 6:
                m4.u_2 foregroundTask = (m4.u_2) target;
                androidx.work.impl.utils.futures.b_2 foregroundFuture = (androidx.work.impl.utils.futures.b_2) argument;
                // When the task state is not an n4.a_2 instance, the future is given the worker's
                // foreground-info future through l(); otherwise the future is cancelled with
                // interruption.
                if (!(foregroundTask.X.X instanceof n4.a_2)) {
                    foregroundFuture.l(foregroundTask.z0.getForegroundInfoAsync());
                } else {
                    foregroundFuture.cancel(true);
                }
                return;
            case 7:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                y9.s_2 innerFuture = (y9.s_2) argument;
                P7.d_2.l("this$0", constraintTrackingWorker);
                P7.d_2.l("$innerFuture", innerFuture);
                // Holding the lock on Y makes the test of Z and the choice of outcome one step
                // with respect to other code that locks the same object.
                synchronized (constraintTrackingWorker.Y) {
                    // When Z is set, the worker's future z0 is completed through j() with a new
                    // androidx.work.o_2 instead of following the inner future; otherwise the inner
                    // future is handed to l().
                    if (constraintTrackingWorker.Z) {
                        androidx.work.impl.utils.futures.b_2 workerFuture = constraintTrackingWorker.z0;
                        P7.d_2.k("future", workerFuture);
                        String tag = p4.a_2.a;
                        workerFuture.j(new androidx.work.o_2());
                    } else {
                        constraintTrackingWorker.z0.l(innerFuture);
                    }
                }
                return;
            case 8:
                GmsPushService gmsPushService = (GmsPushService) target;
                PushDetails pushDetails = (PushDetails) argument;
                int defaultType = GmsPushService.DEFAULT_TYPE;
                gmsPushService.getClass();
                ArrayList pushListeners = PushQueue.listeners;
                if (!pushListeners.isEmpty()) {
                    Iterator pushIterator = pushListeners.iterator();
                    if (pushIterator.hasNext()) {
                        androidx.datastore.preferences.protobuf.K_2.w(pushIterator.next());
                        throw null;
                    }
                }
                P7.d_2.l("pushDetails", pushDetails);
                // Channel by push type: 1 gives alerts, 3, 5 and 6 give family_albums, 4 and 7
                // give family, 8 gives files, and any other type keeps the empty string.
                String channel = "";
                int type = pushDetails.type;
                if (type == 1) {
                    channel = "alerts";
                } else if (type == 3 || type == 5 || type == 6) {
                    channel = "family_albums";
                } else if (type == 4 || type == 7) {
                    channel = "family";
                } else if (type == 8) {
                    channel = "files";
                }
                // Id by type: 3 gives 122, 4 gives 126, 5 gives 124, 6 gives 128, 7 gives 130, 8
                // gives 143 and anything else gives 0. For example, type 2 ends at 0 and shows
                // nothing.
                int notificationId;
                if (type == 3) {
                    notificationId = 122;
                } else if (type != 4) {
                    if (type != 5) {
                        if (type != 6) {
                            if (type != 7) {
                                if (type != 8) {
                                    notificationId = 0;
                                } else {
                                    notificationId = 143;
                                }
                            } else {
                                notificationId = 130;
                            }
                        } else {
                            notificationId = 128;
                        }
                    } else {
                        notificationId = 124;
                    }
                } else {
                    notificationId = 126;
                }
                // Type 1 runs through the chain to 0 and is set to 98 here, so alerts still
                // produce a notification.
                if (type == 1) {
                    notificationId = 98;
                }
                // An id of 0 marks a type with no handling, so such a push ends without a
                // notification.
                if (notificationId != 0) {
                    Intent intent = new Intent(AppUtils.getAppContext(), (Class<?>) MainActivity.class);
                    intent.setFlags(75497472);
                    String execute = pushDetails.execute;
                    // Each extra is added only when the push carries it, so MainActivity receives
                    // only the keys that were present.
                    if (execute != null) {
                        intent.putExtra("execute", execute);
                    }
                    String nodeId = pushDetails.nodeId;
                    if (nodeId != null) {
                        intent.putExtra("node_id", nodeId);
                    }
                    String url = pushDetails.url;
                    if (url != null) {
                        intent.putExtra("url", url);
                    }
                    // The notification id is also the request code, so pushes of different types
                    // get distinct PendingIntents instead of sharing one.
                    PendingIntent pushActivity = PendingIntent.getActivity(AppUtils.getAppContext(), notificationId, intent, 201326592);
                    DbCursorUtil.showNotification(notificationId, channel, pushDetails.title, pushDetails.message, pushActivity, null);
                    return;
                }
                return;
            case 9:
                ContactsSelectorFragment contactsSelectorFragment = (ContactsSelectorFragment) target;
                State state = (State) argument;
                hc.j_2[] delegatedProperties = ContactsSelectorFragment.delegatedProperties;
                P7.d_2.l("this$0", contactsSelectorFragment);
                P7.d_2.l("$value", state);
                // Visibility follows the state. The title shows for LOADING or NOT_EMPTY, the list
                // and check box only for NOT_EMPTY, the error frame for ERROR, the empty view for
                // EMPTY and progress for LOADING.
                AppCompatTextView titleView = contactsSelectorFragment.getBinding().titleView;
                State loading = State.LOADING;
                State notEmpty = State.NOT_EMPTY;
                UiExtensionsKt.setVisible(titleView, state == loading || state == notEmpty);
                UiExtensionsKt.setVisible(contactsSelectorFragment.getBinding().recyclerView, state == notEmpty);
                AppCompatCheckBox checkBox = contactsSelectorFragment.checkBox;
                if (checkBox != null) {
                    UiExtensionsKt.setVisible(checkBox, state == notEmpty);
                }
                // The error layout is read through the errorBinding delegate, using entry 1 of
                // delegatedProperties.
                FrameLayout errorView = ((FrameLayoutBinding) contactsSelectorFragment.errorBinding.a(contactsSelectorFragment, ContactsSelectorFragment.delegatedProperties[1])).frameLayout;
                State errorState = State.ERROR;
                UiExtensionsKt.setVisible(errorView, state == errorState);
                FrameLayout emptyView = contactsSelectorFragment.getBinding().emptyView;
                State emptyState = State.EMPTY;
                UiExtensionsKt.setVisible(emptyView, state == emptyState);
                UiExtensionsKt.setVisible(contactsSelectorFragment.getBinding().progressView, state == loading);
                // EMPTY and ERROR force the action button enabled with a fixed text resource and
                // click mode 1. Other states let refreshActionButton set it up, and only NOT_EMPTY
                // installs mode 2, so LOADING keeps whatever listener was set before.
                if (state == emptyState || state == errorState) {
                    contactsSelectorFragment.getBinding().actionButton.setEnabled(true);
                    contactsSelectorFragment.getBinding().actionButton.setText(2132017277);
                    contactsSelectorFragment.getBinding().actionButton.setOnClickListener(new ContactsSelectorClickListener(contactsSelectorFragment, 1));
                    return;
                } else {
                    contactsSelectorFragment.refreshActionButton();
                    if (state == notEmpty) {
                        contactsSelectorFragment.getBinding().actionButton.setOnClickListener(new ContactsSelectorClickListener(contactsSelectorFragment, 2));
                        return;
                    }
                    return;
                }
            case 10:
                PlaybackService playbackService = (PlaybackService) target;
                PlaybackService sessionService = (PlaybackService) argument;
                int initMarker = PlaybackService.INIT_MARKER;
                P7.d_2.l("this$0", playbackService);
                P7.d_2.l("$service", sessionService);
                // The builder gets the shared audio attributes and its flag l before w is set and
                // the player is built from it; w is checked false before each change.
                B2.o_2 builder = new B2.o_2(sessionService);
                u2.e_2 attributes = u2.e_2.g;
                W7.t_2.t(!builder.w);
                builder.k = attributes;
                builder.l = true;
                W7.t_2.t(!builder.w);
                builder.w = true;
                B2.L_2 exoPlayer = new B2.L_2(builder);
                // The player is stored on the service before the media session is created, because
                // the session is constructed around that same player.
                playbackService.player = exoPlayer;
                W7.t_2.k(exoPlayer.J0());
                Bundle bundle = Bundle.EMPTY;
                ImmutableList customLayout = ImmutableList.of();
                r3.a_2 sessionHelper = new r3.a_2(new z2.i_2(sessionService));
                // Tapping the session opens MainActivity through a PendingIntent with request code
                // 0; on SDK 31 and above the intent is also passed to G0_2.a before use.
                PendingIntent activity = PendingIntent.getActivity(sessionService, 0, new Intent(sessionService, (Class<?>) MainActivity.class), 201326592);
                if (x2.B_2.a >= 31) {
                    W7.t_2.k(G0_2.a(activity));
                }
                activity.getClass();
                // The session receives the service both as context and as a later argument, along
                // with an empty custom layout, empty bundles and the helper built from the
                // service.
                m0 session = new m0(sessionService, "", exoPlayer, activity, customLayout, sessionService, bundle, bundle, sessionHelper, true, true, 1);
                playbackService.mediaSession = session;
                session.c().x0();
                N0_2 mediaSession = playbackService.mediaSession;
                P7.d_2.i(mediaSession);
                mediaSession.c().a0(sessionService);
                return;
            case 11:
                t6.k_2 clickTracker = (t6.k_2) target;
                View view = (View) argument;
                P7.d_2.l("this$0", clickTracker);
                P7.d_2.l("$view", view);
                // Two or more pending clicks report c(view, true), exactly one reports c(view,
                // false) and zero reports nothing; the count is then reset so the next sequence
                // starts at zero. For example, z0 = 3 gives one true call and leaves z0 at 0.
                int clickCount = clickTracker.z0;
                t6.o_2 clickOwner = clickTracker.X;
                if (clickCount >= 2) {
                    clickOwner.a.c(view, true);
                }
                if (clickTracker.z0 == 1) {
                    clickOwner.a.c(view, false);
                }
                clickTracker.z0 = 0;
                return;
            case 12:
                // Hands the subscriber to the executor's static runOnSubscribe.
                WaitExecutorOnSubs.runOnSubscribe((WaitExecutorOnSubs) target, (nb.b_2) argument);
                return;
            case 13:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int jobMarker = JobInfoSchedulerService.X;
                // Marks the job finished and passes false for wantsReschedule, so the scheduler is
                // not asked to run it again.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 14:
                k7.v_2 playerImpl = (k7.v_2) target;
                k7.y_2 infoUpdate = (k7.y_2) argument;
                // Subtracts the operations this update acknowledges from the pending count G. The
                // discontinuity and flag parts are recorded at once, but the state is applied only
                // when G reaches 0; for example, G = 3 and c = 1 leave 2 and hold the update back.
                int pendingOperations = playerImpl.G - infoUpdate.c;
                playerImpl.G = pendingOperations;
                if (infoUpdate.d) {
                    playerImpl.H = infoUpdate.e;
                    playerImpl.I = true;
                }
                if (infoUpdate.f) {
                    playerImpl.J = infoUpdate.g;
                }
                if (pendingOperations == 0) {
                    A0_2 timeline = infoUpdate.b.a;
                    // Going from a non-empty current timeline to an empty new one resets h0 to -1
                    // and i0 to 0.
                    if (!playerImpl.g0.a.q() && timeline.q()) {
                        playerImpl.h0 = -1;
                        playerImpl.i0 = 0L;
                    }
                    if (!timeline.q()) {
                        // A non-empty timeline is cast to q0_2, and its D0 entries are paired by
                        // index with the holders in o, so both lists must have the same size.
                        List timelines = Arrays.asList(((q0_2) timeline).D0);
                        Y7.b_2.z(timelines.size() == playerImpl.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((k7.u_2) playerImpl.o.get(index)).b = (A0_2) timelines.get(index);
                        }
                    }
                    boolean discontinuity = false;
                    // The position keeps -9223372036854775807 unless a discontinuity is found
                    // below.
                    long discontinuityPosition = -9223372036854775807L;
                    if (playerImpl.I) {
                        discontinuity = true;
                        // A pending discontinuity is dropped when the period id and position equal
                        // the current playback info, since nothing moved.
                        if (infoUpdate.b.b.equals(playerImpl.g0.b) && infoUpdate.b.d == playerImpl.g0.r) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // With an empty timeline, or when b.a() holds, the raw position d is
                            // used. Otherwise the period's A0 is added; for example, d = 5000 and
                            // A0 = 1000 give 6000.
                            if (timeline.q() || infoUpdate.b.b.a()) {
                                discontinuityPosition = infoUpdate.b.d;
                            } else {
                                e0_2 playbackInfo = infoUpdate.b;
                                long positionUs = playbackInfo.d;
                                y0_2 period = playerImpl.n;
                                timeline.h(playbackInfo.b.a, period);
                                discontinuityPosition = positionUs + period.A0;
                            }
                        }
                    }
                    playerImpl.I = false;
                    playerImpl.Q(infoUpdate.b, 1, playerImpl.J, discontinuity, playerImpl.H, discontinuityPosition, -1, false);
                    return;
                }
                return;
            case 15:
                k7.A_2 internalPlayer = (k7.A_2) target;
                o0_2 message = (o0_2) argument;
                internalPlayer.getClass();
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        // message.b(true) runs in finally, so the message is marked even when the
                        // target's handler throws.
                        message.a.a(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Y7.l_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 16:
                ((l4.e_2) target).y((String) argument);
                return;
            case 17:
                AudioTrack audioTrack = (AudioTrack) target;
                f0_2 releasedCondition = (f0_2) argument;
                Object releaseLock = m7.F_2.g0;
                try {
                    // Flush and release sit in try, so the condition is signalled and the counter
                    // decremented even if release throws.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    releasedCondition.e();
                    // Under the shared lock g0 the release count i0 drops by one. The release that
                    // brings it to 0 shuts down the executor h0 and clears the field.
                    synchronized (m7.F_2.g0) {
                        int remaining = m7.F_2.i0 - 1;
                        m7.F_2.i0 = remaining;
                        if (remaining == 0) {
                            m7.F_2.h0.shutdown();
                            m7.F_2.h0 = null;
                        }
                    }
                }
                return;
            case 18:
                o7.e_2 drmReference = (o7.e_2) target;
                k7.D_2 format = (k7.D_2) argument;
                com.google.android.exoplayer2.drm.b_2 drmManager = drmReference.z0;
                // Acquisition happens only while the manager's count p is nonzero and the
                // reference's Z flag is false. The result is stored in Y, and the reference is
                // added to the manager's set n.
                if (drmManager.p != 0 && !drmReference.Z) {
                    Looper looper = drmManager.t;
                    looper.getClass();
                    drmReference.Y = drmManager.g(looper, drmReference.X, format, false);
                    drmManager.n.add(drmReference);
                    return;
                }
                return;
            case 19:
                J7.M_2 mediaPeriod = (J7.M_2) target;
                p7.u_2 seekMap = (p7.u_2) argument;
                // When N0 is non-null, the given seek map is replaced by a p7.p_2 built with
                // -9223372036854775807. V0 is still read from the given seek map in either case.
                mediaPeriod.U0 = mediaPeriod.N0 == null ? seekMap : new p7.p_2(-9223372036854775807L);
                mediaPeriod.V0 = seekMap.g();
                // W0 becomes true only when b1 is false and the given map's g() equals
                // -9223372036854775807; X0 then becomes 7 instead of 1.
                mediaPeriod.W0 = !mediaPeriod.b1 && seekMap.g() == -9223372036854775807L;
                mediaPeriod.X0 = mediaPeriod.W0 ? 7 : 1;
                mediaPeriod.C0.s(mediaPeriod.V0, seekMap.c(), mediaPeriod.W0);
                // If R0 is already set, x() is skipped after the listener C0 has been told the new
                // values.
                if (mediaPeriod.R0) {
                    return;
                }
                mediaPeriod.x();
                return;
            case 21:
                Y7.s_2 supplier = (Y7.s_2) target;
                ((X7.m_2) argument).a(supplier.d());
                return;
            case 22:
                Z7.e_2 videoHandler = (Z7.e_2) target;
                Z7.t_2 videoSize = (Z7.t_2) argument;
                Z7.s_2 videoListener = (Z7.s_2) videoHandler.Y;
                int videoSdkInt = Y7.B_2.a;
                k7.v_2 videoPlayer = ((k7.s_2) videoListener).X;
                // The video size is stored on the player before the event with code 25 is queued
                // on l.
                videoPlayer.e0 = videoSize;
                videoPlayer.l.o(25, new g7.f_2(6, videoSize));
                return;
            case 23:
                Z7.e_2 decoderHandler = (Z7.e_2) target;
                String decoderName = (String) argument;
                Z7.s_2 decoderListener = (Z7.s_2) decoderHandler.Y;
                int decoderSdkInt = Y7.B_2.a;
                l7.r_2 decoderAnalytics = (l7.r_2) ((k7.s_2) decoderListener).X.r;
                // The event time is computed once and used both for dispatch and inside the event
                // object.
                l7.b_2 decoderEventTime = decoderAnalytics.N();
                decoderAnalytics.O(decoderEventTime, 1019, new l7.p_2(decoderEventTime, decoderName, 1));
                return;
            case 24:
                Z7.e_2 errorHandler = (Z7.e_2) target;
                Exception codecError = (Exception) argument;
                Z7.s_2 errorListener = (Z7.s_2) errorHandler.Y;
                int errorSdkInt = Y7.B_2.a;
                l7.r_2 errorAnalytics = (l7.r_2) ((k7.s_2) errorListener).X.r;
                l7.b_2 errorEventTime = errorAnalytics.N();
                errorAnalytics.O(errorEventTime, 1030, new l7.k_2(errorEventTime, codecError, 0));
                return;
            case 25:
                a8.k_2 surfaceOwner = (a8.k_2) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The old texture and surface are captured before the swap and released only after
                // every listener has received the new surface.
                SurfaceTexture oldTexture = surfaceOwner.F0;
                Surface oldSurface = surfaceOwner.G0;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceOwner.F0 = surfaceTexture;
                surfaceOwner.G0 = newSurface;
                Iterator surfaceListenerIt = surfaceOwner.z0.iterator();
                while (surfaceListenerIt.hasNext()) {
                    ((k7.s_2) surfaceListenerIt.next()).X.L(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 26:
                W9.o_2 optionalProvider = (W9.o_2) target;
                ua.c_2 provider = (ua.c_2) argument;
                // b must still hold the sentinel W9.o_2.d; once a provider is stored there, a
                // second call throws.
                if (optionalProvider.b != W9.o_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ua.a_2 handler;
                // Under the lock, the pending handler a is taken and cleared and the provider is
                // stored. The handler is then called outside the lock.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                handler.d(provider);
                return;
            case 27:
                W9.m_2 lazySet = (W9.m_2) target;
                ua.c_2 setProvider = (ua.c_2) argument;
                synchronized (lazySet) {
                    // Until b exists, providers are queued in a; after that, each provider's value
                    // is fetched and added to b at once, all under the object's lock.
                    if (lazySet.b == null) {
                        lazySet.a.add(setProvider);
                    } else {
                        lazySet.b.add(setProvider.get());
                    }
                }
                return;
            default:
                // Any kind with no case lands here. The thread priority from Z and, when present,
                // the StrictMode policy z0 are applied to the current thread, and then the task
                // runs. The settings remain on that thread after the task ends.
                X9.a_2 threadConfig = (X9.a_2) target;
                Runnable task = (Runnable) argument;
                android.os.Process.setThreadPriority(threadConfig.Z);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.z0;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
        }
    }

    /**
     * Copies the table names, then, holding the lock on tracker.k, walks each observer/wrapper
     * pair and passes the copy to every wrapper whose observer's a() is false. Later writes to the
     * caller's array do not reach the copy, and holding the lock keeps other code that locks k
     * from changing the set mid-walk.
     */
    private final void a() {
        u_2 client = (u_2) this.Y;
        String[] tables = (String[]) this.Z;
        P7.d_2.l("this$0", client);
        P7.d_2.l("$tables", tables);
        p_2 tracker = client.b;
        String[] tablesCopy = Arrays.copyOf(tables, tables.length);
        tracker.getClass();
        P7.d_2.l("tables", tablesCopy);
        synchronized (tracker.k) {
            Iterator it = tracker.k.iterator();
            while (true) {
                // The iterator is cast to p.e_2 on each pass, and the loop exits by returning once
                // no entry remains.
                p.e_2 entries = (p.e_2) it;
                if (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    P7.d_2.k("(observer, wrapper)", entry);
                    m_2 observer = (m_2) entry.getKey();
                    n_2 wrapper = (n_2) entry.getValue();
                    if (!observer.a()) {
                        wrapper.b(tablesCopy);
                    }
                } else {
                    return;
                }
            }
        }
    }

}
