/*
 * Implements PersonsDao with Room over the persons table. The constructor builds an insert
 * adapter, an update adapter and four shared write statements once, and every call reuses them.
 * Writes run through CoroutinesRoom.execute inside an explicit transaction; reads acquire a fresh
 * RoomSQLiteQuery per call and map cursor columns by name into EntityPerson, while
 * createPersonsFlow reruns its query whenever the persons table changes. insertOrUpdatePerson
 * takes a longer path: it wraps a DaoCallbackAdapter of kind 2 in withTransaction, which calls
 * back into this class and then into the PersonsDao default body. Deletion can be two-step:
 * markAllPersonAsForDeletion flags rows and deletePersonsForDeletion removes the flagged ones.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PersonsDao_Impl implements PersonsDao {
    /**
     * Database used for every statement and transaction below; all adapters and shared statements
     * are created against it.
     */
    private final RoomDatabase __db;
    private final androidx.room.EntityInsertionAdapter<EntityPerson> __insertionAdapterOfEntityPerson;
    /**
     * Matches the row by id, which is bound twice: once as the new value and once as the WHERE
     * key, so this adapter can't change a person's id.
     */
    private final EntityDeletionOrUpdateAdapter<EntityPerson> __updateAdapterOfEntityPerson;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out through
     * acquire, so every use must release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAllPersonAsForDeletion;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePersonOrder;
    private final SharedSQLiteStatement __preparedStmtOfDeletePersonsForDeletion;
    private final SharedSQLiteStatement __preparedStmtOfDeletePerson;
    /**
     * Only supplies SQL texts through createQuery; nothing touches the database until a DAO method
     * runs.
     */
    public PersonsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEntityPerson = new EntityInsertionAdapter<EntityPerson>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a uniqueness constraint instead of
                // replacing the stored one, so insertPerson never overwrites an existing person
                // and raises no error.
                return "INSERT OR IGNORE INTO `persons` (`id`,`position`,`is_for_deletion`,`created_at`,`updated_at`,`name`,`color_id`,`link_self`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EntityPerson entity) {
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getPosition());
                // The flag is stored as 1 or 0; the readers below turn any nonzero value back into
                // true.
                final int _tmp = entity.isForDeletion() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getCreatedAt());
                statement.bindString(5, entity.getUpdatedAt());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getColorId());
                statement.bindString(8, entity.getLinkSelf());
            }
        };
        this.__updateAdapterOfEntityPerson = new EntityDeletionOrUpdateAdapter<EntityPerson>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw; an id with
                // no matching row simply updates zero rows.
                return "UPDATE OR ABORT `persons` SET `id` = ?,`position` = ?,`is_for_deletion` = ?,`created_at` = ?,`updated_at` = ?,`name` = ?,`color_id` = ?,`link_self` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final EntityPerson entity) {
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getPosition());
                final int _tmp = entity.isForDeletion() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getCreatedAt());
                statement.bindString(5, entity.getUpdatedAt());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getColorId());
                statement.bindString(8, entity.getLinkSelf());
                // Placeholder 9 is the WHERE id; because it gets the same value as placeholder 1,
                // setting id never changes it.
                statement.bindString(9, entity.getId());
            }
        };
        this.__preparedStmtOfMarkAllPersonAsForDeletion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every person, including ones already flagged, gets
                // is_for_deletion = 1.
                final String _query = "UPDATE persons SET is_for_deletion = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePersonOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS behaves like = for the non-null string bound here. Placeholder order is
                // position then id, which updatePersonOrder follows.
                final String _query = "UPDATE persons SET position = ? WHERE id IS ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePersonsForDeletion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only rows whose flag equals 1, so nothing is deleted unless
                // markAllPersonAsForDeletion ran or an entity was written with isForDeletion true.
                final String _query = "DELETE FROM persons WHERE is_for_deletion IS 1";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePerson = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by id; an id with no row deletes nothing.
                final String _query = "DELETE FROM persons WHERE id IS ?";
                return _query;
            }
        };
    }

    /**
     * Static entry used by DaoCallbackAdapter kind 2, so the adapter can reach the private
     * transaction body of this instance.
     */
    public static Object invokeInsertOrUpdatePerson(PersonsDao_Impl impl, EntityPerson person, Continuation continuation) {
        return impl.insertOrUpdatePersonInTransaction(person, continuation);
    }

    /**
     * Returns an empty list because every column maps to a String, int or boolean bound directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Body of the transaction started by insertOrUpdatePerson.
    private Object insertOrUpdatePersonInTransaction(EntityPerson person, Continuation continuation) {
        // Hands this DAO to PersonsDao's default body, so any DAO calls it makes go to this same
        // instance while withTransaction's transaction is open.
        return PersonsDao.DefaultImpls.insertOrUpdatePerson(this, person, continuation);
    }

    @Override
    public Object insertPerson(final EntityPerson person, final Continuation<? super Unit> $completion) {
        // The true flag makes CoroutinesRoom run the Callable as a transactional write; the
        // Callable still opens its own transaction, so the insert commits only after
        // setTransactionSuccessful.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEntityPerson.insert(person);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If insert throws, endTransaction runs without the success mark and the
                    // transaction is rolled back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePerson(final EntityPerson person,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed; it is dropped, so updating a
                    // person whose id is absent completes without any signal.
                    __updateAdapterOfEntityPerson.handle(person);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deletePersonsForDeletion(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire happens outside the transaction and release sits in the outer finally,
                // so the shared statement goes back even if the delete or the commit throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonsForDeletion.acquire();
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
                    __preparedStmtOfDeletePersonsForDeletion.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deletePerson(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePerson.acquire();
                int _argIndex = 1;
                // The single placeholder takes the id; for a person missing from the table the
                // delete count is zero and is ignored.
                _stmt.bindString(_argIndex, id);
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
                    __preparedStmtOfDeletePerson.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object markAllPersonAsForDeletion(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, transaction and release order as the deletes. After this,
                // deletePersonsForDeletion would remove every row unless a flag is cleared in
                // between, for example by updatePerson with isForDeletion false.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllPersonAsForDeletion.acquire();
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
                    __preparedStmtOfMarkAllPersonAsForDeletion.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePersonOrder(final String id, final int position,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePersonOrder.acquire();
                int _argIndex = 1;
                // Binding order follows the SQL: position fills placeholder 1 and id fills
                // placeholder 2. Swapping them would write the id into position. Example: ("p1",
                // 4) runs UPDATE persons SET position = 4 WHERE id IS 'p1'.
                _stmt.bindLong(_argIndex, position);
                _argIndex = 2;
                _stmt.bindString(_argIndex, id);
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
                    __preparedStmtOfUpdatePersonOrder.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertOrUpdatePerson(final EntityPerson person,
            final Continuation<? super Unit> $completion) {
        // Call chain: withTransaction invokes DaoCallbackAdapter kind 2, which calls
        // invokeInsertOrUpdatePerson, then insertOrUpdatePersonInTransaction, then
        // PersonsDao.DefaultImpls.insertOrUpdatePerson. The 2 must match the persons case in
        // DaoCallbackAdapter's switch.
        return androidx.room.RoomDatabaseKt.withTransaction(__db, new com.evsatro.sdk.documentwallet.impl.database.dao.DaoCallbackAdapter(this, 2, person), $completion);
    }

    @Override
    public Object getPerson(final String personId,
            final Continuation<? super EntityPerson> $completion) {
        // A fresh one-argument query is acquired per call and released in the finally below,
        // unlike the shared write statements.
        final String _sql = "SELECT * FROM persons WHERE id IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, personId);
        // false marks a plain read that is not run as a transaction; the cancellation signal lets
        // the query be aborted when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityPerson>() {
            @Override
            public EntityPerson call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are found by name, so the mapping holds in whatever order SELECT *
                    // returns them.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                    final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfColorId = CursorUtil.getColumnIndex(_cursor, "color_id");
                    final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndex(_cursor, "link_self");
                    final EntityPerson _result;
                    // Only the first row is read; when no person has the id, the result is null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final boolean _tmpIsForDeletion;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
                        // Reverses the 1/0 encoding: any nonzero stored value becomes true.
                        _tmpIsForDeletion = _tmp != 0;
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpColorId;
                        _tmpColorId = _cursor.getString(_cursorIndexOfColorId);
                        final String _tmpLinkSelf;
                        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                        _result = new EntityPerson(_tmpId,_tmpPosition,_tmpIsForDeletion,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpColorId,_tmpLinkSelf);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the per-call query released whether the mapping
                    // succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow createPersonsFlow() {
        // This parameterless query is acquired once for the flow's lifetime rather than once per
        // emission.
        final String _sql = "SELECT * FROM persons ORDER BY position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow watches the persons table and reruns call after each change to it; the true
        // flag marks the read as transactional.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"persons"}, new Callable<List<EntityPerson>>() {
            @Override
            public List<EntityPerson> call() throws Exception {
                // The read runs in a transaction, so the whole list comes from one state of the
                // table.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                        final int _cursorIndexOfColorId = CursorUtil.getColumnIndex(_cursor, "color_id");
                        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndex(_cursor, "link_self");
                        // Capacity is the row count, so the list doesn't grow during the loop; an
                        // empty table yields an empty list, never null.
                        final List<EntityPerson> _result = new ArrayList<EntityPerson>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final EntityPerson _item;
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final int _tmpPosition;
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            final boolean _tmpIsForDeletion;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
                            _tmpIsForDeletion = _tmp != 0;
                            final String _tmpCreatedAt;
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            final String _tmpUpdatedAt;
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpColorId;
                            _tmpColorId = _cursor.getString(_cursorIndexOfColorId);
                            final String _tmpLinkSelf;
                            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                            _item = new EntityPerson(_tmpId,_tmpPosition,_tmpIsForDeletion,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpColorId,_tmpLinkSelf);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // The statement is shared by every rerun of call, so it is released only when this
                // Callable is finalized, not in a finally block.
                _statement.release();
            }
        });
    }

    @Override
    public Object getPersonPosition(final String id,
            final Continuation<? super Integer> $completion) {
        // Returns null both when no person has the id and when the stored position is NULL, so
        // callers can't tell the two apart.
        final String _sql = "SELECT position FROM persons WHERE id IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Checked first so that a NULL position is reported as null instead of
                        // being read by getInt.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
    public Object getPersonCountById(final String id,
            final Continuation<? super Integer> $completion) {
        // COUNT always produces exactly one row, so the else branch returning 0 only covers an
        // empty cursor; for an unknown id the count itself is 0.
        final String _sql = "SELECT COUNT(id) FROM persons WHERE id IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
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
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getMaxPersonPosition(final Continuation<? super Integer> $completion) {
        // MAX over an empty table still returns one row holding NULL, so the result is null, not
        // 0, when there are no persons. With positions 0, 3 and 7 it returns 7.
        final String _sql = "SELECT MAX(position) FROM persons";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // There are no arguments to bind, so the cancellation signal is created directly.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
    public Object getTaskIdsForPersonsDocuments(final String id,
            final Continuation<? super List<Long>> $completion) {
        // Walks three tables: the person's document types by id_person, the documents of those
        // types, then the task ids linked to those documents. There is no DISTINCT, so a task
        // linked to two of the person's documents appears twice.
        final String _sql = "SELECT id_task FROM task_to_document WHERE id_document IN \n        (SELECT id FROM documents WHERE id_document_type IN (SELECT id FROM document_types WHERE id_person IS ?))\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
        // Runs as a transactional read so the nested subqueries and the cursor see one consistent
        // state.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false);
                    try {
                        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final long _item;
                            _item = _cursor.getLong(0);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
