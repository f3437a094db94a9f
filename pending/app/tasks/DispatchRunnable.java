/*
 * Lets one Runnable type carry many unrelated deferred callbacks, each picked by an integer kind
 * and applied to up to three stored objects. The areas covered are camera setup, fragment
 * transitions, emoji font loading, future chaining, media playback analytics and media sessions.
 * The constructor only stores the values, and all work happens in run. There the kind selects a
 * branch that casts the stored objects to its own types, then reads or changes state owned by
 * those objects. Nothing is kept between runs, so running an instance again repeats the same
 * branch. Kinds with no case of their own, namely 3, 21, anything above 28 and any negative value,
 * land in the session-hub branch at the end.
 */
package app.tasks;

import analysis.FrameAnalyzer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.util.Size;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.ProcessingException;

import app.camera2.MultiTypeHandler;
import app.camera2.ObserverSwitcher;
import app.dispatch2.EventCollector;
import app.dispatch2.FormatEvent;
import app.dispatch2.ListenerContext;
import app.dispatch2.QueueState;
import app.dispatch4.ArtworkHelper;
import app.dispatch4.CommandOutcome;
import app.dispatch4.CommandResultSink;
import app.dispatch4.CommandRunner;
import app.dispatch4.ControllerKey;
import app.dispatch4.ControllerListener;
import app.dispatch4.ControllerRecord;
import app.dispatch4.ControllerRegistry;
import app.dispatch4.ControllerStub;
import app.dispatch4.KeyEventTask;
import app.dispatch4.NotificationHub;
import app.dispatch4.PlayerBridge;
import app.dispatch4.SessionEntry;
import app.dispatch4.SessionHub;
import app.dispatch4.SessionService;
import app.dispatch4.SessionStub;

import cameracore.CameraCallback;
import cameracore.StateObserver;

import capture.SessionCallbackCompat;
import capture.SessionCallbacks;

import checks.ParamChecks;

import collections.IndexedMap;

import com.google.common.collect.ImmutableList;

import controller.ControllerBuilder;

import drm.DrmEventHandler;
import drm.DrmEventListenerBase;

import emoji.FontLoaderTask;

import events.GifDecoderPools;

import fonts.FontMetadataLoader;
import fonts.FontSource;
import fonts.LoaderCallback;

import functions.ErrorConsumer;

import futures.CancelledMarker;
import futures.ControllerFuture;
import futures.PendingValue;
import futures.ResultTransform;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import logging.CameraLog;

import media.MediaInfo;
import media.PlayerHandle;

import player.DecoderReuseInfo;
import player.EventOwner;
import player.PlayerCore;
import player.PlayerEventRelay;
import player.PlayerQueueListener;

import preview.OutputEntry;
import preview.SurfaceReleaseListener;
import preview.SurfaceState;

import queue.PeriodList;

import registry.EntryProcessor;

import sessioncompat.RemoteUser;

import source.LoadEventData;
import source.ServiceCallbackAdapter;
import source.SingleSampleMediaSource1;
import source.SourceEventListener;

import transition.EpicenterHelper;
import transition.FragmentOperation;
import transition.TransitionImpl;
import transition.TransitionSupport;
import transition.ViewTransitionEffect;

import usecase.AnalysisDefaults;
import usecase.AnalysisUseCase;
import usecase.PreviewSurfaceRequest;

import util.BuildInfo;
import util.LogHelper;

import video.VideoDispatcher;
import video.VideoListener;
import video.VideoSizeInfo;

import viewimpl.PendingSurfaceHandler;
import viewimpl.SurfaceViewBackend;

