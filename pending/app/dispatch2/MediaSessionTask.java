/*
 * A task object reuses its session, item and index fields for whichever interface method is
 * called. It can add a list of items to a controller at an index, reschedule a delivery context,
 * or run a custom command on the controller's handler. It can also add one legacy queue item or
 * tell a playback observer about a state change. Each method casts the two object fields to the
 * types its role needs, so a task must be built with objects that fit the method that will be
 * called on it.
 */
package app.dispatch2;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaDescriptionCompat;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.check.ViewFinder;

import app.concurrent.PendingResult;

import app.dispatch.DispatchHandler;

import app.dispatch4.CommandArgs;
import app.dispatch4.CommandController;
import app.dispatch4.ControllerAction;
import app.dispatch4.ControllerStub;
import app.dispatch4.DescriptionConverter;
import app.dispatch4.LegacyCommand;
import app.dispatch4.LegacySessionBridge;
import app.dispatch4.RequestKey;
import app.dispatch4.SessionBinder;
import app.dispatch4.SessionCall;
import app.dispatch4.SessionControllerImpl;

import app.events.guard.GuardedWork;
import app.events.model.DeliveryContext;
import app.events.scheduler.UploadCoordinator;
import app.events.scheduler.WorkScheduler;

import app.media.BundleList;

import app.player.core.PlaybackObserver;
import app.player.core.PlaybackSnapshot;
import app.player.core.PlayerCore;
import app.player.listener.PlaybackListener;
import app.player.util.PlayerEvent;

import app.tasks.ColorHolder;

import app.ui.FragmentViewBindingKt;

import app.util.ListenerEvent;
import app.util.Logger;

public final class MediaSessionTask implements ListenerEvent, SessionCall, ControllerAction, LegacyCommand, GuardedWork, PlayerEvent {
    public final int kind;
    public final int index;
    public final Object session;
    public final Object item;

    public MediaSessionTask(int index, Object session, Object item, int kind) {
        this.kind = kind;
        this.index = index;
        this.session = session;
        this.item = item;
    }

    /**
     * The three constructors set the same four fields and differ only in argument order.
     */
    public MediaSessionTask(Object session, int index, Object item, int kind) {
        this.kind = kind;
        this.session = session;
        this.index = index;
        this.item = item;
    }

    public MediaSessionTask(Object session, Object item, int index, int kind) {
        this.kind = kind;
        this.session = session;
        this.item = item;
        this.index = index;
    }

    @Override // app.dispatch4.SessionCall
    public final void sendTo(SessionBinder binder, int i) throws RemoteException {
        SessionControllerImpl controllerImpl = (SessionControllerImpl) this.session;
        List list = (List) this.item;
        controllerImpl.getClass();
        // FragmentViewBindingKt.map runs each list element through DispatchHandler(3), and the
        // results are wrapped in a BundleList for the binder.
        BundleList items = new BundleList(FragmentViewBindingKt.map(new DispatchHandler(3), list));
        // i goes to the binder next to index, which is passed as the position argument of
        // addItemsAtIndex.
        binder.addItemsAtIndex(controllerImpl.controllerStub, i, index, items);
    }

    @Override // app.events.guard.GuardedWork
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.session;
        DeliveryContext context = (DeliveryContext) this.item;
        // The scheduler gets index + 1; for example, a task built with index 2 schedules the
        // context with 3, and false as the last argument.
        int i = index + 1;
        WorkScheduler scheduler = (WorkScheduler) coordinator.scheduler;
        scheduler.schedule(context, i, false);
        return null;
    }

    @Override // app.dispatch4.ControllerAction
    public final void runOn(SessionControllerImpl controllerImpl) {
        CommandArgs controllerInfo = (CommandArgs) this.session;
        Bundle args = (Bundle) this.item;
        int version = ControllerStub.VERSION;
        // When the controller is not connected, nothing runs and no result is sent for index.
        if (controllerImpl.isConnected()) {
            CommandController commandController = controllerImpl.controller;
            commandController.getClass();
            // The command must be handled on the controller's own looper.
            ViewFinder.checkState(Looper.myLooper() == commandController.handler.getLooper());
            PendingResult result = commandController.listener.onCommand(commandController, controllerInfo, args);
            // The PendingResult from the listener's onCommand is reported back through sendResult
            // under this task's index.
            controllerImpl.sendResult(this.index, result);
        }
    }

    @Override // app.dispatch4.LegacyCommand
    public final void handle(RequestKey requestKey) {
        LegacySessionBridge bridge = (LegacySessionBridge) this.session;
        MediaDescriptionCompat description = (MediaDescriptionCompat) this.item;
        int version = LegacySessionBridge.VERSION;
        bridge.getClass();
        // A description whose X is null or empty (TextUtils.isEmpty covers both) is only logged;
        // nothing is added and no callback is registered.
        if (TextUtils.isEmpty(description.X)) {
            Logger.warn("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
        } else {
            ImmutableList items = ImmutableList.of(DescriptionConverter.toItem(description));
            // The future from bridge.session.addItems for the single converted item goes to b_2.a,
            // together with a ColorHolder holding index, requestKey and bridge, and the value of
            // b_2.b().
            com.google.common.util.concurrent.b_2.a(bridge.session.addItems(requestKey, items), new ColorHolder(this.index, requestKey, bridge), com.google.common.util.concurrent.b_2.b());
        }
    }

    @Override // app.util.ListenerEvent
    public final void invoke(final Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                Target2 listener = (Target2) obj;
                listener.getClass();
                return;
            // Kind 6 passes session and item to onStateChanged as its two snapshots, in that
            // order, with index as the last argument.
            case 6:
                PlaybackSnapshot face = (PlaybackSnapshot) this.session;
                PlaybackSnapshot newFace = (PlaybackSnapshot) this.item;
                PlaybackObserver receiver = (PlaybackObserver) obj;
                int version = PlayerCore.VERSION;
                receiver.getClass();
                int i2 = this.index;
                receiver.onStateChanged(face, newFace, i2);
                return;
            // Kinds other than 0 and 6 only cast the argument to PlaybackListener and null-check
            // it with getClass().
            default:
                PlaybackListener listener2 = (PlaybackListener) obj;
                listener2.getClass();
                return;
        }
    }
}
