/*
 * Executes one deferred task picked by kind, casting the four Object slots to the types that case
 * expects. The cases cover closing a camera session, forwarding capture callbacks, and releasing a
 * preview surface. They also cover lock-guarded request processing, permission-checked session
 * commands, controller connection and command sending, media controller connection replies,
 * released-session guards, work enqueueing and, by default, transport event scheduling. The
 * runnable keeps no state beyond its final fields; every effect lands on the objects passed in.
 * Slot values whose types don't fit the kind make run throw ClassCastException.
 */
package app.tasks;

import app.camera.preview.TextureViewPreview;
import app.camera2.CameraContext;
import app.camera2.CommandCallback;
import app.camera2.EventRegistry;
import app.dispatch4.BundleUtil;
import app.dispatch4.CallbackBinder;
import app.dispatch4.ChangeListener;
import app.dispatch4.CommandArgs;
import app.dispatch4.CommandController;
import app.dispatch4.CommandResult;
import app.dispatch4.ConnectionConfig;
import app.dispatch4.ConnectionInfo;
import app.dispatch4.ControllerCallback;
import app.dispatch4.ControllerCallbackStub;
import app.dispatch4.ControllerProvider;
import app.dispatch4.ControllerRegistry;
import app.dispatch4.ControllerRequest;
import app.dispatch4.ControllerStore;
import app.dispatch4.FailureListener;
import app.dispatch4.LegacyCallback;
import app.dispatch4.Mapper;
import app.dispatch4.MediaBrowser;
import app.dispatch4.MediaLayout;
import app.dispatch4.Propagator;
import app.dispatch4.RequestKey;
import app.dispatch4.RequestManager;
import app.dispatch4.RequestOwner;
import app.dispatch4.RequestRecord;
import app.dispatch4.RequestState;
import app.dispatch4.ResultListener;
import app.dispatch4.Session;
import app.dispatch4.SessionCommandHandler;
import app.dispatch4.SessionResult;
import app.dispatch4.SessionState;
import app.dispatch4.SessionStub;
import app.dispatch4.SessionToken;
import app.events.store.SchedulingStore;
import app.media.MediaRunnable;
import app.media.RequestDispatcher;
import app.media.RequestOptions;
import app.work.WorkTask;
import app.work.WorkerUtil;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.l_2;
import backends.TransportBackend;
import callbacks.Callback;
import camerabase.DynamicRange;
import camerabase.SurfaceRequest;
import cameraconfig.Releaser;
import camerautil.OptionsNormalizer;
import capture.CaptureCallbackWrapper;
import concurrent.ChainedFuture;
import concurrent.ListenableFuture;
import concurrent.PendingFuture;
import encoding.BackendEncoder;
import futureutil.FutureCombiner;
import futureutil.Futures;
import mediautil.EndOfStreamBytes;
import mediautil.Log;
import mediautil.ResultConsumer;
import preconditions.ViewFinder;
import results.ResultSetter;
import scheduling.EventDispatcher;
import state.Completable;
import transport.EventInternal;
import transport.TransportContext;

import android.app.PendingIntent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