// Runs one of several deferred actions, selected by kind, on up to three captured values.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, and each branch casts them without
     * checks, so pairing objects with the wrong kind throws ClassCastException when run is called
     * rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The case labels skip 3 and 21, so those kinds reach default, which expects a SessionHub,
        // a CommandResultSink and a CommandOutcome.
        switch (this.kind) {
            // Registers a camera callback with the executor it should be called on: the callback
            // joins the callback set and is mapped to the executor, so registering the same
            // callback twice keeps one set entry and the second executor replaces the first in the
            // map.
            case 0:
                VersionApi versionApi = (VersionApi) this.first;
                Executor executor = (Executor) this.second;
                CameraCallback cameraCallback = (CameraCallback) this.third;
                EmitValue emitValue = versionApi.callbacks;
                ((Set) emitValue.callbackSet).add(cameraCallback);
                ((Map) emitValue.executorMap).put(cameraCallback, executor);
                return;
            // Forwards a surface-prepared notification for the given capture session and surface
            // to the delegate held by the session callbacks.
            case 1:
                SessionCallbacks sessionCallbacks = (SessionCallbacks) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                Surface surface = (Surface) this.third;
                SessionCallbackCompat.onSurfacePrepared(sessionCallbacks.delegate, cameraCaptureSession, surface);
                return;
            // Installs the frame analyzer on the use case together with the executor it is to be
            // run on.
            case 2:
                AnalysisUseCase analysisUseCase = (AnalysisUseCase) this.first;
                Executor analyzerExecutor = (Executor) this.second;
                FrameAnalyzer frameAnalyzer = (FrameAnalyzer) this.third;
                AnalysisDefaults analysisDefaults = AnalysisUseCase.DEFAULTS;
                analysisUseCase.setAnalyzer(analyzerExecutor, frameAnalyzer);
                return;
            // Moves observation from one StateObserver to another on the switcher's observable.
            case 4:
                ObserverSwitcher observerSwitcher = (ObserverSwitcher) this.first;
                StateObserver oldObserver = (StateObserver) this.second;
                StateObserver newObserver = (StateObserver) this.third;
                // When an old observer is supplied it is passed to j before the new one is passed
                // to f; a null old observer skips the j call, so the first switch needs no
                // previous observer.
                if (oldObserver != null) {
                    ((androidx.lifecycle.N_2) observerSwitcher.observable).j(oldObserver);
                }
                ((androidx.lifecycle.N_2) observerSwitcher.observable).f(newObserver);
                return;
            // Runs exactly one of two runnables depending on the surface state: second when ready
            // is true, third otherwise.
            case 5:
                SurfaceState surfaceState = (SurfaceState) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                if (surfaceState.ready) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 6:
                com.facebook.o_2 processor = (com.facebook.o_2) this.first;
                androidx.concurrent.futures.b_2 completer = (androidx.concurrent.futures.b_2) this.third;
                processor.getClass();
                try {
                    // Lets the checked exception be caught below.
                    if (false) {
                        throw (ProcessingException) null;
                    }
                    androidx.datastore.preferences.protobuf.K_2.w(processor.Z);
                } catch (ProcessingException e) {
                    ((ErrorConsumer) processor.z0).accept(e);
                    // On a ProcessingException the processor's error consumer sees the exception
                    // first, and only then is it handed to the completer through b.
                    completer.b(e);
                    return;
                }
                throw null;
            case 7:
                ((EntryProcessor) this.first).processEntry((OutputEntry) this.second, (Map.Entry) this.third);
                return;
            // Accepts a new preview surface request for the SurfaceView backend, or declines it at
            // once when a cancellation is pending.
            case 8:
                SurfaceViewBackend surfaceViewBackend = (SurfaceViewBackend) this.first;
                PreviewSurfaceRequest surfaceRequest = (PreviewSurfaceRequest) this.second;
                SurfaceReleaseListener releaseListener = (SurfaceReleaseListener) this.third;
                PendingSurfaceHandler surfaceHandler = surfaceViewBackend.requestCallback;
                // cancelPreviousRequest runs before the pending flag is read, so the earlier
                // request is dealt with on both the decline path and the accept path.
                surfaceHandler.cancelPreviousRequest();
                // A pending cancellation is used up by this one request: the flag is cleared, the
                // surface is declined and a(null) is called on the request's release signal, so
                // the next request is handled normally.
                if (surfaceHandler.cancelPending) {
                    surfaceHandler.cancelPending = false;
                    surfaceRequest.declineSurface();
                    surfaceRequest.releaseSignal.a(null);
                    return;
                }
                // The handler keeps the request, its release listener and its resolution, and
                // resets surfaceProvided so that tryToComplete judges the existing surface against
                // this request.
                surfaceHandler.request = surfaceRequest;
                surfaceHandler.releaseListener = releaseListener;
                Size size = surfaceRequest.resolution;
                surfaceHandler.targetSize = size;
                surfaceHandler.surfaceProvided = false;
                // If no surface can be handed over yet, the SurfaceView holder is asked for a
                // fixed size equal to the requested resolution, for example 1280 by 720, so that a
                // surface of that size gets created later.
                if (!surfaceHandler.tryToComplete()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceHandler.implementation.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            // Starts loading emoji font metadata on the given thread pool and reports the outcome
            // to the callback.
            case 9:
                FontLoaderTask fontLoaderTask = (FontLoaderTask) this.first;
                com.bumptech.glide.c_2 loadCallback = (com.bumptech.glide.c_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                fontLoaderTask.getClass();
                try {
                    FontSource fontSource = com.bumptech.glide.d_2.s(fontLoaderTask.context);
                    // A missing font source is turned into a RuntimeException so that it takes the
                    // same catch path as any other failure below.
                    if (fontSource == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) fontSource.loader;
                    // The executor is set on the metadata loader while holding the loader's lock,
                    // and this happens before load is called so the loader has it when loading
                    // starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    fontSource.loader.load(new LoaderCallback(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any failure, including the missing provider case, is passed to the
                    // callback's c0 and the thread pool is shut down; the pool is shut down only
                    // on this failure path.
                    loadCallback.c0(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            // Finishes a view transition: the container first ends the transition for the view,
            // then the operation that owns the effect is told the effect is complete.
            case 10:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                ViewTransitionEffect transitionEffect = (ViewTransitionEffect) this.third;
                ParamChecks.checkNotNull("$container", viewGroup);
                ParamChecks.checkNotNull("this$0", transitionEffect);
                viewGroup.endViewTransition(view);
                ((FragmentOperation) transitionEffect.info.operation).completeEffect(transitionEffect);
                return;
            // Only checks that the transition info, both operations' fragments and the
            // shared-element map are non-null; nothing else is changed.
            case 11:
                FragmentOperation enteringOperation = (FragmentOperation) this.first;
                FragmentOperation exitingOperation = (FragmentOperation) this.second;
                androidx.fragment.app.b_2 transitionInfo = (androidx.fragment.app.b_2) this.third;
                ParamChecks.checkNotNull("this$0", transitionInfo);
                androidx.fragment.app.d_2 inFragment = enteringOperation.fragment;
                androidx.fragment.app.d_2 outFragment = exitingOperation.fragment;
                IndexedMap sharedElements = transitionInfo.n;
                TransitionImpl transitionImpl = TransitionSupport.PLATFORM_IMPL;
                ParamChecks.checkNotNull("inFragment", inFragment);
                ParamChecks.checkNotNull("outFragment", outFragment);
                ParamChecks.checkNotNull("sharedElements", sharedElements);
                return;
            // Null-checks the helper and the rect that receives the entering epicenter, then sets
            // that rect from the view's position.
            case 12:
                EpicenterHelper epicenterHelper = (EpicenterHelper) this.first;
                View view2 = (View) this.second;
                Rect rect = (Rect) this.third;
                ParamChecks.checkNotNull("$impl", epicenterHelper);
                ParamChecks.checkNotNull("$lastInEpicenterRect", rect);
                EpicenterHelper.setEpicenterFromView(rect, view2);
                return;
            // Applies a transform to the value of an input future and settles the output future
            // with the result or with the failure.
            case 13:
                PendingValue pendingValue = (PendingValue) this.first;
                com.google.common.util.concurrent.c_2 transformedFuture = (com.google.common.util.concurrent.c_2) this.second;
                ResultTransform resultTransform = (ResultTransform) this.third;
                int sdkVersion = BuildInfo.SDK_VERSION;
                Object value;
                try {
                    value = com.google.common.util.concurrent.b_2.c(pendingValue);
                } catch (CancellationException e2) {
                    // Cancelling the input cancels the output with false, meaning a running task
                    // is not interrupted.
                    transformedFuture.cancel(false);
                    return;
                } catch (ExecutionException e3) {
                    // An ExecutionException is unwrapped to its cause, and when the cause is null
                    // the ExecutionException itself is passed on, so m always receives a non-null
                    // Throwable.
                    Throwable cause = e3.getCause();
                    if (cause == null) {
                        cause = e3;
                    }
                    transformedFuture.m(cause);
                    return;
                } catch (RuntimeException e4) {
                    transformedFuture.m(e4);
                    return;
                } catch (Error e5) {
                    transformedFuture.m(e5);
                    return;
                }
                // The transform runs only after the value was obtained, and anything it throws,
                // including an Error, goes to m instead of escaping run.
                try {
                    transformedFuture.o(resultTransform.apply(value));
                } catch (Throwable th) {
                    transformedFuture.m(th);
                }
                return;
            // Runs the side-effect runnable and then passes the preset value to l, but only while
            // the future's X field does not hold a CancelledMarker.
            case 14:
                com.google.common.util.concurrent.c_2 resultFuture = (com.google.common.util.concurrent.c_2) this.first;
                Runnable runnable3 = (Runnable) this.second;
                Object obj = this.third;
                int sdkVersion2 = BuildInfo.SDK_VERSION;
                try {
                    // Once the future holds a CancelledMarker, neither the runnable nor l runs; a
                    // throw from either one is routed to m.
                    if (!(resultFuture.X instanceof CancelledMarker)) {
                        runnable3.run();
                        resultFuture.l(obj);
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    resultFuture.m(th2);
                    return;
                }
            // Updates the analytics collector's view of the player's media period queue from a new
            // period list.
            case 15:
                PlayerQueueListener queueListener = (PlayerQueueListener) this.first;
                PeriodList periodList = (PeriodList) this.second;
                SingleSampleMediaSource1 readingPeriod = (SingleSampleMediaSource1) this.third;
                queueListener.getClass();
                ImmutableList periods = periodList.toImmutableList();
                EventCollector eventCollector = (EventCollector) queueListener.collector;
                PlayerHandle playerHandle = eventCollector.player;
                playerHandle.getClass();
                QueueState queueState = eventCollector.queueState;
                queueState.getClass();
                // The stored list is made with ImmutableList.q from the periods just read, and it
                // is fully replaced on every update.
                queueState.periods = ImmutableList.q(periods);
                // For a non-empty queue, the first period becomes the playing one and the given
                // reading period becomes the reading one. For example, periods [A, B] with reading
                // period B give playing A and reading B. An empty queue leaves both unchanged.
                if (!periods.isEmpty()) {
                    queueState.playing = (SingleSampleMediaSource1) periods.get(0);
                    readingPeriod.getClass();
                    queueState.reading = readingPeriod;
                }
                // The current period is worked out from the player only when none is set yet, so
                // an existing current period survives queue changes.
                if (queueState.current == null) {
                    queueState.current = QueueState.resolveCurrentPeriod(playerHandle, queueState.periods, queueState.playing, queueState.period);
                }
                // The period map is rebuilt from the player's current timeline after every update,
                // whichever branches ran above.
                queueState.rebuildPeriodMap(playerHandle.currentTimeline());
                return;
            // Unpacks the pair's Integer index and media period and reports downstream load data
            // to the analytics collector.
            case 16:
                GifDecoderPools gifDecoderPools = (GifDecoderPools) this.first;
                Pair pair = (Pair) this.second;
                LoadEventData loadEventData = (LoadEventData) this.third;
                ((EventCollector) ((EventOwner) gifDecoderPools.listener).analytics).onDownstreamData(((Integer) pair.first).intValue(), (SingleSampleMediaSource1) pair.second, loadEventData);
                return;
            // Unpacks the pair's Integer index and media period and reports the DRM failure
            // exception to the analytics collector.
            case 17:
                GifDecoderPools gifDecoderPools2 = (GifDecoderPools) this.first;
                Pair pair2 = (Pair) this.second;
                ((EventCollector) ((EventOwner) gifDecoderPools2.listener).analytics).onDrmFailure(((Integer) pair2.first).intValue(), (SingleSampleMediaSource1) pair2.second, (Exception) this.third);
                return;
            // Reports a format change through the player's event collector, stamped with a fresh
            // event time.
            case 18:
                MultiTypeHandler multiTypeHandler = (MultiTypeHandler) this.first;
                androidx.media3.common.b_2 format = (androidx.media3.common.b_2) this.second;
                DecoderReuseInfo decoderReuseInfo = (DecoderReuseInfo) this.third;
                PlayerEventRelay eventRelay = (PlayerEventRelay) multiTypeHandler.second;
                int sdkVersion3 = BuildInfo.SDK_VERSION;
                PlayerCore playerCore = eventRelay.owner;
                playerCore.getClass();
                EventCollector collector = (EventCollector) playerCore.collector;
                ListenerContext eventTime = collector.newEventTime();
                // This format path and the one in kind 23 differ only in the event code and the
                // last FormatEvent argument: 1009 with 1 here, 1017 with 0 there.
                collector.dispatch(eventTime, 1009, new FormatEvent(eventTime, format, decoderReuseInfo, 1));
                return;
            // Forwards a DRM failure to the listener, together with the window index and period id
            // stored on the handler.
            case 19:
                DrmEventHandler drmEventHandler = (DrmEventHandler) this.first;
                ((DrmEventListenerBase) this.second).onDrmFailure(drmEventHandler.windowIndex, drmEventHandler.periodId, (Exception) this.third);
                return;
            // Forwards downstream data to the source listener, taking the position and the media
            // period from the holder.
            case 20:
                ColorHolder colorHolder = (ColorHolder) this.first;
                ((SourceEventListener) this.second).onDownstreamData(colorHolder.position, (SingleSampleMediaSource1) colorHolder.buffer, (LoadEventData) this.third);
                return;
            // Only null-checks the dispatcher and the size info; the values are not used for
            // anything else.
            case 22:
                VideoDispatcher videoDispatcher = (VideoDispatcher) this.first;
                VideoSizeInfo videoSizeInfo = (VideoSizeInfo) this.second;
                videoDispatcher.getClass();
                videoSizeInfo.getClass();
                return;
            case 23:
                GifDecoderPools gifDecoderPools3 = (GifDecoderPools) this.first;
                androidx.media3.common.b_2 format2 = (androidx.media3.common.b_2) this.second;
                DecoderReuseInfo decoderReuseInfo2 = (DecoderReuseInfo) this.third;
                VideoListener videoListener = (VideoListener) gifDecoderPools3.listener;
                int sdkVersion4 = BuildInfo.SDK_VERSION;
                PlayerCore playerCore2 = ((PlayerEventRelay) videoListener).owner;
                playerCore2.getClass();
                EventCollector collector2 = (EventCollector) playerCore2.collector;
                ListenerContext eventTime2 = collector2.newEventTime();
                collector2.dispatch(eventTime2, 1017, new FormatEvent(eventTime2, format2, decoderReuseInfo2, 0));
                return;
            // Runs a string command from a controller if the session allows command code 50002 for
            // that controller.
            case 24:
                SessionStub sessionStub = (SessionStub) this.first;
                ControllerRecord controllerRecord = (ControllerRecord) this.second;
                String str = (String) this.third;
                int stubVersion = SessionStub.VERSION_INT;
                // A controller that is not allowed gets no callback and no error; the command is
                // simply dropped.
                if (sessionStub.sessionImpl.isCommandAllowed(50002, controllerRecord)) {
                    sessionStub.commandHandler.onCommand(controllerRecord, str);
                    return;
                }
                return;
            // Completes a media-info future with artwork attached once the bitmap future settles.
            case 25:
                PendingValue pendingBitmap = (PendingValue) this.first;
                com.google.common.util.concurrent.c_2 bitmapFuture = (com.google.common.util.concurrent.c_2) this.second;
                MediaInfo mediaInfo = (MediaInfo) this.third;
                int stubVersion2 = SessionStub.VERSION_INT;
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) com.google.common.util.concurrent.b_2.c(pendingBitmap);
                } catch (CancellationException | ExecutionException e6) {
                    LogHelper.warn("MLSLegacyStub", "failed to get bitmap", e6);
                }
                // If getting the bitmap was cancelled or failed, the warning is logged and bitmap
                // stays null, so the media info is still delivered, built with a null bitmap.
                bitmapFuture.l(ArtworkHelper.withArtwork(mediaInfo, bitmap));
                return;
            // Removes a controller record from both registry indexes.
            case 26:
                ControllerRegistry controllerRegistry = (ControllerRegistry) this.first;
                ControllerRecord controllerRecord2 = (ControllerRecord) this.second;
                String str2 = (String) this.third;
                int registryVersion = ControllerRegistry.VERSION_INT;
                controllerRegistry.getClass();
                ControllerKey controllerKey = controllerRecord2.key;
                controllerKey.getClass();
                // The two-argument remove takes out only the exact key and value pair. A record id
                // that now maps to a different record, or a key that now maps to a different id,
                // is left in place.
                controllerRegistry.recordsById.remove(str2, controllerRecord2);
                controllerRegistry.idsByKey.remove(controllerKey, str2);
                return;
            // Handles a key event that came from a controller, then clears the task's pending
            // reference.
            case 27:
                KeyEventTask keyEventTask = (KeyEventTask) this.first;
                ControllerRecord controllerRecord3 = (ControllerRecord) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                // Key events from the notification controller go to the hub's media-button
                // handling; key events from any other controller become command 1 on the player
                // bridge, run by a CommandRunner of kind 5 on behalf of that controller's remote
                // user.
                if (((SessionHub) keyEventTask.hub).isNotificationController(controllerRecord3)) {
                    ((SessionHub) keyEventTask.hub).handleMediaButton(keyEvent, false);
                } else {
                    PlayerBridge playerBridge = ((SessionHub) keyEventTask.hub).playerBridge;
                    RemoteUser remoteUser = controllerRecord3.remoteInfo;
                    remoteUser.getClass();
                    playerBridge.getClass();
                    playerBridge.dispatchCommand(1, new CommandRunner(playerBridge, 5), remoteUser, true);
                }
                // pendingTask is cleared on both paths, so a later key event starts with no
                // pending task.
                keyEventTask.pendingTask = null;
                return;
            // Makes sure the notification hub has a controller for the session, then points the
            // session's service listener at this service.
            case 28:
                SessionService sessionService = (SessionService) this.first;
                NotificationHub notificationHub = (NotificationHub) this.second;
                SessionEntry sessionEntry = (SessionEntry) this.third;
                int serviceVersion = SessionService.VERSION_INT;
                sessionService.getClass();
                HashMap controllerMap = notificationHub.controllerMap;
                // The containsKey guard builds at most one controller per session entry; when the
                // entry is already present, only the service listener below is refreshed.
                if (!controllerMap.containsKey(sessionEntry)) {
                    SessionService hubService = notificationHub.service;
                    ControllerListener controllerListener = new ControllerListener(hubService, sessionEntry);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    ControllerBuilder controllerBuilder = new ControllerBuilder(hubService, sessionEntry.session.token);
                    // The hints get their own copy of the bundle carrying the notification-manager
                    // flag, and the controller is set to use the main looper.
                    controllerBuilder.hints = new Bundle(bundle);
                    controllerBuilder.listener = controllerListener;
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    controllerBuilder.looper = mainLooper;
                    ControllerFuture controllerFuture = controllerBuilder.buildAsync();
                    controllerMap.put(sessionEntry, controllerFuture);
                    // The future is stored in the map before the listener is attached; the
                    // listener is a TaskRunnable of kind 10 run on the hub's main executor.
                    controllerFuture.addListener(new TaskRunnable(notificationHub, controllerFuture, controllerListener, sessionEntry, 10), notificationHub.mainExecutor);
                }
                // A fresh service callback adapter replaces the session's service listener on
                // every run, whether or not a controller was created.
                ServiceCallbackAdapter serviceCallbackAdapter = new ServiceCallbackAdapter(sessionService);
                sessionEntry.session.serviceListener = serviceCallbackAdapter;
                return;
            // Delivers a command outcome to the result sink, with the hub's session, unless the
            // hub has already been released.
            default:
                SessionHub sessionHub = (SessionHub) this.first;
                CommandResultSink resultSink = (CommandResultSink) this.second;
                CommandOutcome commandOutcome = (CommandOutcome) this.third;
                int controllerStubVersion = ControllerStub.VERSION_INT;
                // Once the hub is released the outcome is dropped without notice.
                if (!sessionHub.isReleased()) {
                    resultSink.deliver(sessionHub.session, commandOutcome);
                    return;
                }
                return;
        }
    }
}
