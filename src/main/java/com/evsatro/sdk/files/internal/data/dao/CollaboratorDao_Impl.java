/*
 * Implements CollaboratorDao on Room for the collaborator table. Each suspend method wraps its
 * work in a Callable that CoroutinesRoom.execute runs on a Room executor, and the result is
 * delivered through the given Continuation. Writes wrap their single statement in a transaction.
 * Reads turn each cursor row into a CollaboratorEntity with identical column-by-column code. Fixed
 * statements are built once in the constructor and shared, so every use must acquire and then
 * release them; list-based statements are compiled per call with one bound argument per list
 * entry, and one read is exposed as a Flow that re-queries when the collaborator table changes.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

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

import com.evsatro.sdk.documentwallet.impl.database.dao.DaoCallbackAdapter;
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves one RoomDatabase, and every adapter and shared statement below is created
 * for that database in the constructor.
 */
public final class CollaboratorDao_Impl implements CollaboratorDao {
    /**
     * Every transaction, statement compilation and query in this class goes through this database.
     */
    private final RoomDatabase __db;
    /**
     * Batch insert used by insertCollaborators; its OR IGNORE clause skips conflicting rows
     * instead of failing the whole batch.
     */
    private final EntityInsertionAdapter<CollaboratorEntity> __insertionAdapterOfCollaboratorEntity;
    /**
     * Batch update used by updateCollaborators; it rewrites all nine columns of the row found by
     * the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<CollaboratorEntity> __updateAdapterOfCollaboratorEntity;
    /**
     * Shared DELETE used by both deleteCollaboratorsForNotExistedNodes and
     * deleteNonExistingCollaborators; each caller acquires it, runs it and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistingCollaborators;
    /**
     * Shared statement that empties the table; it follows the same acquire, run, release order as
     * the one above.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCollaborators;

    public CollaboratorDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollaboratorEntity = new EntityInsertionAdapter<CollaboratorEntity>(__db) {
            @Override
            public String createQuery() {
                // An entity that clashes with a stored row's key leaves that row untouched, and
                // its slot in the returned id list is -1 instead of a row id.
                return "INSERT OR IGNORE INTO `collaborator` (`id`,`node_id`,`created_at`,`updated_at`,`phone_or_email`,`permission`,`first_opened_at`,`self_link`,`is_exist`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Parameters follow the column order of the query above. The first six are bound with
            // bindString and so must be non-null; only first_opened_at and self_link are checked
            // and may be bound as SQL NULL.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CollaboratorEntity value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getNodeId());
                stmt.bindString(3, value.getCreatedAt());
                stmt.bindString(4, value.getUpdatedAt());
                stmt.bindString(5, value.getPhoneOrEmail());
                stmt.bindString(6, value.getPermission());
                if (value.getFirstOpenedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFirstOpenedAt());
                }
                if (value.getSelfLink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSelfLink());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; every read
                // turns any non-zero value back into true.
                stmt.bindLong(9, value.isExist() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfCollaboratorEntity = new EntityDeletionOrUpdateAdapter<CollaboratorEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is written and also matched in the WHERE clause. Because of OR REPLACE, a
                // value that clashes with a unique key of a different row deletes that other row
                // instead of aborting the update.
                return "UPDATE OR REPLACE `collaborator` SET `id` = ?,`node_id` = ?,`created_at` = ?,`updated_at` = ?,`phone_or_email` = ?,`permission` = ?,`first_opened_at` = ?,`self_link` = ?,`is_exist` = ? WHERE `id` = ?";
            }

            // Binds the same first nine parameters as the insert adapter and adds the WHERE id as
            // parameter 10.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CollaboratorEntity value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getNodeId());
                stmt.bindString(3, value.getCreatedAt());
                stmt.bindString(4, value.getUpdatedAt());
                stmt.bindString(5, value.getPhoneOrEmail());
                stmt.bindString(6, value.getPermission());
                if (value.getFirstOpenedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFirstOpenedAt());
                }
                if (value.getSelfLink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSelfLink());
                }
                stmt.bindLong(9, value.isExist() ? 1L : 0L);
                // Parameter 10 feeds the WHERE clause, so the row to change is found by the
                // entity's id, and parameter 1 writes that same id back.
                stmt.bindString(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteNonExistingCollaborators = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every collaborator whose node_id is not among local_node rows with
                // is_trashed = 0. This covers both nodes that are gone and nodes that are only
                // trashed.
                final String _query = "DELETE FROM collaborator WHERE node_id NOT IN (SELECT node_id FROM local_node WHERE is_trashed = 0)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllCollaborators = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The unfiltered DELETE removes every collaborator row regardless of node or
                // is_exist.
                final String _query = "DELETE FROM collaborator";
                return _query;
            }
        };
    }

    /**
     * Blocking variant that runs on the calling thread without a coroutine and returns how many
     * rows it deleted.
     */
    @Override
    public int _deleteCollaboratorsByIdList(final List<String> ids) {
        final String _sql = K_2.m(ids, K_2.n(__db, "DELETE FROM collaborator WHERE id IN ("), ")");
        // The statement is compiled on every call because its placeholder count depends on the
        // size of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound to parameters 1..n in list order, so the built SQL must hold exactly one
        // placeholder per entry; for example, ["a","b"] binds "a" to 1 and "b" to 2.
        for (String _item : ids) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The transaction starts after binding. endTransaction in the finally block commits only
        // if setTransactionSuccessful was reached, and otherwise rolls back.
        __db.beginTransaction();
        try {
            // Returns the number of rows removed. For ["a","b"] with only "a" stored, the result
            // is 1; with neither stored, it is 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The true argument runs the Callable on Room's transaction executor, so this delete is
     * serialized with other writes.
     */
    @Override
    public Object deleteAllCollaborators(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the cached statement when it is free and a fresh one when
                // another caller holds it. Releasing in the outer finally returns it even if the
                // delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCollaborators.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The row count is discarded. After commit, Room's invalidation notifies
                        // observers of the collaborator table, such as the Flow from
                        // getCollaboratorEntityListFlow.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllCollaborators.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs a DaoCallbackAdapter, built from this DAO, the value 3 and ids, inside withTransaction.
     * Every statement it issues therefore commits or rolls back together, and its Integer result
     * resumes $completion.
     */
    @Override
    public Object deleteCollaboratorsByIdList(final List<String> ids,
            final Continuation<? super Integer> $completion) {
        return androidx.room.RoomDatabaseKt.withTransaction(__db, new DaoCallbackAdapter(this, 3, ids), $completion);
    }

    /**
     * Deletes every collaborator attached to the listed nodes; node ids with no collaborators
     * simply match nothing.
     */
    @Override
    public Object deleteCollaboratorsForNodes(final List<String> nodeIds,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built and compiled inside the Callable, so the string work also runs
                // on the write executor.
                final StringBuilder _sb = androidx.room.util.StringUtil.newStringBuilder().append("DELETE FROM collaborator WHERE node_id IN (");
                final String _sql = K_2.m(nodeIds, _sb, ")");
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Binding follows list order, one parameter per node id, so the built SQL must
                // hold one placeholder per entry.
                for (String _item : nodeIds) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    // The affected-row count is ignored, and callers only learn of completion
                    // through the returned Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the same shared statement as deleteNonExistingCollaborators, so the two methods have
     * the same effect on the table.
     */
    @Override
    public Object deleteCollaboratorsForNotExistedNodes(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and is released after
                // the transaction ends, which keeps the pooled statement out of reach only for
                // this run.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistingCollaborators.acquire();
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
                    __preparedStmtOfDeleteNonExistingCollaborators.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes collaborators whose node is absent from local_node or trashed there, using the
     * statement prepared in the constructor.
     */
    @Override
    public Object deleteNonExistingCollaborators(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If acquire or the delete throws, the outer finally still releases the statement
                // before the exception reaches the coroutine.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistingCollaborators.acquire();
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
                    __preparedStmtOfDeleteNonExistingCollaborators.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Looks up one collaborator by id and resumes with the entity, or with null when no row
     * matches.
     */
    @Override
    public Object getCollaboratorById(final String id,
            final Continuation<? super CollaboratorEntity> $completion) {
        // Has one placeholder, so the pooled query is acquired with an argument count of 1.
        final String _sql = "SELECT * FROM collaborator WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The signal is handed to execute so that cancelling the calling coroutine can abort a
        // query still running.
        final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
        // false means this is a plain read, so it does not run on the transaction executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CollaboratorEntity>() {
            @Override
            public CollaboratorEntity call() throws Exception {
                // Passing false makes DBUtil.query return the cursor without an in-memory copy.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name once, before any row is read. A
                    // missing column throws instead of silently reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfFirstOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_opened_at");
                    final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self_link");
                    final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
                    final CollaboratorEntity _result;
                    // Only the first row is read. For an id that is not stored, moveToFirst is
                    // false and the method resumes with null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpPhoneOrEmail;
                        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final String _tmpFirstOpenedAt;
                        // Only the two nullable columns are null-checked; the other string columns
                        // are read directly with getString.
                        if (_cursor.isNull(_cursorIndexOfFirstOpenedAt)) {
                            _tmpFirstOpenedAt = null;
                        } else {
                            _tmpFirstOpenedAt = _cursor.getString(_cursorIndexOfFirstOpenedAt);
                        }
                        final String _tmpSelfLink;
                        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
                            _tmpSelfLink = null;
                        } else {
                            _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
                        }
                        final boolean _tmpIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsExist);
                        _tmpIsExist = _tmp != 0;
                        _result = new CollaboratorEntity(_tmpId,_tmpNodeId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpPermission,_tmpFirstOpenedAt,_tmpSelfLink,_tmpIsExist);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally also runs when
                    // mapping throws, and _statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend read that returns a snapshot list of one node's collaborators.
     */
    @Override
    public Object getCollaboratorEntityList(final String nodeId,
            final Continuation<? super List<CollaboratorEntity>> $completion) {
        // Rows for the node are ordered by created_at descending, compared as text. The order
        // matches time order only while every created_at string uses one sortable format.
        final String _sql = "\n        SELECT collaborator.*\n        FROM collaborator\n        WHERE node_id = ?\n        ORDER BY collaborator.created_at DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, nodeId);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CollaboratorEntity>>() {
            @Override
            public List<CollaboratorEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfFirstOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_opened_at");
                    final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self_link");
                    final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
                    // The list is pre-sized to the row count. A node with no collaborators yields
                    // an empty list, never null.
                    final List<CollaboratorEntity> _result = new ArrayList<CollaboratorEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0, and the loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        final CollaboratorEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpPhoneOrEmail;
                        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final String _tmpFirstOpenedAt;
                        if (_cursor.isNull(_cursorIndexOfFirstOpenedAt)) {
                            _tmpFirstOpenedAt = null;
                        } else {
                            _tmpFirstOpenedAt = _cursor.getString(_cursorIndexOfFirstOpenedAt);
                        }
                        final String _tmpSelfLink;
                        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
                            _tmpSelfLink = null;
                        } else {
                            _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
                        }
                        final boolean _tmpIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsExist);
                        _tmpIsExist = _tmp != 0;
                        _item = new CollaboratorEntity(_tmpId,_tmpNodeId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpPermission,_tmpFirstOpenedAt,_tmpSelfLink,_tmpIsExist);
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
     * Same query as getCollaboratorEntityList, but it returns a Flow that emits a fresh list on
     * every change to the collaborator table.
     */
    @Override
    public Flow<List<CollaboratorEntity>> getCollaboratorEntityListFlow(final String nodeId) {
        final String _sql = "\n        SELECT collaborator.*\n        FROM collaborator\n        WHERE node_id = ?\n        ORDER BY collaborator.created_at DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The nodeId is bound once here, and every re-run of the Callable reuses this binding. A
        // Flow obtained this way therefore always follows that one node.
        _statement.bindString(_argIndex, nodeId);
        // Only the collaborator table is observed, so changes to any other table never cause a new
        // emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"collaborator"}, new Callable<List<CollaboratorEntity>>() {
            @Override
            public List<CollaboratorEntity> call() throws Exception {
                // Each emission runs this query again on the same bound statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfFirstOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_opened_at");
                    final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self_link");
                    final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
                    final List<CollaboratorEntity> _result = new ArrayList<CollaboratorEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollaboratorEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpPhoneOrEmail;
                        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final String _tmpFirstOpenedAt;
                        if (_cursor.isNull(_cursorIndexOfFirstOpenedAt)) {
                            _tmpFirstOpenedAt = null;
                        } else {
                            _tmpFirstOpenedAt = _cursor.getString(_cursorIndexOfFirstOpenedAt);
                        }
                        final String _tmpSelfLink;
                        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
                            _tmpSelfLink = null;
                        } else {
                            _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
                        }
                        final boolean _tmpIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsExist);
                        _tmpIsExist = _tmp != 0;
                        _item = new CollaboratorEntity(_tmpId,_tmpNodeId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpPermission,_tmpFirstOpenedAt,_tmpSelfLink,_tmpIsExist);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run, because the bound statement has to
                    // survive for the next re-query.
                    _cursor.close();
                }
            }

            // The flow re-runs the query, so the statement is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fetches all collaborators whose id is in the given list.
     */
    @Override
    public Object getCollaboratorsByIds(final List<String> ids,
            final Continuation<? super List<CollaboratorEntity>> $completion) {
        // The SQL is assembled before any database work, outside the Callable.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT * FROM collaborator WHERE id IN (");
        // The returned count sizes the pooled query, so it must equal ids.size(), because the loop
        // below binds one id per entry.
        final int _argCount = K_2.b(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // For example, ids ["x","y","z"] bind parameters 1, 2 and 3 in that order.
        for (String _item : ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // A new signal is created here, independent of the statement, and it is passed to execute
        // for coroutine cancellation.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CollaboratorEntity>>() {
            @Override
            public List<CollaboratorEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    final int _cursorIndexOfFirstOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_opened_at");
                    final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self_link");
                    final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
                    // Rows come back in SQLite's scan order, not the order of ids. An id listed
                    // twice still yields a single row, and an unknown id yields none.
                    final List<CollaboratorEntity> _result = new ArrayList<CollaboratorEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollaboratorEntity _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNodeId;
                        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpPhoneOrEmail;
                        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
                        final String _tmpPermission;
                        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                        final String _tmpFirstOpenedAt;
                        if (_cursor.isNull(_cursorIndexOfFirstOpenedAt)) {
                            _tmpFirstOpenedAt = null;
                        } else {
                            _tmpFirstOpenedAt = _cursor.getString(_cursorIndexOfFirstOpenedAt);
                        }
                        final String _tmpSelfLink;
                        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
                            _tmpSelfLink = null;
                        } else {
                            _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
                        }
                        final boolean _tmpIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsExist);
                        _tmpIsExist = _tmp != 0;
                        _item_1 = new CollaboratorEntity(_tmpId,_tmpNodeId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpPermission,_tmpFirstOpenedAt,_tmpSelfLink,_tmpIsExist);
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
     * Inserts the list inside one transaction and resumes with the per-entity results.
     */
    @Override
    public Object insertCollaborators(final List<CollaboratorEntity> collaborators,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // A single transaction covers the whole list, so an exception partway through
                // rolls back every insert in this call.
                __db.beginTransaction();
                try {
                    // The result has one entry per input, in order. For [new a, existing b] it is
                    // [a's row id, -1], because of OR IGNORE.
                    final List<Long> _result = __insertionAdapterOfCollaboratorEntity.insertAndReturnIdsList(collaborators);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Flags the collaborators of the listed nodes as no longer existing without deleting their
     * rows.
     */
    @Override
    public Object markCollaboratorsNonExistByNodeIds(final List<String> nodeIds,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Sets is_exist to 0 rather than deleting. The rows remain and later read back
                // with isExist false.
                final StringBuilder _sb = androidx.room.util.StringUtil.newStringBuilder().append("UPDATE collaborator SET is_exist = 0 WHERE node_id IN (");
                final String _sql = K_2.m(nodeIds, _sb, ")");
                // As with the deletes, one placeholder per node id is bound in list order before
                // execution.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : nodeIds) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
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

    /**
     * Updates each given entity's row, matched by id, inside one transaction.
     */
    @Override
    public Object updateCollaborators(final List<CollaboratorEntity> collaborators,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Entities whose id has no stored row change nothing. handleMultiple's count
                    // of updated rows is discarded, so callers cannot tell how many matched.
                    __updateAdapterOfCollaboratorEntity.handleMultiple(collaborators);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because every column maps to a String or to a boolean stored as an
     * integer, which needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Static bridge for the transaction body class of the DAOs (DaoCallbackAdapter).
    public static Object invokeDeleteCollaboratorsByIdList(CollaboratorDao_Impl impl, List ids, Continuation $completion) {
        // Forwards to the private helper so that code outside this class can reach the default
        // body through an instance.
        return impl.deleteCollaboratorsByIdListDefault(ids, $completion);
    }

    /**
     * Calls the body declared as the default for deleteCollaboratorsByIdList in CollaboratorDao,
     * with this DAO as the receiver; the Integer result goes to $completion.
     */
    private Object deleteCollaboratorsByIdListDefault(final List<String> ids,
            final Continuation<? super Integer> $completion) {
        return CollaboratorDao.DefaultImpls.deleteCollaboratorsByIdList(CollaboratorDao_Impl.this, ids, $completion);
    }
}
