/*
 * Implements SharedLinkDao over a Room database for shared_links, whose ten columns map one to one
 * onto EntitySharedLink. Writes go through two statement adapters built in the constructor, or
 * through IN-list delete statements, each run in its own transaction so an exception rolls the
 * whole call back. One-shot reads bind into a pooled RoomSQLiteQuery and release it once the
 * cursor closes; the Observable and Flow reads rerun one kept query whenever shared_links changes
 * and release it only on finalization. Each read repeats the same cursor-to-entity mapping, so a
 * column change must be made in every copy and in both adapters.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class SharedLinkDao_Impl implements SharedLinkDao {
    /**
     * Supplies statement compilation, queries and the transaction calls used by every method
     * below.
     */
    private final RoomDatabase __db;

    /**
     * Writes with INSERT OR IGNORE, so an entity that would break a uniqueness constraint is
     * skipped silently instead of raising an error or replacing the stored row.
     */
    private final EntityInsertionAdapter<EntitySharedLink> __insertionAdapterOfEntitySharedLink;
    /**
     * Writes with UPDATE OR REPLACE matching on id_album; if the new values collide with another
     * row's unique value, SQLite deletes that other row rather than failing.
     */
    private final EntityDeletionOrUpdateAdapter<EntitySharedLink> __updateAdapterOfEntitySharedLink;

    public SharedLinkDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEntitySharedLink = new EntityInsertionAdapter<EntitySharedLink>(__db) {

            @NonNull
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `shared_links` (`id_album`,`id_backend`,`access_type`,`created_at`,`updated_at`,`expires_at`,`permission`,`collaborators_count`,`link_self`,`link_public`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final EntitySharedLink entity) {
                // Indexes 1 to 10 follow the column list in the query. id_album, created_at,
                // updated_at, permission and link_self are bound without a null check, so they
                // must be non-null; the other five bind SQL NULL when their getter returns null.
                statement.bindString(1, entity.getIdAlbum());
                if (entity.getIdBackend() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdBackend());
                }
                if (entity.getAccessType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccessType());
                }
                statement.bindString(4, entity.getCreatedAt());
                statement.bindString(5, entity.getUpdatedAt());
                if (entity.getExpiresAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExpiresAt());
                }
                statement.bindString(7, entity.getPermission());
                if (entity.getCollaboratorsCount() == null) {
                    statement.bindNull(8);
                } else {
                    // collaborators_count is a nullable Integer, so it is checked before bindLong
                    // unboxes and widens it; unboxing null would throw NullPointerException.
                    statement.bindLong(8, entity.getCollaboratorsCount());
                }
                statement.bindString(9, entity.getLinkSelf());
                if (entity.getLinkPublic() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLinkPublic());
                }
            }
        };
        this.__updateAdapterOfEntitySharedLink = new EntityDeletionOrUpdateAdapter<EntitySharedLink>(__db) {

            @NonNull
            @Override
            protected String createQuery() {
                // The SET list rewrites all ten columns, id_album included, and the WHERE clause
                // reuses id_album, which is why bind fills eleven slots.
                return "UPDATE OR REPLACE `shared_links` SET `id_album` = ?,`id_backend` = ?,`access_type` = ?,`created_at` = ?,`updated_at` = ?,`expires_at` = ?,`permission` = ?,`collaborators_count` = ?,`link_self` = ?,`link_public` = ? WHERE `id_album` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final EntitySharedLink entity) {
                statement.bindString(1, entity.getIdAlbum());
                if (entity.getIdBackend() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdBackend());
                }
                if (entity.getAccessType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccessType());
                }
                statement.bindString(4, entity.getCreatedAt());
                statement.bindString(5, entity.getUpdatedAt());
                if (entity.getExpiresAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExpiresAt());
                }
                statement.bindString(7, entity.getPermission());
                if (entity.getCollaboratorsCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getCollaboratorsCount());
                }
                statement.bindString(9, entity.getLinkSelf());
                if (entity.getLinkPublic() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLinkPublic());
                }
                // Slot 11 is the WHERE key and gets the same id_album as slot 1, so a row is found
                // and rewritten by one value and this update cannot move a link to another album
                // id.
                statement.bindString(11, entity.getIdAlbum());
            }
        };
    }

    /**
     * Every column maps straight to String or Integer, so Room needs no type converters for this
     * DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the new row id; with INSERT OR IGNORE a skipped entity gives -1 rather than an
     * exception.
     */
    @Override
    public long insertSharedLinks(final EntitySharedLink link) {
        // Rejects a call made while a suspending Room transaction is open on this database, since
        // this method blocks and starts its own plain transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful is reached only if the insert returns; endTransaction in
        // finally then commits, or rolls back when an exception skipped the mark.
        try {
            long _result = __insertionAdapterOfEntitySharedLink.insertAndReturnId(link);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction and returns one id per entity in input order, -1
     * for each ignored one; an exception rolls back every insert in the batch.
     */
    @Override
    public List<Long> insertSharedLinks(final List<EntitySharedLink> links) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfEntitySharedLink.insertAndReturnIdsList(links);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle returns the count of changed rows, which is dropped, so an entity whose id_album
     * matches no stored row passes silently with nothing changed.
     */
    @Override
    public void updateSharedLink(final EntitySharedLink link) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEntitySharedLink.handle(link);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All updates share one transaction, so an exception on the third entity also undoes the first
     * two.
     */
    @Override
    public void updateSharedLinks(final List<EntitySharedLink> links) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEntitySharedLink.handleMultiple(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears the collaborators table, not shared_links, for every album id given.
     */
    @Override
    public void deleteCollaborators(final List<String> albumsId) {
        // K_2 builds the SQL from the prefix, the id list and the closing parenthesis; the loop
        // below binds one string per id from index 1, so the built text has to carry one
        // placeholder per list entry.
        final String _sql = K_2.m(albumsId, K_2.n(__db, "DELETE FROM collaborators WHERE id_album IN ("), ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // For ids [a, b] this binds a at index 1 and b at index 2.
        for (String _item : albumsId) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Binding happens before the transaction and only the execution is inside it; the
        // deleted-row count from executeUpdateDelete is not returned to the caller.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same statement shape as deleteCollaborators but against shared_links; ids that match no row
     * simply delete nothing.
     */
    @Override
    public void deleteSharedLinksForAlbums(final List<String> albumsId) {
        final String _sql = K_2.m(albumsId, K_2.n(__db, "DELETE FROM shared_links WHERE id_album IN ("), ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : albumsId) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the link of the album with exactly this id, or null when no row matches; if more
     * than one row matched, only the first would be read.
     */
    @Override
    public EntitySharedLink getLinkByAlbumId(final String albumId) {
        final String _sql = "SELECT * FROM shared_links WHERE id_album = ?";
        // acquire hands out a pooled query sized for one argument; the finally block releases it
        // back, so nothing may keep it after return.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, albumId);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, so rows are read straight from the live
        // cursor, which is why it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Indexes are resolved by name once before any row is read; getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is missing, so a schema mismatch fails
            // here instead of midway through a row.
            final int _cursorIndexOfIdAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "id_album");
            final int _cursorIndexOfIdBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backend");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborators_count");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            final int _cursorIndexOfLinkPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "link_public");
            final EntitySharedLink _result;
            if (_cursor.moveToFirst()) {
                final String _tmpIdAlbum;
                // The five columns bound without null checks are read without isNull checks too;
                // the other five test isNull first.
                _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
                final String _tmpIdBackend;
                if (_cursor.isNull(_cursorIndexOfIdBackend)) {
                    _tmpIdBackend = null;
                } else {
                    _tmpIdBackend = _cursor.getString(_cursorIndexOfIdBackend);
                }
                final String _tmpAccessType;
                if (_cursor.isNull(_cursorIndexOfAccessType)) {
                    _tmpAccessType = null;
                } else {
                    _tmpAccessType = _cursor.getString(_cursorIndexOfAccessType);
                }
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpExpiresAt;
                if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                    _tmpExpiresAt = null;
                } else {
                    _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                }
                final String _tmpPermission;
                _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                final Integer _tmpCollaboratorsCount;
                // getInt returns a primitive and cannot signal NULL, so without this check a
                // stored NULL count could not come back as null.
                if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                    _tmpCollaboratorsCount = null;
                } else {
                    _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
                }
                final String _tmpLinkSelf;
                _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                final String _tmpLinkPublic;
                if (_cursor.isNull(_cursorIndexOfLinkPublic)) {
                    _tmpLinkPublic = null;
                } else {
                    _tmpLinkPublic = _cursor.getString(_cursorIndexOfLinkPublic);
                }
                // Arguments go to the constructor positionally in column order, so a reordered or
                // added column must be matched here.
                _result = new EntitySharedLink(_tmpIdAlbum,_tmpIdBackend,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt,_tmpPermission,_tmpCollaboratorsCount,_tmpLinkSelf,_tmpLinkPublic);
            } else {
                // moveToFirst returning false means the query matched no row.
                _result = null;
            }
            return _result;
        } finally {
            // Both run even when mapping throws: the cursor closes first, then the pooled query
            // goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose id_album is in the list, in no guaranteed order since the query has
     * no ORDER BY; a repeated id in the input does not repeat a row, because IN matches each row
     * at most once.
     */
    @Override
    public List<EntitySharedLink> getLinksByAlbumIds(final List<String> albumsId) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM shared_links WHERE id_album IN (");
        // K_2.b appends to the builder and returns the count that sizes the query's arguments; the
        // loop binds albumsId.size() values, so the two must agree.
        final int _inputSize = K_2.b(albumsId, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments come before the IN list, hence the zero.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : albumsId) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfIdAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "id_album");
            final int _cursorIndexOfIdBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backend");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborators_count");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            final int _cursorIndexOfLinkPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "link_public");
            // Presized from the row count, e.g. capacity 3 when three links matched, so add never
            // grows the list.
            final List<EntitySharedLink> _result = new ArrayList<EntitySharedLink>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and an
            // empty result leaves the list empty.
            while (_cursor.moveToNext()) {
                final EntitySharedLink _item_1;
                final String _tmpIdAlbum;
                _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
                final String _tmpIdBackend;
                if (_cursor.isNull(_cursorIndexOfIdBackend)) {
                    _tmpIdBackend = null;
                } else {
                    _tmpIdBackend = _cursor.getString(_cursorIndexOfIdBackend);
                }
                final String _tmpAccessType;
                if (_cursor.isNull(_cursorIndexOfAccessType)) {
                    _tmpAccessType = null;
                } else {
                    _tmpAccessType = _cursor.getString(_cursorIndexOfAccessType);
                }
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpExpiresAt;
                if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                    _tmpExpiresAt = null;
                } else {
                    _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                }
                final String _tmpPermission;
                _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                final Integer _tmpCollaboratorsCount;
                if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                    _tmpCollaboratorsCount = null;
                } else {
                    _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
                }
                final String _tmpLinkSelf;
                _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                final String _tmpLinkPublic;
                if (_cursor.isNull(_cursorIndexOfLinkPublic)) {
                    _tmpLinkPublic = null;
                } else {
                    _tmpLinkPublic = _cursor.getString(_cursorIndexOfLinkPublic);
                }
                _item_1 = new EntitySharedLink(_tmpIdAlbum,_tmpIdBackend,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt,_tmpPermission,_tmpCollaboratorsCount,_tmpLinkSelf,_tmpLinkPublic);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the whole table ordered by created_at descending, and emits again after every change
     * to shared_links.
     */
    @Override
    public Observable<List<EntitySharedLink>>  getSharedLinkEntityListObservable() {
        // Zero arguments because the query has no placeholders; this one statement is reused by
        // every rerun of call().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(("\n        SELECT shared_links.*\n        FROM shared_links\n        ORDER BY shared_links.created_at DESC\n    "), 0);
        // createObservable reruns call() whenever shared_links is invalidated, so every write to
        // that table yields a fresh list; false means the query is not wrapped in a transaction.
        return RxRoom.createObservable(__db, false, new String[]{"shared_links"},new Callable<List<EntitySharedLink>>() {
            // The query is kept for later reruns, so it is released only when this Callable is
            // garbage-collected, not after each call.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EntitySharedLink> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfIdAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "id_album");
                    final int _cursorIndexOfIdBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backend");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborators_count");
                    final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
                    final int _cursorIndexOfLinkPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "link_public");
                    final List<EntitySharedLink> _result = new ArrayList<EntitySharedLink>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EntitySharedLink _item;
                        final String _tmpIdAlbum;
                        _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
                        final String _tmpIdBackend;
                        if (_cursor.isNull(_cursorIndexOfIdBackend)) {
                            _tmpIdBackend = null;
                        } else {
                            _tmpIdBackend = _cursor.getString(_cursorIndexOfIdBackend);
                        }
                        final String _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            _tmpAccessType = _cursor.getString(_cursorIndexOfAccessType);
                        }
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final Integer _tmpCollaboratorsCount;
                        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                            _tmpCollaboratorsCount = null;
                        } else {
                            _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
                        }
                        final String _tmpLinkSelf;
                        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                        final String _tmpLinkPublic;
                        if (_cursor.isNull(_cursorIndexOfLinkPublic)) {
                            _tmpLinkPublic = null;
                        } else {
                            _tmpLinkPublic = _cursor.getString(_cursorIndexOfLinkPublic);
                        }
                        _item = new EntitySharedLink(_tmpIdAlbum,_tmpIdBackend,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt,_tmpPermission,_tmpCollaboratorsCount,_tmpLinkSelf,_tmpLinkPublic);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; releasing _statement here would leave the next
                    // rerun without a usable query.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same query and row mapping as the Observable variant, delivered as a Flow that reruns while
     * collected whenever shared_links changes.
     */
    @Override
    public Flow<List<EntitySharedLink>> getSharedLinkEntityListFlow() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(("\n        SELECT shared_links.*\n        FROM shared_links\n        ORDER BY shared_links.created_at DESC\n    "), 0);
        // createFlow watches the same table name, with false again meaning no surrounding
        // transaction; as above, the statement is released only through finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"shared_links"},new Callable<List<EntitySharedLink>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EntitySharedLink> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfIdAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "id_album");
                    final int _cursorIndexOfIdBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backend");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborators_count");
                    final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
                    final int _cursorIndexOfLinkPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "link_public");
                    final List<EntitySharedLink> _result = new ArrayList<EntitySharedLink>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EntitySharedLink _item;
                        final String _tmpIdAlbum;
                        _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
                        final String _tmpIdBackend;
                        if (_cursor.isNull(_cursorIndexOfIdBackend)) {
                            _tmpIdBackend = null;
                        } else {
                            _tmpIdBackend = _cursor.getString(_cursorIndexOfIdBackend);
                        }
                        final String _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            _tmpAccessType = _cursor.getString(_cursorIndexOfAccessType);
                        }
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final Integer _tmpCollaboratorsCount;
                        if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                            _tmpCollaboratorsCount = null;
                        } else {
                            _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
                        }
                        final String _tmpLinkSelf;
                        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                        final String _tmpLinkPublic;
                        if (_cursor.isNull(_cursorIndexOfLinkPublic)) {
                            _tmpLinkPublic = null;
                        } else {
                            _tmpLinkPublic = _cursor.getString(_cursorIndexOfLinkPublic);
                        }
                        _item = new EntitySharedLink(_tmpIdAlbum,_tmpIdBackend,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt,_tmpPermission,_tmpCollaboratorsCount,_tmpLinkSelf,_tmpLinkPublic);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes this run's cursor only; the shared statement stays live for the next
                    // invalidation.
                    _cursor.close();
                }
            }
        });
    }
}
