/*
 * Supplies three store callbacks, picked by the action code. Code 0 takes a database, clears the
 * dropped-event log and stamps the metrics upload time from the store's clock. Codes 1 and 2 walk
 * a cursor of (count, log source) rows and record each row as dropped, with reason MESSAGE_TOO_OLD
 * or MAX_RETRIES_REACHED respectively. Every path returns null.
 */
package app.events.store;

import app.dispatch2.EventDroppedTask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

import timing.TimeSource;

public final class DroppedEventsCleaner implements StoreFunction {

    /** Selects which statement or cursor handler this function runs. */
    public final int action;
    public final EmitValue store;

    public DroppedEventsCleaner(EmitValue store, int action) {
        this.action = action;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.action) {
            case 0:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The table is emptied first and the upload time written after, both through the
                // same database handle; the time is read from the clock after the delete.
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                long now = ((TimeSource) this.store.clock).getTime();
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + now).execute();
                return null;
            case 1:
                final Cursor cursor = (Cursor) obj;
                // Each row must have the count in column 0 and the log source in column 1; an
                // empty cursor records nothing.
                while (cursor.moveToNext()) {
                    final int count = cursor.getInt(0);
                    final String logSource = cursor.getString(1);
                    LogEventDropped$Reason logEventDropped$Reason = LogEventDropped$Reason.MESSAGE_TOO_OLD;
                    this.store.recordEventDropped(new EventDroppedTask(logSource, logEventDropped$Reason, count, 3));
                }
                return null;
            default:
                final Cursor cursor2 = (Cursor) obj;
                // Same row layout as code 1; only the drop reason differs.
                while (cursor2.moveToNext()) {
                    final int count2 = cursor2.getInt(0);
                    final String logSource2 = cursor2.getString(1);
                    LogEventDropped$Reason logEventDropped$Reason2 = LogEventDropped$Reason.MAX_RETRIES_REACHED;
                    this.store.recordEventDropped(new EventDroppedTask(logSource2, logEventDropped$Reason2, count2, 3));
                }
                return null;
        }
    }
}
