/*
 * Implements HistoryDao with Room over the `history` table: it inserts records, deletes them by
 * record_id, clears the table, and reads rows back as HistoryEntity. Each write runs through
 * CoroutinesRoom.execute with the transaction flag set and also opens its own
 * begin/setTransactionSuccessful/endTransaction block. Each read takes a pooled RoomSQLiteQuery,
 * maps cursor columns by name, and releases the cursor and statement in a finally block. The
 * constructor builds the insert adapter, the delete adapter and the shared clear-table statement
 * once, and every call reuses them. Enums are stored as their constant names through four private
 * switch converters, and the nullable Boolean is_trashed is stored as 1, 0 or NULL.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class HistoryDao_Impl extends HistoryDao {
    /**
     * Database that every adapter, statement and CoroutinesRoom.execute call in this class runs
     * against.
     */
    private final RoomDatabase __db;
    /**
     * Reused by addRecord; it binds all nine columns of one HistoryEntity into the INSERT below.
     */
    private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;
    /**
     * Reused by deleteRecord and deleteRecords; only the entity's id is bound, so its other fields
     * have no effect on which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryEntity> __deletionAdapterOfHistoryEntity;
    /**
     * Statement with no parameters, shared across deleteAll calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL instead of 0, so an entity built with id
                // 0 does not store key 0, while id 42 is inserted as 42. OR ABORT makes a
                // constraint violation fail the statement, and the exception then reaches
                // addRecord.
                return "INSERT OR ABORT INTO `history` (`record_id`,`action`,`node_id`,`name`,`node_type`,`parent_id`,`is_trashed`,`file_source`,`enqueued_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final HistoryEntity entity) {
                // Placeholder indexes 1 to 9 follow the column list in createQuery, so adding or
                // reordering a column means changing both places together.
                statement.bindLong(1, entity.getId());
                // Action and node id are bound without a null check, unlike the nullable columns
                // below. A null action fails inside the converter's switch with a
                // NullPointerException.
                statement.bindString(2, __Action_enumToString(entity.getAction()));
                statement.bindString(3, entity.getNodeId());
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getNodeType() == null) {
                    statement.bindNull(5);
                } else {
                    // A null node type becomes SQL NULL here and is not passed to the converter,
                    // which cannot take null.
                    statement.bindString(5, __EntryType_enumToString(entity.getNodeType()));
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getParentId());
                }
                // Three-state mapping of the Boolean: true gives 1, false gives 0 and null gives
                // SQL NULL. The read path reverses this.
                final Integer _tmp;
                if (entity.isTrashed() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isTrashed() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                if (entity.getFileSourceUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFileSourceUrl());
                }
                // enqueued_at is a primitive long and is always bound. getEarliestRecord sorts on
                // this column.
                statement.bindLong(9, entity.getEnqueuedAt());
            }
        };
        this.__deletionAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches only on record_id. If no row has that id, nothing is deleted and no
                // error is raised.
                return "DELETE FROM `history` WHERE `record_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final HistoryEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it removes every row in the table.
                final String _query = "\n        DELETE FROM history\n    ";
                return _query;
            }
        };
    }

    /**
     * Returns Object because this is a Kotlin suspend function called from Java: the result comes
     * through the continuation. The true argument asks CoroutinesRoom to run the callable inside a
     * transaction.
     */
    @Override
    public Object addRecord(final HistoryEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the insert back and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHistoryEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteRecord(final HistoryEntity entity,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the DELETE for this entity's id. A missing row affects zero rows
                    // and does not throw.
                    __deletionAdapterOfHistoryEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteRecords(final List<HistoryEntity> entities,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every entity is deleted inside this one transaction, so an exception on any
                    // of them rolls back the earlier deletes as well. An empty list runs no
                    // statements and still commits.
                    __deletionAdapterOfHistoryEntity.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally block, so it returns for reuse even when the delete or the commit
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The query has no ORDER BY, so callers must not rely on the order of the returned list. An
     * empty table gives an empty list, not null.
     */
    @Override
    public Object getHistoryRecords(
            final Continuation<? super List<HistoryEntity>> $completion) {
        final String _sql = "SELECT * FROM history";
        final TreeMap map = RoomSQLiteQuery.queryPool;
        // The second argument, 0, is the number of bind parameters. The pooled query is released
        // inside the callable after the cursor is read, not here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is handed to CoroutinesRoom.execute together with false (no transaction) so
        // that the read can be cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks a column, for example after
                    // a schema change.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                    final int _cursorIndexOfFileSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source");
                    final int _cursorIndexOfEnqueuedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enqueued_at");
                    // The list is presized to the cursor's row count, and the loop adds exactly
                    // one item for each row.
                    final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final HistoryEntity.Action _tmpAction;
                        final String _tmp;
                        // action is read without a null check. A NULL, or text other than CREATED,
                        // CHANGED or DELETED, makes __Action_stringToEnum throw and fails the
                        // whole read.
                        _tmp = _cursor.getString(_cursorIndexOfAction);
                        _tmpAction = __Action_stringToEnum(_tmp);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final LocalNodeEntity.EntryType _tmpNodeType;
                        // The isNull check keeps a stored NULL as null. Only non-null text reaches
                        // the converter, which would throw on null.
                        if (_cursor.isNull(_cursorIndexOfNodeType)) {
                            _tmpNodeType = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfNodeType);
                            _tmpNodeType = __EntryType_stringToEnum(_tmp_1);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final Boolean _tmpIsTrashed;
                        final Integer _tmp_2;
                        // Reverses the write mapping: NULL gives null, 0 gives false, and any
                        // other integer, for example 1 or 2, gives true.
                        if (_cursor.isNull(_cursorIndexOfIsTrashed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsTrashed = null;
                        } else {
                            _tmpIsTrashed = _tmp_2 != 0;
                        }
                        final String _tmpFileSourceUrl;
                        if (_cursor.isNull(_cursorIndexOfFileSourceUrl)) {
                            _tmpFileSourceUrl = null;
                        } else {
                            _tmpFileSourceUrl = _cursor.getString(_cursorIndexOfFileSourceUrl);
                        }
                        final long _tmpEnqueuedAt;
                        _tmpEnqueuedAt = _cursor.getLong(_cursorIndexOfEnqueuedAt);
                        _item = new HistoryEntity(_tmpId, _tmpAction, _tmpNodeId, _tmpName, _tmpNodeType, _tmpParentId, _tmpIsTrashed, _tmpFileSourceUrl, _tmpEnqueuedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query returned whether the mapping
                    // succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every row whose stored action text equals the converted argument. Rows are mapped
     * exactly as in getHistoryRecords, and if none match the list is empty.
     */
    @Override
    public Object getRecordsByType(final HistoryEntity.Action action,
            final Continuation<? super List<HistoryEntity>> $completion) {
        // With a non-null right-hand side, `IS` compares the same way `=` does, so for example
        // CHANGED matches only rows stored as "CHANGED".
        final String _sql = "\n        SELECT *\n        FROM history\n        WHERE `action` IS ?\n    ";
        final TreeMap map = RoomSQLiteQuery.queryPool;
        // One bind parameter is declared, and it is filled at index 1 on the next lines.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The action is converted to its stored text first. A null action throws a
        // NullPointerException in the converter's switch before any query runs.
        final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, __Action_enumToString(action));
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                    final int _cursorIndexOfFileSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source");
                    final int _cursorIndexOfEnqueuedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enqueued_at");
                    final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final HistoryEntity.Action _tmpAction;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfAction);
                        _tmpAction = __Action_stringToEnum(_tmp);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final LocalNodeEntity.EntryType _tmpNodeType;
                        if (_cursor.isNull(_cursorIndexOfNodeType)) {
                            _tmpNodeType = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfNodeType);
                            _tmpNodeType = __EntryType_stringToEnum(_tmp_1);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final Boolean _tmpIsTrashed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsTrashed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsTrashed = null;
                        } else {
                            _tmpIsTrashed = _tmp_2 != 0;
                        }
                        final String _tmpFileSourceUrl;
                        if (_cursor.isNull(_cursorIndexOfFileSourceUrl)) {
                            _tmpFileSourceUrl = null;
                        } else {
                            _tmpFileSourceUrl = _cursor.getString(_cursorIndexOfFileSourceUrl);
                        }
                        final long _tmpEnqueuedAt;
                        _tmpEnqueuedAt = _cursor.getLong(_cursorIndexOfEnqueuedAt);
                        _item = new HistoryEntity(_tmpId, _tmpAction, _tmpNodeId, _tmpName, _tmpNodeType, _tmpParentId, _tmpIsTrashed, _tmpFileSourceUrl, _tmpEnqueuedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Resolves to the row with the smallest enqueued_at, or to null when the table is empty.
     */
    @Override
    public Object getEarliestRecord(final Continuation<? super HistoryEntity> $completion) {
        // ORDER BY enqueued_at is ascending. For rows enqueued at 500 and 300, LIMIT 1 returns the
        // 300 row. When several rows share the minimum, the query does not fix which one comes
        // back.
        final String _sql = "\n        SELECT *\n        FROM history\n        ORDER BY enqueued_at\n        LIMIT 1\n    ";
        final TreeMap map = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryEntity>() {
            @Override
            public HistoryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                    final int _cursorIndexOfFileSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source");
                    final int _cursorIndexOfEnqueuedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enqueued_at");
                    final HistoryEntity _result;
                    // moveToFirst returns false on an empty result, and that is the path that
                    // produces null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final HistoryEntity.Action _tmpAction;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfAction);
                        _tmpAction = __Action_stringToEnum(_tmp);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final LocalNodeEntity.EntryType _tmpNodeType;
                        if (_cursor.isNull(_cursorIndexOfNodeType)) {
                            _tmpNodeType = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfNodeType);
                            _tmpNodeType = __EntryType_stringToEnum(_tmp_1);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final Boolean _tmpIsTrashed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsTrashed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsTrashed = null;
                        } else {
                            _tmpIsTrashed = _tmp_2 != 0;
                        }
                        final String _tmpFileSourceUrl;
                        if (_cursor.isNull(_cursorIndexOfFileSourceUrl)) {
                            _tmpFileSourceUrl = null;
                        } else {
                            _tmpFileSourceUrl = _cursor.getString(_cursorIndexOfFileSourceUrl);
                        }
                        final long _tmpEnqueuedAt;
                        _tmpEnqueuedAt = _cursor.getLong(_cursorIndexOfEnqueuedAt);
                        _result = new HistoryEntity(_tmpId, _tmpAction, _tmpNodeId, _tmpName, _tmpNodeType, _tmpParentId, _tmpIsTrashed, _tmpFileSourceUrl, _tmpEnqueuedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Stores each constant under its own name. Renaming a constant changes what new rows hold and
     * stops older rows from reading back.
     */
    private String __EntryType_enumToString(final LocalNodeEntity.EntryType _value) {
        switch (_value) {
            case FILE:
            return "FILE";
            case DIR:
            return "DIR";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Exact inverse of __EntryType_enumToString and case-sensitive, so "file" throws. Callers
     * check for NULL before calling this.
     */
    private LocalNodeEntity.EntryType __EntryType_stringToEnum(final String _value) {
        switch (_value) {
            case "FILE":
            return LocalNodeEntity.EntryType.FILE;
            case "DIR":
            return LocalNodeEntity.EntryType.DIR;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Produces the text that addRecord stores and that getRecordsByType compares against.
     */
    private String __Action_enumToString(final HistoryEntity.Action _value) {
        switch (_value) {
            case CREATED:
            return "CREATED";
            case CHANGED:
            return "CHANGED";
            case DELETED:
            return "DELETED";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Case-sensitive inverse of __Action_enumToString. Any other stored value throws
     * IllegalArgumentException and aborts the read in progress.
     */
    private HistoryEntity.Action __Action_stringToEnum(final String _value) {
        switch (_value) {
            case "CREATED":
            return HistoryEntity.Action.CREATED;
            case "CHANGED":
            return HistoryEntity.Action.CHANGED;
            case "DELETED":
            return HistoryEntity.Action.DELETED;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Returns an empty list because the enum and Boolean columns are converted inline in this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
