/*
 * Stores file cache records in the file_cache table of a Room database, one row per node id with a
 * local path, a version and a cache type. The constructor prepares every write statement once, and
 * the methods share them. Insert, delete and update block the calling thread inside a transaction.
 * Delete-all and the three SELECTs run through CoroutinesRoom. Cache types are stored as their
 * exact constant names and converted both ways by a pair of private switches, so writes and reads
 * must use the same spellings.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class FileCacheDao_Impl extends FileCacheDao {
    /**
     * Database shared by every adapter and statement below, and used to begin, mark and end each
     * transaction.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

    private final EntityDeletionOrUpdateAdapter<CacheEntity> __deletionAdapterOfCacheEntity;

    private final EntityDeletionOrUpdateAdapter<CacheEntity> __updateAdapterOfCacheEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FileCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The VALUES list matches bind indexes 1 to 4. With OR IGNORE, a row that would break a
        // table constraint, such as a duplicate key, is dropped without an error and the existing
        // row stays as it was.
        this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `file_cache` (`node_id`,`local_path`,`version`,`cache_type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindString(1, entity.getNodeId());
                statement.bindString(2, entity.getLocalPath());
                statement.bindString(3, entity.getVersion());
                // The enum goes through the name mapping, so the stored text is exactly OPEN_WITH,
                // EXPORT or UNSPECIFIC. A null cache type makes the switch throw
                // NullPointerException before this value is bound.
                final String _tmp = __CacheType_enumToString(entity.getCacheType());
                statement.bindString(4, _tmp);
            }
        };
        // Only the node id is bound, so any entity with that node id removes the row whatever its
        // path, version or type. If no row matches, nothing is deleted.
        this.__deletionAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `file_cache` WHERE `node_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindString(1, entity.getNodeId());
            }
        };
        // Every column is rewritten, and the WHERE clause takes the entity's own node id at index
        // 5. The row is therefore found by that id, and the id is set to the value it already has.
        // With OR ABORT, a constraint violation aborts the statement and throws.
        this.__updateAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `file_cache` SET `node_id` = ?,`local_path` = ?,`version` = ?,`cache_type` = ? WHERE `node_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindString(1, entity.getNodeId());
                statement.bindString(2, entity.getLocalPath());
                statement.bindString(3, entity.getVersion());
                final String _tmp = __CacheType_enumToString(entity.getCacheType());
                statement.bindString(4, _tmp);
                statement.bindString(5, entity.getNodeId());
            }
        };
        // Reusable statement for the bulk delete. deleteAll checks it out with acquire and must
        // hand it back with release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM file_cache";
                return _query;
            }
        };
    }

    /**
     * Maps a cache type to the text stored in cache_type. Any constant without a case reaches
     * default and throws IllegalArgumentException.
     */
    private String __CacheType_enumToString(final CacheType _value) {
        switch (_value) {
            case OPEN_WITH:
                return "OPEN_WITH";
            case EXPORT:
                return "EXPORT";
            case UNSPECIFIC:
                return "UNSPECIFIC";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverses the mapping above and is case-sensitive: "EXPORT" yields EXPORT, but "export" or
     * any other unknown text throws IllegalArgumentException and ends the whole read that met it.
     * A null column value makes the string switch throw NullPointerException.
     */
    private CacheType __CacheType_stringToEnum(final String _value) {
        switch (_value) {
            case "OPEN_WITH":
                return CacheType.OPEN_WITH;
            case "EXPORT":
                return CacheType.EXPORT;
            case "UNSPECIFIC":
                return CacheType.UNSPECIFIC;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    @Override
    public void insertCache(final CacheEntity cacheEntity) {
        // Fails fast if the calling thread is inside a suspending Room transaction, because this
        // method blocks on the caller's thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheEntity.insert(cacheEntity);
            // Marks the transaction to commit. endTransaction in the finally block then commits,
            // or rolls back if the insert threw before this line.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCache(final CacheEntity cacheEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds this entity's node id, runs the DELETE and returns the number of rows
            // removed, which is discarded here.
            __deletionAdapterOfCacheEntity.handle(cacheEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCache(final CacheEntity cacheEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Follows the same transaction pattern as insertCache. An update whose node id matches
            // no row changes nothing and does not throw.
            __updateAdapterOfCacheEntity.handle(cacheEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // The true flag runs the callable as a write inside a transaction, on the database's
        // transaction executor rather than the query executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The outer finally releases the statement even when the delete or the commit
                // throws, so the shared statement is not left checked out.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // Removes every row in file_cache. On an empty table it affects zero rows
                        // and still commits.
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

    @Override
    public Object getAllCache(final Continuation<? super List<CacheEntity>> $completion) {
        final String _sql = "SELECT * FROM file_cache";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reads pass false, so they run without a transaction, and pass a cancellation signal so
        // that cancelling the coroutine can stop the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheEntity>>() {
            @Override
            public List<CacheEntity> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here instead of reading the wrong data.
                    final int _cursorIndexOfNodeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
                    final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfCacheType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cache_type");
                    // Sized to the row count. An empty table yields an empty list, not null.
                    final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntity _item;
                        final String _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final CacheType _tmpCacheType = __CacheType_stringToEnum(_cursor.getString(_cursorIndexOfCacheType));
                        _item = new CacheEntity(_tmpNodeId,_tmpLocalPath,_tmpVersion,_tmpCacheType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the pooled query after the rows are read,
                    // whether the mapping succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCacheById(final String fileId, final Continuation<? super CacheEntity> $completion) {
        // LIMIT 1 together with moveToFirst returns at most one entity. When no row has this node
        // id, the coroutine resumes with null.
        final String _sql = "SELECT * FROM file_cache WHERE node_id = ? LIMIT 1";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // binds fileId to the statement and creates the cancellation signal
        final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, fileId);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheEntity>() {
            @Override
            public CacheEntity call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfNodeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
                    final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfCacheType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cache_type");
                    final CacheEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final CacheType _tmpCacheType = __CacheType_stringToEnum(_cursor.getString(_cursorIndexOfCacheType));
                        _result = new CacheEntity(_tmpNodeId,_tmpLocalPath,_tmpVersion,_tmpCacheType);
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

    @Override
    public Object getCacheEntitiesByIds(final List<String> ids,
            final Continuation<? super List<CacheEntity>> $completion) {
        // The IN clause grows with the list. For ids ["a","b"], the loop below binds "a" at index
        // 1 and "b" at index 2.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT * FROM file_cache WHERE node_id IN (");
        // completes the IN clause and returns the number of arguments to bind
        final int _argCount = K_2.b(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order starting at 1, because SQLite parameters are 1-based. A repeated id
        // matches its row only once. The query has no ORDER BY, so the result order does not
        // follow the order of ids.
        for (String _item : ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheEntity>>() {
            @Override
            public List<CacheEntity> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfNodeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
                    final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfCacheType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cache_type");
                    final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntity _item_1;
                        final String _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final CacheType _tmpCacheType = __CacheType_stringToEnum(_cursor.getString(_cursorIndexOfCacheType));
                        _item_1 = new CacheEntity(_tmpNodeId,_tmpLocalPath,_tmpVersion,_tmpCacheType);
                        _result.add(_item_1);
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
     * Returns an empty list because cache types are converted by the private switches, not by
     * registered type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
