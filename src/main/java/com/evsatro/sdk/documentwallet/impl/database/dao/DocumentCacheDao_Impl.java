/*
 * Room-style data access for the document_cache table, which maps a document id plus a content
 * size name to a file path. Every asynchronous write goes through CoroutinesRoom.execute with the
 * transaction flag set, and wraps its statement in begin, mark-successful and end, so a thrown
 * error rolls the write back. Reads take a pooled RoomSQLiteQuery, run it through DBUtil.query
 * with a CancellationSignal, and release it once the cursor is closed. Fixed statements live in
 * shared statements reused through acquire and release, while the IN-list queries build their SQL
 * per call because their placeholder count follows the id list.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class DocumentCacheDao_Impl implements DocumentCacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EntityDocumentCache> __insertionAdapterOfEntityDocumentCache;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCacheEntries;
    private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCacheEntryPath;

    public DocumentCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEntityDocumentCache = new EntityInsertionAdapter<EntityDocumentCache>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so 0 is never written as the key. OR IGNORE
                // skips a row that breaks a table constraint instead of throwing.
                return "INSERT OR IGNORE INTO `document_cache` (`id`,`id_document`,`content_size_name`,`file_path`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityDocumentCache value) {
                // Bind positions must follow the column list above: id, id_document,
                // content_size_name, file_path.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getIdDocument());
                statement.bindString(3, value.getContentSizeName());
                statement.bindString(4, value.getFilePath());
            }
        };
        // Room compiles each shared statement when it is first needed and hands it out again
        // afterwards, so every acquire below is paired with a release in a finally block.
        this.__preparedStmtOfUpdateCacheEntryPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS compares like = for non-null values, but also lets a NULL parameter match a
                // NULL column.
                return "UPDATE document_cache SET file_path = ? WHERE id_document IS ? AND content_size_name IS ?";
            }
        };
        this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM document_cache WHERE id_document IS ? AND content_size_name IS ?";
            }
        };
        this.__preparedStmtOfDeleteAllCacheEntries = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM document_cache";
            }
        };
    }

    /**
     * No type converters are needed, since every column maps to a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final EntityDocumentCache entity, Continuation<? super Long> continuation) {
        // The true flag asks Room to run the callable as a transaction away from the caller's
        // thread, then resume the continuation with the callable's result.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // When OR IGNORE skips the row, Android reports -1 here instead of a row id.
                    Long _result = __insertionAdapterOfEntityDocumentCache.insertAndReturnId(entity);
                    // Only reaching this call commits the transaction; if the insert throws,
                    // endTransaction rolls it back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCacheEntryPath(final long idDocument, final String contentSizeName, final String filePath, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCacheEntryPath.acquire();
                // Placeholders follow the SQL, not the parameter order. For (7, "thumb",
                // "/a.jpg"), index 1 gets "/a.jpg", index 2 gets 7 and index 3 gets "thumb".
                _stmt.bindString(1, filePath);
                _stmt.bindLong(2, idDocument);
                _stmt.bindString(3, contentSizeName);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so updating an entry that does not
                        // exist completes silently.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Sits in the outer finally so the shared statement goes back even when the
                    // transaction throws.
                    __preparedStmtOfUpdateCacheEntryPath.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteEntry(final long idDocument, final String contentSizeName, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
                _stmt.bindLong(1, idDocument);
                _stmt.bindString(2, contentSizeName);
                try {
                    __db.beginTransaction();
                    try {
                        // Zero matching rows is not an error; the call still returns Unit.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteEntry.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void deleteAllCacheEntries() {
        // Room throws here if this blocking delete is called from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCacheEntries.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllCacheEntries.release(_stmt);
        }
    }

    @Override
    public Object deleteAllByDocumentIds(final List<Long> ids, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL text depends on how many ids there are, so it is built on every call
                // instead of being held in a shared statement.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM document_cache WHERE id_document IN (");
                String _sql = K_2.m(ids, _stringBuilder, ")");
                SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Binding starts at index 1, one value per id. For ids [4, 9], 4 goes to index 1
                // and 9 to index 2, so the compiled SQL must hold exactly ids.size() placeholders.
                for (Long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction opens only after all ids are bound, so a binding failure never
                // opens one.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCachedDocumentPath(final long idDocument, final String contentSizeName, Continuation<? super String> $completion) {
        final String _sql = "SELECT file_path FROM document_cache WHERE id_document IS ?"
                + " AND content_size_name IS ?";
        // Reading the pool initializes RoomSQLiteQuery before a query is acquired
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Takes a query from Room's pool with room for two arguments; index 1 is bound to the
        // document id just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, idDocument);
        // The returned signal is passed to execute, which lets a cancelled coroutine cancel the
        // running query.
        final CancellationSignal _cancellationSignal = K_2.d(_statement, 2, contentSizeName);
        // false runs the read without opening a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    String _result;
                    // Only the first row is read. The result is null both when no row matches and
                    // when file_path is NULL, so callers cannot tell these apart.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Returns the query to the pool after the cursor closes, so _statement must
                    // not be touched after call ends.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCacheEntryId(final long idDocument, final String contentSizeName, Continuation<? super Long> $completion) {
        final String _sql = "SELECT id FROM document_cache WHERE id_document IS ? AND content_size_name IS ?";
        // Reading the pool initializes RoomSQLiteQuery before a query is acquired
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, idDocument);
        final CancellationSignal _cancellationSignal = K_2.d(_statement, 2, contentSizeName);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    Long _result;
                    // The boxed Long stays null when no row matches, rather than defaulting to 0.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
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
    public Object getCachedDocumentEntryList(final List<Long> ids, Continuation<? super List<EntityDocumentCache>> $completion) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM document_cache WHERE id_document IN (");
        // acquire sizes the query for _argCount arguments while the loop below binds ids.size()
        // values from index 1, so the two counts must agree.
        final int _argCount = K_2.b(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // Reading the pool initializes RoomSQLiteQuery before a query is acquired
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Each call makes a fresh signal, so a cancelled coroutine stops only its own query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EntityDocumentCache>>() {
            @Override
            public List<EntityDocumentCache> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name once, before the row loop; a missing
                    // column throws instead of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIdDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document");
                    int _cursorIndexOfContentSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size_name");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    // Sized to the row count; with no matching rows the method returns an empty
                    // list, never null.
                    final List<EntityDocumentCache> _result = new ArrayList<EntityDocumentCache>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EntityDocumentCache _item_1;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpIdDocument;
                        _tmpIdDocument = _cursor.getLong(_cursorIndexOfIdDocument);
                        final String _tmpContentSizeName;
                        _tmpContentSizeName = _cursor.getString(_cursorIndexOfContentSizeName);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        // Constructor order is id, document id, content size name, file path, the
                        // same order the insert binds them.
                        _item_1 = new EntityDocumentCache(_tmpId,_tmpIdDocument,_tmpContentSizeName,_tmpFilePath);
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
}
