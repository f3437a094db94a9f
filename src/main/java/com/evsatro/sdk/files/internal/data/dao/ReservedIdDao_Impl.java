/*
 * Keeps a pool of reserved id strings in the reserved_id table, one column per row. Batches are
 * added and single ids removed inside write transactions, and one id or the row count can be read.
 * The count is also offered as a Flow, which runs the query again each time the table changes.
 * Every method hands a Callable to CoroutinesRoom, which runs it off the caller's thread and
 * delivers the result through the Continuation.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.files.internal.data.entity.ReservedIdEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReservedIdDao_Impl extends ReservedIdDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReservedIdEntity> __insertionAdapterOfReservedIdEntity;
    private final EntityDeletionOrUpdateAdapter<ReservedIdEntity> __deletionAdapterOfReservedIdEntity;

    public ReservedIdDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReservedIdEntity = new EntityInsertionAdapter<ReservedIdEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a table constraint get skipped without
                // error, so the other rows in the same list are still inserted.
                return "INSERT OR IGNORE INTO `reserved_id` (`reserved_id`) VALUES (?)";
            }

            public void bind(final SupportSQLiteStatement statement, final ReservedIdEntity entity) {
                statement.bindString(1, entity.getReservedId());
            }
        };
        this.__deletionAdapterOfReservedIdEntity = new EntityDeletionOrUpdateAdapter<ReservedIdEntity>(__db) {
            @Override
            public String createQuery() {
                // An id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `reserved_id` WHERE `reserved_id` = ?";
            }

            public void bind(final SupportSQLiteStatement statement, final ReservedIdEntity entity) {
                statement.bindString(1, entity.getReservedId());
            }
        };
    }

    public Object insertIds(final List<ReservedIdEntity> idEntityList,
            final Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run this as a write transaction; the Object
        // returned is either the result or the coroutine suspension marker, with the real result
        // sent to $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfReservedIdEntity.insert(idEntityList);
                    // Without this call, endTransaction rolls back. So if insert throws partway
                    // through a list, none of that list is kept.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object deleteId(final ReservedIdEntity idEntity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfReservedIdEntity.handle(idEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object getId(final Continuation<? super ReservedIdEntity> $completion) {
        // LIMIT 1 with no ORDER BY returns one row, but which stored id comes back is not fixed by
        // the query.
        final String _sql = "SELECT * from reserved_id LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets the running query stop if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReservedIdEntity>() {
            @Override
            public ReservedIdEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Throws if the cursor has no reserved_id column, so a schema mismatch fails
                    // loudly rather than reading a wrong column.
                    final int _cursorIndexOfReservedId = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_id");
                    final ReservedIdEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpReservedId;
                        _tmpReservedId = _cursor.getString(_cursorIndexOfReservedId);
                        _result = new ReservedIdEntity(_tmpReservedId);
                    } else {
                        // An empty table gives null rather than an exception, so callers must
                        // handle a missing id.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released here because it serves only this one call; the
                    // cursor is closed first, even when reading fails.
                    _statement.release();
                }
            }
        }, $completion);
    }

    public Object getIdCount(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM reserved_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    // COUNT(*) always yields one row, so this branch is the normal path and the 0
                    // below only covers a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    public Flow getIdCountFlow() {
        final String _sql = "SELECT COUNT(*) FROM reserved_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which table's changes should trigger a new emission; the
        // same statement is reused for every run.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"reserved_id"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per emission, since the statement must stay usable
                    // for the next re-query.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The shared statement is released only when this Callable is finalized, after the
                // Flow no longer needs it.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because no type converters are needed for this table.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
