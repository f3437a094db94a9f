/*
 * One immutable task object plays several roles, and its three value fields mean something
 * different in each. As a session call it sends a media item to a controller binder. As a database
 * function it adds to the dropped-event tally of a log source and reason. As guarded work it
 * stores a next call time for a delivery context, and as a listener event it only checks its
 * listener. Each method casts the fields to the types its role needs, so a task built with the
 * wrong objects throws ClassCastException.
 */
package app.dispatch2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

import app.dispatch4.SessionBinder;
import app.dispatch4.SessionCall;
import app.dispatch4.SessionControllerImpl;

import app.events.clock.TimeSource;
import app.events.encoding.EventEncoding;
import app.events.guard.GuardedWork;
import app.events.model.DeliveryContext;
import app.events.scheduler.UploadCoordinator;
import app.events.store.CursorReader;
import app.events.store.DatabaseFunction;
import app.events.store.EmitValue;

import app.media.MediaEntry;

import app.player.listener.PlaybackListener;
import app.player.util.PlayerEvent;

import app.tasks.NextCallTimeUpdate;

import app.util.ListenerEvent;

public final class EventDroppedTask implements ListenerEvent, SessionCall, GuardedWork, DatabaseFunction, PlayerEvent {
    /**
     * Picks the branch in invoke: 0 treats the listener as Target2, any other value as
     * PlaybackListener.
     */
    public final int kind;
    public final Object source;
    public final Object reason;
    public final long count;

    public EventDroppedTask(Object source, Object reason, long count, int kind) {
        this.kind = kind;
        this.source = source;
        this.reason = reason;
        this.count = count;
    }

    @Override // app.dispatch4.SessionCall
    public final void sendTo(SessionBinder binder, int i) throws RemoteException {
        SessionControllerImpl iInputNode = (SessionControllerImpl) this.source;
        MediaEntry sessionDispatch = (MediaEntry) this.reason;
        iInputNode.getClass();
        // The entry is serialized with toBundle(true) before it crosses the binder.
        Bundle bundle = sessionDispatch.toBundle(true);
        // count goes out as the last argument, after the index i and the bundle.
        binder.setItemWithPosition(iInputNode.controllerStub, i, bundle, this.count);
    }

    @Override // app.events.store.DatabaseFunction
    public final Object apply(Object obj) {
        String logSource = (String) this.source;
        LogEventDropped$Reason reason = (LogEventDropped$Reason) this.reason;
        long droppedCount = this.count;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventEncoding encoding = EmitValue.DEFAULT_ENCODING;
        // The lookup and the update each build the same pair, so both match the row by log_source
        // and by reason.X written as text.
        String[] args = {logSource, Integer.toString(reason.X)};
        // Insert a new row for this source and reason, or add to the existing count.
        if (!((Boolean) EmitValue.withCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args), new CursorReader(0))).booleanValue()) {
            // No row matched, so the tally starts at droppedCount; for example, 5 dropped events
            // gives a new row with events_dropped_count 5.
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSource);
            contentValues.put("reason", Integer.valueOf(reason.X));
            contentValues.put("events_dropped_count", Long.valueOf(droppedCount));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(droppedCount);
        // The row exists, so SQL adds to the stored value in place: a stored 5 plus a droppedCount
        // of 3 becomes 8.
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + sb.toString() + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.X)});
        return null;
    }

    @Override // app.events.guard.GuardedWork
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.source;
        DeliveryContext context = (DeliveryContext) this.reason;
        // The next time is the clock's current value plus count; for example, now 1000 and count
        // 500 give 1500, in the clock's units.
        long time = ((TimeSource) coordinator.clock).now() + this.count;
        EmitValue store = (EmitValue) coordinator.store;
        store.getClass();
        // The time and context are wrapped in a NextCallTimeUpdate, which the store runs through
        // inTransaction.
        store.inTransaction(new NextCallTimeUpdate(time, context));
        return null;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int i = this.kind;
        // Both branches only cast the listener and call getClass(), which throws
        // NullPointerException for a null listener; no callback is made.
        switch (i) {
            case 0:
                Target2 listener = (Target2) obj;
                listener.getClass();
                break;
            default:
                PlaybackListener listener2 = (PlaybackListener) obj;
                listener2.getClass();
                break;
        }
    }
}
