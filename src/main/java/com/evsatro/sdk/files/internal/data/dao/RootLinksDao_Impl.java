/*
 * Persists RootLinksEntity rows, each an id plus a Links value, in the root_links table. Links is
 * turned into text and back by one Converters instance on every write and read. Writes run as
 * CoroutinesRoom write transactions: a replacing insert, an update by id, and a delete of all rows
 * through one shared statement. The read returns the first row, null when the table is empty, and
 * fails when the links cannot be rebuilt.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RootLinksDao_Impl extends RootLinksDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RootLinksEntity> __insertionAdapterOfRootLinksEntity;
    private final EntityDeletionOrUpdateAdapter<RootLinksEntity> __updateAdapterOfRootLinksEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Used by both write adapters and by getRootLinks, so the text format written and read stays
     * the same.
     */
    private final Converters __converters = new Converters();

    public RootLinksDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRootLinksEntity = new EntityInsertionAdapter<RootLinksEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as SQL NULL and any other id as given; with OR REPLACE,
                // inserting id 5 when row 5 exists overwrites that row's links.
                return "INSERT OR REPLACE INTO `root_links` (`id`,`_links`) VALUES (nullif(?, 0),?)";
            }

            public void bind(final SupportSQLiteStatement statement, final RootLinksEntity entity) {
                statement.bindLong(1, entity.getId());
                final String _tmp;
                _tmp = __converters.fromLinks(entity.getLinks());
                // A null result from the converter is stored as SQL NULL instead of calling
                // bindString with null.
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        this.__updateAdapterOfRootLinksEntity = new EntityDeletionOrUpdateAdapter<RootLinksEntity>(__db) {
            @Override
            public String createQuery() {
                // The WHERE id is bound from the same entity id, so a missing id changes no row
                // and raises no error; OR ABORT stops the statement on a constraint failure.
                return "UPDATE OR ABORT `root_links` SET `id` = ?,`_links` = ? WHERE `id` = ?";
            }

            public void bind(final SupportSQLiteStatement statement, final RootLinksEntity entity) {
                statement.bindLong(1, entity.getId());
                final String _tmp;
                _tmp = __converters.fromLinks(entity.getLinks());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, entity.getId());
            }
        };
        // Compiled once and shared; each use must pair acquire with release, as deleteAll does.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM root_links";
                return _query;
            }
        };
    }

    public Object insertRootLinks(final RootLinksEntity rootLinks,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRootLinksEntity.insert(rootLinks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object updateUpload(final RootLinksEntity rootLinks,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfRootLinksEntity.handle(rootLinks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction, and the outer finally returns
                // it to the shared holder even when the delete or the commit throws.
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

    public Object getRootLinks(final Continuation<? super RootLinksEntity> $completion) {
        // Reads at most one row; with no ORDER BY, which row that is when several exist is not
        // fixed.
        final String _sql = "SELECT * FROM root_links LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RootLinksEntity>() {
            @Override
            public RootLinksEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
                    final RootLinksEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Links _tmpLinks;
                        final String _tmp;
                        // A NULL column is passed to the converter as null instead of calling
                        // getString on it.
                        if (_cursor.isNull(_cursorIndexOfLinks)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLinks);
                        }
                        _tmpLinks = __converters.toLinks(_tmp);
                        // If the converter yields null, whether from NULL or from stored text, the
                        // read throws instead of building an entity with no links.
                        if (_tmpLinks == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
                        }
                        _result = new RootLinksEntity(_tmpId, _tmpLinks);
                    } else {
                        // An empty table returns null, so callers must treat a missing root links
                        // record as a normal result.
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
     * No converters are reported here, even though this class makes its own Converters instance.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
