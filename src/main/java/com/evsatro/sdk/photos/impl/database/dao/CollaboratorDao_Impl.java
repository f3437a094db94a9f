/*
 * Stores and reads album collaborator rows in the collaborators table of one RoomDatabase. Writes
 * go through an insertion adapter, an update adapter, a shared DELETE or per-call statements, and
 * each runs in a transaction on that database. Reads map every cursor row to an EntityCollaborator
 * using the same nine columns the adapters bind. Album lists come as a one-shot List, a Flow or an
 * Observable, and the last two rerun the query whenever the collaborators table changes. Calling
 * markCollaboratorsAsNonExistByAlbumIds and then deleteNonExistingCollaborators removes those
 * albums' collaborators, except rows an update sets back to isExist true in between.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollaboratorDao_Impl extends CollaboratorDao {
    // The one database that every adapter, statement and query here runs against; each write opens
    // its transaction on it.
    private final RoomDatabase __db;

    // Used only by insertCollaborators; the adapter's compiled INSERT is reused for each entity in
    // the list.
    private final EntityInsertionAdapter<EntityCollaborator> __insertionAdapterOfEntityCollaborator;

    // Used only by updateCollaborators; rows are matched by id, so an entity whose id is not
    // stored changes nothing.
    private final EntityDeletionOrUpdateAdapter<EntityCollaborator> __updateAdapterOfEntityCollaborator;

    // One compiled DELETE shared across calls; each use must acquire it and then release it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistingCollaborators;

    // Nothing is compiled here; each adapter and the shared statement build their SQL from
    // createQuery when first acquired.
    public CollaboratorDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEntityCollaborator = new EntityInsertionAdapter<EntityCollaborator>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a unique or key constraint instead of
                // failing the batch, and the stored row keeps its old values.
                return "INSERT OR IGNORE INTO `collaborators` (`id`,`id_album`,`created_at`,`updated_at`,`first_opened_at`,`phone_or_email`,`permission`,`link_self`,`is_exist`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Binds in the INSERT's column order, 1-based. Only firstOpenedAt may be null, because
            // bindString rejects null, so every other string getter must return a value.
            public void bind(SupportSQLiteStatement sqliteStatement, EntityCollaborator entityCollaborator) {
                sqliteStatement.bindString(1, entityCollaborator.getId());
                sqliteStatement.bindString(2, entityCollaborator.getIdAlbum());
                sqliteStatement.bindString(3, entityCollaborator.getCreatedAt());
                sqliteStatement.bindString(4, entityCollaborator.getUpdatedAt());
                if (entityCollaborator.getFirstOpenedAt() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, entityCollaborator.getFirstOpenedAt());
                }
                sqliteStatement.bindString(6, entityCollaborator.getPhoneOrEmail());
                sqliteStatement.bindString(7, entityCollaborator.getPermission());
                sqliteStatement.bindString(8, entityCollaborator.getLinkSelf());
                // Booleans are stored as integers, true as 1 and false as 0; the is_exist IS NOT 1
                // delete and the != 0 read both rely on this.
                sqliteStatement.bindLong(9, entityCollaborator.isExist() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfEntityCollaborator = new EntityDeletionOrUpdateAdapter<EntityCollaborator>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with another row's unique
                // constraint, that other row is deleted so this update still succeeds.
                return "UPDATE OR REPLACE `collaborators` SET `id` = ?,`id_album` = ?,`created_at` = ?,`updated_at` = ?,`first_opened_at` = ?,`phone_or_email` = ?,`permission` = ?,`link_self` = ?,`is_exist` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement sqliteStatement, EntityCollaborator entityCollaborator) {
                sqliteStatement.bindString(1, entityCollaborator.getId());
                sqliteStatement.bindString(2, entityCollaborator.getIdAlbum());
                sqliteStatement.bindString(3, entityCollaborator.getCreatedAt());
                sqliteStatement.bindString(4, entityCollaborator.getUpdatedAt());
                if (entityCollaborator.getFirstOpenedAt() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, entityCollaborator.getFirstOpenedAt());
                }
                sqliteStatement.bindString(6, entityCollaborator.getPhoneOrEmail());
                sqliteStatement.bindString(7, entityCollaborator.getPermission());
                sqliteStatement.bindString(8, entityCollaborator.getLinkSelf());
                sqliteStatement.bindLong(9, entityCollaborator.isExist() ? 1L : 0L);
                // Parameter 10 is the WHERE id and gets the same value as parameter 1, so the row
                // is found by its current id and the id never changes.
                sqliteStatement.bindString(10, entityCollaborator.getId());
            }
        };
        this.__preparedStmtOfDeleteNonExistingCollaborators = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // IS NOT 1 also matches rows whose is_exist is NULL, which != 1 would leave
                // behind; rows holding 0 are removed and rows holding 1 are kept.
                return "DELETE FROM collaborators WHERE is_exist IS NOT 1";
            }
        };
    }

    // No type converters are needed because every column maps to a String or to a boolean stored
    // as an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int deleteCollaboratorsByIdList(final List<String> list) {
        // Runs the base class's method inside one transaction, so whatever it writes commits
        // together, or rolls back together if it throws before setTransactionSuccessful.
        this.__db.beginTransaction();
        try {
            int value = super.deleteCollaboratorsByIdList(list);
            this.__db.setTransactionSuccessful();
            return value;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int _deleteCollaboratorsByIdList(List<String> list) {
        // SQL with one placeholder per id
        String __sql_delete = K_2.m(list, K_2.n(this.__db, "DELETE FROM collaborators WHERE id IN ("), ")");
        // Compiled per call rather than shared, because the number of placeholders follows the
        // list size.
        SupportSQLiteStatement __statement_delete = this.__db.compileStatement(__sql_delete);
        // SQLite parameters are 1-based; for ["a","b"] the loop binds a to 1 and b to 2.
        int __placeholder = 1;
        for (String item : list) {
            __statement_delete.bindString(__placeholder, item);
            __placeholder++;
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted. Ids with no row add nothing, and a repeated id
            // counts once: ["a","a"] with a stored deletes 1.
            int value = __statement_delete.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return value;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteNonExistingCollaborators() {
        // Fails when called inside a coroutine-based Room transaction, where this blocking call
        // must not run.
        this.__db.assertNotSuspendingTransaction();
        // The outer finally returns the shared statement even if the delete or the transaction
        // throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteNonExistingCollaborators.acquire();
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteNonExistingCollaborators.release(acquire);
        }
    }

    @Override
    public EntityCollaborator getCollaboratorById(String str) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Pooled query with one argument slot; it must be released, which the finally below does
        // after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM collaborators WHERE id = ?", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column indexes are looked up by name once per cursor; a missing column throws
            // instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_album");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "first_opened_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "phone_or_email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "permission");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "link_self");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_exist");
            EntityCollaborator entityCollaborator = null;
            // Only the first row is read, and with no match the method returns null.
            if (query.moveToFirst()) {
                // first_opened_at is the only column checked for NULL, matching the insert
                // binding; any non-zero is_exist becomes true.
                entityCollaborator = new EntityCollaborator(
                        query.getString(columnIndexOrThrow),
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5),
                        query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7),
                        query.getString(columnIndexOrThrow8),
                        query.getInt(columnIndexOrThrow9) != 0);
            }
            return entityCollaborator;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<EntityCollaborator> getCollaboratorEntityList(String str) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // created_at is bound as text, so DESC uses string order, which puts the newest first only
        // if the stored strings sort chronologically.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                "\n        SELECT collaborators.*\n        FROM collaborators\n        WHERE id_album = ?\n        ORDER BY collaborators.created_at DESC\n    ", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_album");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "first_opened_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "phone_or_email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "permission");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "link_self");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_exist");
            // Sized to the row count; an album with no collaborators yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new EntityCollaborator(
                        query.getString(columnIndexOrThrow),
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5),
                        query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7),
                        query.getString(columnIndexOrThrow8),
                        query.getInt(columnIndexOrThrow9) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Flow getCollaboratorEntityListFlow(String str) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Built once and reused by every emission of the flow, so it is not released after each
        // run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                "\n        SELECT collaborators.*\n        FROM collaborators\n        WHERE id_album = ?\n        ORDER BY collaborators.created_at DESC\n    ", 1);
        acquire.bindString(1, str);
        // Room reruns call() and emits a fresh list each time a write invalidates the
        // collaborators table; false means each run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"collaborators"}, new Callable<List<EntityCollaborator>>() {
            @Override
            public void finalize() {
                // Releasing here rather than in call() keeps the bound album id for every rerun;
                // the query returns to the pool only when the callable is finalized.
                acquire.release();
            }

            @Override
            public List<EntityCollaborator> call() throws Exception {
                // Each emission opens its own cursor and closes it in finally, leaving the shared
                // query for the next run.
                Cursor query = DBUtil.query(CollaboratorDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_album");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "first_opened_at");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "phone_or_email");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "permission");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "link_self");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_exist");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new EntityCollaborator(
                                query.getString(columnIndexOrThrow),
                                query.getString(columnIndexOrThrow2),
                                query.getString(columnIndexOrThrow3),
                                query.getString(columnIndexOrThrow4),
                                query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5),
                                query.getString(columnIndexOrThrow6),
                                query.getString(columnIndexOrThrow7),
                                query.getString(columnIndexOrThrow8),
                                query.getInt(columnIndexOrThrow9) != 0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Observable<List<EntityCollaborator>> getCollaboratorEntityListObservable(String str) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                "\n        SELECT collaborators.*\n        FROM collaborators\n        WHERE id_album = ?\n        ORDER BY collaborators.created_at DESC\n    ", 1);
        acquire.bindString(1, str);
        // Same query and row mapping as the Flow variant, emitted through an RxJava Observable
        // that re-queries on every change to collaborators.
        return RxRoom.createObservable(this.__db, false, new String[]{"collaborators"}, new Callable<List<EntityCollaborator>>() {
            @Override
            public void finalize() {
                // As in the Flow variant, the pooled query goes back only on finalization, since
                // call() may run many times.
                acquire.release();
            }

            @Override
            public List<EntityCollaborator> call() throws Exception {
                Cursor query = DBUtil.query(CollaboratorDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_album");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "first_opened_at");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "phone_or_email");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "permission");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "link_self");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_exist");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new EntityCollaborator(
                                query.getString(columnIndexOrThrow),
                                query.getString(columnIndexOrThrow2),
                                query.getString(columnIndexOrThrow3),
                                query.getString(columnIndexOrThrow4),
                                query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5),
                                query.getString(columnIndexOrThrow6),
                                query.getString(columnIndexOrThrow7),
                                query.getString(columnIndexOrThrow8),
                                query.getInt(columnIndexOrThrow9) != 0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public List<EntityCollaborator> getCollaboratorsByIds(List<String> list) {
        StringBuilder __stringBuilder_select = new StringBuilder("SELECT * FROM collaborators WHERE id IN (");
        // appends one placeholder per id and returns their count
        int size = K_2.b(list, __stringBuilder_select, ")");
        String __sql_select = __stringBuilder_select.toString();
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // size is the placeholder count from the builder, so the pooled query gets one argument
        // slot per id in the list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(__sql_select, size);
        int i10 = 1;
        // Binds ids in list order to placeholders 1 to n, in the order they were appended.
        for (String item : list) {
            acquire.bindString(i10, item);
            i10++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_album");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "first_opened_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "phone_or_email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "permission");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "link_self");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_exist");
            // IN yields each matching row once, so ["a","b","a"] with both stored gives two
            // entities; there is no ORDER BY, so the result need not follow input order.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new EntityCollaborator(
                        query.getString(columnIndexOrThrow),
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5),
                        query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7),
                        query.getString(columnIndexOrThrow8),
                        query.getInt(columnIndexOrThrow9) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<Long> insertCollaborators(final List<EntityCollaborator> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one row id per entity in input order; a row skipped by OR IGNORE gets -1,
            // because SQLite reports no new row.
            List<Long> ids = this.__insertionAdapterOfEntityCollaborator.insertAndReturnIdsList(list);
            // Marked successful only after the whole list is inserted; if any insert throws,
            // endTransaction rolls back every row of this call.
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void markCollaboratorsAsNonExistByAlbumIds(final List<String> list) {
        // SQL with one placeholder per album id
        String __sql_update = K_2.m(list, K_2.n(this.__db, "UPDATE collaborators SET is_exist = 0 WHERE id_album IN ("), ")");
        // Compiled per call because the placeholder count follows the number of album ids.
        SupportSQLiteStatement __statement_update = this.__db.compileStatement(__sql_update);
        int __placeholder = 1;
        for (String item : list) {
            __statement_update.bindString(__placeholder, item);
            __placeholder++;
        }
        this.__db.beginTransaction();
        try {
            // Sets is_exist to 0 for all collaborators of the listed albums. The rows stay until
            // deleteNonExistingCollaborators removes them, unless an update first sets isExist
            // back to true.
            __statement_update.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateCollaborators(final List<EntityCollaborator> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs one UPDATE per entity inside the single transaction; the changed-row count it
            // reports is discarded.
            this.__updateAdapterOfEntityCollaborator.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
