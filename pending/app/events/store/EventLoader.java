/*
 * Runs one of two read queries against the event store's database. Code 0 loads up to the
 * configured batch size of persisted events for the transport context. It loads first at the
 * context's own priority, tops up from the other priorities, then attaches each event's stored
 * metadata rows to a rebuilt copy. Any other code reports whether at least one event row exists
 * for the context, returning FALSE when the context has no id.
 */
package app.events.store;

import app.dispatch2.ListMapper;

import android.database.sqlite.SQLiteDatabase;

import callbacks.MetadataCollector;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import transport.EventContext;
import transport.EventRecord;
import transport.EventRecordBuilder;

public final class EventLoader implements StoreFunction {

    /** Selects which query this function runs. */
    public final int action;
    public final EmitValue store;
    public final EventContext transportContext;

    public EventLoader(EmitValue store, EventContext transportContext, int action) {
        this.action = action;
        this.store = store;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.action) {
            case 0:
                final SQLiteDatabase db = (SQLiteDatabase) obj;
                EventStoreConfig eventStoreConfig = this.store.config;
                // The context's own priority is loaded first, so it gets the first share of the
                // batch.
                List<PersistedEvent> events = this.store.loadEvents(db, this.transportContext, eventStoreConfig.loadBatchSize);
                // Fill the rest of the batch with events of the other priorities
                for (Priority priority : Priority.values()) {
                    // Priorities are visited in enum order. For example, a batch size of 200 with
                    // 150 loaded at the context's priority leaves 200 - 150 = 50 for the next
                    // priority. The loop stops once nothing remains.
                    if (priority != this.transportContext.priority) {
                        int loadedCount = events.size();
                        int batchSize = eventStoreConfig.loadBatchSize;
                        int remaining = batchSize - loadedCount;
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(this.store.loadEvents(db, this.transportContext.withPriority(priority), remaining));
                    }
                }
                HashMap<Long, Set<EventMetadata>> map = new HashMap<>();
                // Builds a clause such as event_id IN (3,7,9) from the loaded ids, with commas
                // only between ids; with no events it becomes event_id IN ().
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    sb.append(events.get(i).id);
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                // The map is handed to MetadataCollector and afterwards read as metadata sets
                // keyed by event id.
                EmitValue.tryWithCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataCollector(map));
                // Events without metadata stay as loaded; those with metadata are replaced in
                // place through the list iterator, so list order is kept.
                ListIterator iterator = events.listIterator();
                while (iterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) iterator.next();
                    if (map.containsKey(persistedEvent.id)) {
                        EventRecordBuilder eventBuilder = persistedEvent.event.toBuilder();
                        long eventId = persistedEvent.id;
                        Set<EventMetadata> set = (Set) map.get(eventId);
                        for (EventMetadata metadata : set) {
                            eventBuilder.addMetadata(metadata.name, metadata.value);
                        }
                        // PersistedEvent's fields are final, so a new one carries the rebuilt
                        // event with the same id and context.
                        EventRecord build = eventBuilder.build();
                        iterator.set(new PersistedEvent(eventId, persistedEvent.transportContext, build));
                    }
                }
                return events;
            default:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // With no stored context id, the result is FALSE and the events table is not
                // queried.
                Long contextId = EmitValue.getContextId(database, this.transportContext);
                // The SELECT 1 ... LIMIT 1 query needs only one matching row; the mapper's result
                // is returned as the Boolean answer.
                return contextId == null
                        ? Boolean.FALSE
                        : (Boolean) EmitValue.tryWithCursor(
                                this.store.getDatabase()
                                        .rawQuery(
                                                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                                new String[]{contextId.toString()}),
                                new ListMapper(28));
        }
    }
}