// Runs one of several small tasks; kind selects which one and how the four values are read.
public final class TaskRunnable implements Runnable {
    /**
     * Cases 0 through 16 each have a branch; any other value, negative included, runs the default
     * transport-event branch.
     */
    public final int kind;
    /**
     * The slots are typed Object so one class serves every kind; what each holds is fixed by kind
     * and only read back through casts in run.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final Object payload;

    public TaskRunnable(Object target, Object argument, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraImpl cam = (Camera2CameraImpl) target;
                l_2 session = (l_2) argument;
                Releaser latch = (Releaser) extra;
                Runnable onClosed = (Runnable) payload;
                // Kind 0: the session leaves cam.M0 before cam.A is called with it, and the latch
                // is completed before the two futures are combined.
                cam.M0.remove(session);
                ListenableFuture<Void> primary = cam.A(session);
                latch.complete();
                List<ListenableFuture<?>> parts = Arrays.asList(
                        primary,
                        Futures.immediate(latch.future)
                );
                // onClosed is registered on a FutureCombiner over the future from cam.A and the
                // latch's future, with the same d_2.u() result passed to the combiner and to the
                // listener.
                new FutureCombiner(new ArrayList<>(parts), false, com.bumptech.glide.d_2.u())
                        .addListener(onClosed, com.bumptech.glide.d_2.u());
                break;
            case 1:
                // Kinds 1 to 3 pass a camera2 capture event unchanged to the wrapped callback;
                // only the payload differs. It is a TotalCaptureResult for completion, a partial
                // CaptureResult for progress, and a CaptureFailure for failure.
                CaptureCallbackWrapper completedCallback = (CaptureCallbackWrapper) (target);
                CameraCaptureSession completedSession = (CameraCaptureSession) (argument);
                CaptureRequest completedRequest = (CaptureRequest) (extra);
                TotalCaptureResult totalResult = (TotalCaptureResult) (payload);
                completedCallback.callback.onCaptureCompleted(completedSession, completedRequest, totalResult);
                break;
            case 2:
                CaptureCallbackWrapper progressedCallback = (CaptureCallbackWrapper) (target);
                CameraCaptureSession progressedSession = (CameraCaptureSession) (argument);
                CaptureRequest progressedRequest = (CaptureRequest) (extra);
                CaptureResult partialResult = (CaptureResult) (payload);
                progressedCallback.callback.onCaptureProgressed(progressedSession, progressedRequest, partialResult);
                break;
            case 3:
                CaptureCallbackWrapper failedCallback = (CaptureCallbackWrapper) (target);
                CameraCaptureSession failedSession = (CameraCaptureSession) (argument);
                CaptureRequest failedRequest = (CaptureRequest) (extra);
                CaptureFailure failure = (CaptureFailure) (payload);
                failedCallback.callback.onCaptureFailed(failedSession, failedRequest, failure);
                break;
            case 4:
                RequestDispatcher dispatcher = (RequestDispatcher) target;
                DynamicRange dynamicRange = (DynamicRange) argument;
                RequestOptions options = (RequestOptions) extra;
                androidx.concurrent.futures.b_2 completer = (androidx.concurrent.futures.b_2) payload;
                // Kind 4: after the delegate handles the request, the completer gets null through
                // a, or the thrown exception through b.
                try {
                    dispatcher.delegate.onRequest(dynamicRange, options);
                    completer.a(null);
                } catch (RuntimeException exception) {
                    completer.b(exception);
                }
                break;
            case 5:
                TextureViewPreview preview = (TextureViewPreview) target;
                Surface surface = (Surface) argument;
                ListenableFuture future = (ListenableFuture) extra;
                SurfaceRequest request = (SurfaceRequest) payload;
                OptionsNormalizer.debug("TextureViewImpl", "Safe to release surface.");
                // Kind 5: the transform callback is released and cleared before the surface itself
                // is released.
                MediaRunnable callback = preview.transformCallback;
                if (callback != null) {
                    callback.release();
                    preview.transformCallback = null;
                }
                surface.release();
                // The preview's fields are cleared only while they still hold this task's future
                // and request, so a newer future or request set on the preview meanwhile is kept.
                if (preview.surfaceFuture == future) {
                    preview.surfaceFuture = null;
                }
                if (preview.surfaceRequest == request) {
                    preview.surfaceRequest = null;
                }
                break;
            case 6:
                EventRegistry registry = (EventRegistry) target;
                AtomicBoolean expectedReset = (AtomicBoolean) argument;
                RequestRecord nextRequest = (RequestRecord) extra;
                AtomicBoolean hasSubmittedRequest = (AtomicBoolean) payload;
                // Kind 6: the flag test and its action run under registry.lock, so they don't
                // interleave with other code synchronized on that lock. While expectedReset is
                // true the request is not processed and hasSubmittedRequest is set instead.
                synchronized (registry.lock) {
                    if (!expectedReset.get()) {
                        registry.processQueue(nextRequest);
                    } else {
                        hasSubmittedRequest.set(true);
                    }
                }
                break;
            case 7:
                SessionCommandHandler handler = (SessionCommandHandler) target;
                RequestKey key = (RequestKey) argument;
                Bundle extras = (Bundle) extra;
                String action = (String) payload;
                // Kind 7: without permission 50001 for the key the command is dropped with no
                // reply; otherwise the extras go through BundleUtil.copy with the store's
                // sessionInfo before dispatch.
                if (handler.permissions.isAllowed(50001, key)) {
                    ControllerStore store = handler.store;
                    store.dispatch(key, action, BundleUtil.copy(store.sessionInfo, extras));
                }
                break;
            case 8:
                handler = (SessionCommandHandler) target;
                key = (RequestKey) argument;
                ResultSetter setter = (ResultSetter) extra;
                // Kind 8: without permission 50004 the setter gets null at once. With it, the key
                // is registered and a future built from SessionResult.error(-6) gets a
                // ResultListener. That future is mapped through Mapper(handler, 1), and Propagator
                // carries the mapped outcome to the setter.
                if (!handler.permissions.isAllowed(50004, key)) {
                    setter.set(null);
                } else {
                    ControllerStore store = handler.store;
                    store.register(key);
                    store.callbacks.getClass();
                    PendingFuture immediate = com.google.common.util.concurrent.b_2.d(
                            SessionResult.error(-6)
                    );
                    immediate.addListener(new ResultListener(store, immediate, key, 0), new FailureListener(store, 2));
                    ChainedFuture anything = EndOfStreamBytes.chain(
                            immediate, new Mapper(handler, 1));
                    anything.addListener(new Propagator(anything, setter, 0), com.google.common.util.concurrent.b_2.b());
                }
                break;
            case 9:
                ControllerStore store = (ControllerStore) target;
                ListenableFuture lookupFuture = (ListenableFuture) argument;
                key = (RequestKey) extra;
                String commandName = (String) payload;
                int id = ControllerStore.ID;
                store.getClass();
                SessionResult result = (SessionResult) ControllerStore.resultOf(lookupFuture);
                // Kind 9: a missing result or any resultCode other than 0 undoes the registration
                // in both indices, removing the key under commandName from byName and commandName
                // under the owner from byOwner; resultCode 1 removes both, 0 keeps them.
                if (result == null || result.resultCode != 0) {
                    RequestOwner owner = key.owner;
                    owner.getClass();
                    store.byName.remove(commandName, key);
                    store.byOwner.remove(owner, commandName);
                }
                break;
            case 10:
                ControllerProvider provider = (ControllerProvider) target;
                ListenableFuture<CommandController> future2 = (ListenableFuture) argument;
                ControllerCallback callback2 = (ControllerCallback) extra;
                ControllerRequest state = (ControllerRequest) payload;
                CommandController controller2 = null;
                try {
                    // Kind 10: a zero timeout means get never waits; an unfinished future2 throws
                    // TimeoutException and takes the release path, so this task must run after
                    // future2 completes.
                    controller2 = future2.get(0L, TimeUnit.MILLISECONDS);
                    CommandController controller3 = provider.find(state);
                    // onResult gets true only if provider.find returns a controller with a
                    // non-empty session and a state other than 1; controller2 is connected
                    // afterwards either way.
                    callback2.onResult(controller3 != null
                            && !controller3.getSession().isEmpty()
                            && controller3.getState() != 1);
                    controller2.connect(callback2);
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException exception) {
                    // Any of the four caught exceptions ends in releaseUnavailable for the
                    // request; if get threw, onResult and connect are skipped.
                    provider.delegate.releaseUnavailable(state);
                }

                break;
            case 11:
                provider = (ControllerProvider) target;
                controller2 = (CommandController) argument;
                String action2 = (String) extra;
                Bundle extras2 = (Bundle) payload;
                controller2.ensureConnected();
                SessionState state1 = controller2.state;
                // Kind 11: finds the first command with type 0 and name equal to action2; a
                // disconnected controller yields Session.EMPTY's commands to search instead.
                Iterator iterator = (!state1.isConnected() ? Session.EMPTY : state1.getSessionInfo()).commands.iterator();

                CommandArgs command = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    CommandArgs temp = (CommandArgs) (iterator.next());
                    if ((temp.type == 0) && temp.name.equals(action2)) {
                        command = temp;
                        break;
                    }
                }

                // With no matching command nothing is sent and CommandCallback never runs.
                if (command != null) {
                    controller2.ensureConnected();
                    // State is read again after each ensureConnected call instead of reusing
                    // state1, so the containment check and the send each use the state of that
                    // moment.
                    SessionState state2 = controller2.state;
                    Session session2 = (!state2.isConnected()) ? Session.EMPTY : state2.getSessionInfo();
                    session2.getClass();
                    if (session2.commands.contains(command)) {
                        CommandArgs newCommand = new CommandArgs(action2, extras2);
                        Bundle extras3 = Bundle.EMPTY;
                        controller2.ensureConnected();
                        SessionState state3 = controller2.state;
                        // If the controller is not connected at send time, a future built from
                        // CommandResult(-100) goes to CommandCallback in place of a sent command's
                        // future.
                        ListenableFuture future3 = state3.isConnected() ? state3.sendCommand(newCommand, extras3)
                                : com.google.common.util.concurrent.b_2.d(
                                new CommandResult(-100));
                        com.google.common.util.concurrent.b_2.a(future3, new CommandCallback(provider, 12, action2),
                                com.google.common.util.concurrent.b_2.b());
                    }
                }
                break;
            case 12:
                ControllerRegistry registry2 = (ControllerRegistry) target;
                AtomicReference reference = (AtomicReference) argument;
                RequestKey requestKey = (RequestKey) extra;
                Completable completable = (Completable) payload;
                // Kind 12: the lookup result is stored before complete() so code woken by
                // completion already finds it in reference; a null lookup is stored as null.
                reference.set(registry2.sessions.lookup(requestKey));
                completable.complete();
                break;
            case 13:
                SessionStub connectTask = (SessionStub) target;
                RequestKey caller = (RequestKey) argument;
                RequestManager session3 = (RequestManager) extra;
                ControllerCallbackStub stub = (ControllerCallbackStub) payload;
                EventRegistry view = connectTask.registry;
                // Kind 13: every exit that leaves accepted false sends error 0 to the stub from
                // the finally block. That covers a break for a released session or an unknown
                // request state, a thrown exception, and a RemoteException from sendResult.
                boolean accepted = false;
                try {
                    // The caller leaves the pending set first, so it is removed even when the
                    // request is refused.
                    connectTask.pending.remove(caller);
                    if (session3.isReleased()) {
                        break;
                    }

                    // The caller's owner must be a MediaBrowser; a failed cast still reaches the
                    // finally block and its error reply before propagating.
                    MediaBrowser browser = (MediaBrowser) (caller.owner);
                    ViewFinder.verify(browser);
                    IBinder binder = browser.remote.asBinder();
                    ConnectionConfig builder = session3.getConnectionConfig(caller);
                    // A repeated request from the same caller is only logged, and registration
                    // below still runs.
                    if (view.containsRequest(caller)) {
                        Log.warn("MediaSessionStub", "Controller " + caller + " has sent connection request multiple times");
                    }

                    view.register(binder, caller, builder.availableSessionCommands, builder.availablePlayerCommands);
                    RequestState requestState = view.getRequestState(caller);
                    // Without a request state after registering, the request is refused.
                    if (requestState == null) {
                        Log.warn("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        break;
                    }

                    SessionToken sessionToken = session3.sessionInfo;
                    MediaLayout layout = connectTask.resolveLayout(sessionToken.getUid());

                    // Session activity, custom commands and extras each come from the connection
                    // config when set, else from the session's defaults.
                    PendingIntent token = builder.sessionActivity;
                    if (token == null) {
                        token = session3.sessionActivity;
                    }

                    ImmutableList bundle = builder.customCommands;
                    if (bundle == null) {
                        bundle = session3.defaultCommands;
                    }

                    ConnectionInfo reserved = new ConnectionInfo(1004000300,
                            4,
                            connectTask,
                            token,
                            bundle,
                            builder.availableSessionCommands,
                            builder.availablePlayerCommands,
                            sessionToken.getPackageName(),
                            session3.config.player.getTimeout(),
                            (builder.extras == null) ? session3.defaultExtras : builder.extras,
                            layout);
                    // Released is checked again after building the connection info, so a session
                    // released after the first check sends only the error reply.
                    boolean released = session3.isReleased();
                    if (released) {
                        break;
                    }

                    try {
                        int result2 = requestState.getResultCode();
                        Bundle extras4;
                        // Legacy callbacks get a bundle holding just a CallbackBinder around the
                        // connection info under KEY_BINDER; others get the bundle built from the
                        // caller's callingInfo.
                        if (stub instanceof LegacyCallback) {
                            extras4 = new Bundle();
                            extras4.putBinder(ConnectionInfo.KEY_BINDER, new CallbackBinder(reserved));
                        } else {
                            extras4 = reserved.buildBundle(caller.callingInfo);
                        }

                        stub.sendResult(result2, extras4);
                        accepted = true;
                    } catch (RemoteException exception) {
                    }

                    if (accepted) {
                        boolean poll = session3.legacyMode;
                        if (!poll || !RequestManager.isLegacyKey(caller)) {
                            session3.executor.getClass();
                        }
                    }

                    if (accepted) {
                        break;
                    }

                } finally {
                    // Any connection attempt that was not accepted gets an error reply.
                    if (!accepted) {
                        try {
                            stub.sendError(0);
                        } catch (RemoteException exception) {
                        }
                    }

                }
                break;
            case 14:
                RequestManager controllerSession = (RequestManager) target;
                com.google.common.util.concurrent.c_2 promise = (com.google.common.util.concurrent.c_2) argument;
                ResultConsumer consumer = (ResultConsumer) extra;
                ListenableFuture future1 = (ListenableFuture) payload;
                // Kind 14: a released session skips the consumer and passes null to promise.l.
                // Otherwise promise.l(null) follows only a normal return from consumer.accept, and
                // any Throwable, Errors included, goes to promise.m.
                if (controllerSession.isReleased()) {
                    promise.l(null);
                } else {
                    try {
                        consumer.accept(future1);
                        promise.l(null);
                    } catch (Throwable ex) {
                        promise.m(ex);
                    }
                }

                break;
            case 15:
                RequestManager controllerSession2 = (RequestManager) target;
                ChangeListener listener = (ChangeListener) argument;
                RequestKey caller2 = (RequestKey) extra;
                List playlist = (List) payload;
                // Kind 15: the listener hears of the playlist change only while the session is not
                // released; after release the change is dropped.
                if (!controllerSession2.isReleased()) {
                    listener.onChanged(controllerSession2.sessionInfo, caller2, playlist);
                }

                break;
            case 16:
                List<WorkTask> units = (List<WorkTask>) target;
                CameraContext store2 = (CameraContext) argument;
                androidx.work.b_2 config = (androidx.work.b_2) extra;
                WorkDatabase database = (WorkDatabase) payload;
                String id2 = WorkerUtil.TAG;

                // Kind 16: every WorkTask gets the context's cameraId before the list is enqueued,
                // so none is enqueued without it.
                for (WorkTask work : units) {
                    work.attach(store2.cameraId);
                }

                WorkerUtil.enqueue(config, database, units);
                break;
            default:
                EventDispatcher sender = (EventDispatcher) (target);
                TransportContext context = (TransportContext) (argument);
                Callback callback3 = (Callback) (extra);
                EventInternal event = (EventInternal) (payload);
                Logger xLogger = EventDispatcher.LOGGER;
                sender.getClass();
                Logger logger = EventDispatcher.LOGGER;
                try {
                    // Default kind: the backend is picked by transport name. For an unregistered
                    // name 'x', a warning is logged and the callback gets
                    // IllegalArgumentException("Transport backend 'x' is not registered").
                    TransportBackend backend = sender.backends.get(context.transportName);
                    if (backend == null) {
                        String desc = String.format("Transport backend '%s' is not registered", context.transportName);
                        logger.warning(desc);
                        callback3.complete(new IllegalArgumentException(desc));
                    } else {
                        // The backend, cast to BackendEncoder, encodes the event; a MediaRunnable
                        // of kind 11 carrying the encoded event is scheduled, then the callback
                        // gets null.
                        EventInternal event2 = ((BackendEncoder) backend).encode(event);
                        ((SchedulingStore) sender.scheduler).schedule(new MediaRunnable(sender, context, event2, 11));
                        callback3.complete(null);
                    }
                } catch (Exception e) {
                    // Any Exception from lookup, encoding, casting or scheduling is logged with
                    // its message and handed to the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback3.complete(e);
                }
                break;
        }
    }
}
