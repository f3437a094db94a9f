/*
 * Stores and queries per-photo upload records in the photo_upload table and reads the
 * photo_master, photo_attr, local_file and bucket rows joined to them. Writes go through three
 * entity adapters or eight shared prepared statements, all created in the constructor; the
 * statement-based writes acquire their statement, bind arguments, run inside a transaction and
 * release the statement in a finally block. Reads either build SQL with a variable-length IN list
 * and bind arguments in a fixed slot order, or use fixed SQL, then map cursor columns by name into
 * entity objects. Counts and id lists are exposed as Flows that rerun when the listed tables
 * change. Single-row picks and most writes run once through CoroutinesRoom.execute for suspending
 * callers, while the non-suspending methods run directly on the calling thread.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;


import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;



import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements UploadDao against one RoomDatabase. Every field is final and set in the constructor,
 * so an instance keeps no per-call state beyond the pooled prepared statements, and one instance
 * serves both the suspending and the blocking methods.
 */
public final class UploadDao_Impl implements UploadDao {
    /**
     * Database that every query, statement and transaction here runs on; the Flow reads also
     * register table-invalidation observers on it by table name.
     */
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE adapter used by insert(): a row that clashes on a unique constraint is
     * deleted and rewritten with all six columns taken from the entity.
     */
    private final EntityInsertionAdapter<EntityMediaUpload> __insertionAdapterOfEntityMediaUpload;
    /**
     * INSERT OR IGNORE adapter used by insertIgnore(): a clashing row leaves the table unchanged,
     * and the existing upload keeps its state, seed and retry data.
     */
    private final EntityInsertionAdapter<EntityMediaUpload> __insertionAdapterOfEntityMediaUpload_1;
    /**
     * Full-row update keyed by id_media; OR REPLACE makes a unique-constraint clash delete the
     * other row instead of failing the update.
     */
    private final EntityDeletionOrUpdateAdapter<EntityMediaUpload> __updateAdapterOfEntityMediaUpload;
    /**
     * Shared statement for updateUpload(long, ...). Like the seven after it, it is compiled on
     * first acquire() and reused; each caller must release() in finally, or later callers get a
     * fresh compile instead of the cached statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUpload;
    /**
     * Sets state for one id_media; used by the suspending updateUploadStates(long, String).
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStates;
    /**
     * Moves every row from one state to another; used by the blocking updateUploadStates(String,
     * String).
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStates_1;
    /**
     * Replaces only the seed of one upload row.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadSeed;
    /**
     * Repoints local_file rows from one attribute id to another.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocalFileAttributeId;
    /**
     * Changes uploader_type for one photo id; used by the blocking updateUploaderType.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploaderType;
    /**
     * Refreshes a photo_attr row's file columns from its preferred local_file row.
     */
    private final SharedSQLiteStatement __preparedStmtOfReassignPhotoAttributeToFile;
    /**
     * Deletes the upload row of one photo.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUploadByPhotoAutoId;

    /**
     * Only builds adapter and statement objects; no SQL is compiled here, as each createQuery() is
     * read when its statement is first acquired.
     */
    public UploadDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies only the SQL and the bind step; Room's base class
        // compiles, caches and runs the statement.
        this.__insertionAdapterOfEntityMediaUpload = new EntityInsertionAdapter<EntityMediaUpload>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 6 must match the bind() calls below in order: id_media,
                // uploader_type, state, seed, retry_count, retry_next_at.
                return "INSERT OR REPLACE INTO `photo_upload` (`id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final EntityMediaUpload value) {
                stmt.bindLong(1, value.getIdMedia());
                // uploader_type and state are stored as text, so later queries compare them with =
                // and IN against the exact strings callers pass.
                stmt.bindString(2, value.getUploaderType());
                stmt.bindString(3, value.getState());
                stmt.bindLong(4, value.getSeed());
                stmt.bindLong(5, value.getRetryCount());
                // retry_next_at is the first sort key of the family and forced picks, in ascending
                // order, so a smaller value here gets the row picked sooner.
                stmt.bindLong(6, value.getNextRetryAt());
            }
        };
        // Same column list and binding as the REPLACE adapter; only the conflict clause differs.
        this.__insertionAdapterOfEntityMediaUpload_1 = new EntityInsertionAdapter<EntityMediaUpload>(__db) {
            @Override
            public String createQuery() {
                // With IGNORE, a clash makes the insert a no-op rather than an error, which
                // insertIgnore reports through its returned row id.
                return "INSERT OR IGNORE INTO `photo_upload` (`id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final EntityMediaUpload value) {
                stmt.bindLong(1, value.getIdMedia());
                stmt.bindString(2, value.getUploaderType());
                stmt.bindString(3, value.getState());
                stmt.bindLong(4, value.getSeed());
                stmt.bindLong(5, value.getRetryCount());
                stmt.bindLong(6, value.getNextRetryAt());
            }
        };
        // Update adapter used by updateUpload(EntityMediaUpload); it binds seven values because
        // the key is written in SET and also tested in WHERE.
        this.__updateAdapterOfEntityMediaUpload = new EntityDeletionOrUpdateAdapter<EntityMediaUpload>(__db) {
            @Override
            public String createQuery() {
                // Six SET values plus the WHERE key: the id is bound twice, so changing the key
                // column means changing both slots together.
                return "UPDATE OR REPLACE `photo_upload` SET `id_media` = ?,`uploader_type` = ?,`state` = ?,`seed` = ?,`retry_count` = ?,`retry_next_at` = ? WHERE `id_media` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final EntityMediaUpload value) {
                stmt.bindLong(1, value.getIdMedia());
                stmt.bindString(2, value.getUploaderType());
                stmt.bindString(3, value.getState());
                stmt.bindLong(4, value.getSeed());
                stmt.bindLong(5, value.getRetryCount());
                stmt.bindLong(6, value.getNextRetryAt());
                // Slot 7 repeats the entity's own id, so this update rewrites that row's columns
                // but leaves its id_media as it was.
                stmt.bindLong(7, value.getIdMedia());
            }
        };
        // Fixed SQL, so one compiled statement can be shared across calls; statements whose
        // placeholder count varies are compiled per call in their methods instead.
        this.__preparedStmtOfUpdateUpload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes the three retry-tracking columns in one statement; the binding order is
                // state, retry_count, retry_next_at, then id_media last.
                final String _query = "\n"
                        + "        UPDATE photo_upload \n"
                        + "        SET\n"
                        + "            state = ?,\n"
                        + "            retry_count = ?,\n"
                        + "            retry_next_at = ?\n"
                        + "        WHERE id_media = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploadStates = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // State for one media id; when no upload row has that id the UPDATE touches zero
                // rows and raises no error.
                final String _query = "UPDATE photo_upload SET state = ? WHERE id_media = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploadStates_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rewrites every row in the state bound at slot 2 to the state bound at slot 1,
                // since the SET placeholder comes before the WHERE one.
                final String _query = "UPDATE photo_upload SET state = ? WHERE state = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploadSeed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only seed; state, retry data and uploader type stay as they were.
                final String _query = "UPDATE photo_upload SET seed = ? WHERE id_media = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLocalFileAttributeId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every local_file row carrying the old attr_id_f moves, so several files can
                // follow one attribute to its new id in a single call.
                final String _query = "UPDATE local_file SET attr_id_f = ? WHERE attr_id_f = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploaderType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS acts like = for a non-null value and also matches NULL; the method binds a
                // primitive long, so here it works as plain equality.
                final String _query = "UPDATE photo_upload SET uploader_type = ? WHERE id_media IS ?";
                return _query;
            }
        };
        this.__preparedStmtOfReassignPhotoAttributeToFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets file_id, file_path and file_local_id from one chosen local_file row. The
                // three scalar subqueries share the same filter, LEFT JOIN and ORDER BY with LIMIT
                // 1, so they copy the same row: higher bucket.is_enabled first, files whose bucket
                // is missing last (NULL sorts last under DESC), ties broken by the highest
                // file_autoid. Example: files 10 (enabled bucket, 1), 12 (disabled, 0) and 15 (no
                // bucket) give file 10; with only 12 and 15, file 12 wins.
                final String _query = "\n"
                        + "        UPDATE photo_attr \n"
                        + "        SET\n"
                        + "            file_id = (SELECT local_file.file_autoid FROM local_file\n"
                        + "                        LEFT JOIN bucket ON bucket.bucket_id = local_file.bucket_id_f\n"
                        + "                       WHERE attr_id_f = ?\n"
                        + "                       ORDER BY bucket.is_enabled DESC,\n"
                        + "                                local_file.file_autoid DESC\n"
                        + "                                LIMIT 1),\n"
                        + "            file_path = (SELECT local_file.path FROM local_file\n"
                        + "                            LEFT JOIN bucket ON bucket.bucket_id = local_file.bucket_id_f\n"
                        + "                         WHERE attr_id_f = ?\n"
                        + "                         ORDER BY bucket.is_enabled DESC,\n"
                        + "                                  local_file.file_autoid DESC\n"
                        + "                                  LIMIT 1),\n"
                        + "            file_local_id = (SELECT local_file.local_id FROM local_file\n"
                        + "                                LEFT JOIN bucket ON bucket.bucket_id = local_file.bucket_id_f\n"
                        + "                             WHERE attr_id_f = ?\n"
                        + "                             ORDER BY bucket.is_enabled DESC,\n"
                        + "                                      local_file.file_autoid DESC\n"
                        + "                                      LIMIT 1)\n"
                        + "        WHERE\n"
                        + "            attr_autoid = ? AND\n"
                        + "            EXISTS (SELECT file_autoid FROM local_file WHERE attr_id_f = ?)\n"
                        + "    ";
                // The EXISTS guard keeps the photo_attr row untouched when no local_file points at
                // the attribute; without it the scalar subqueries would return NULL and blank all
                // three file columns. All five placeholders take the same attribute id.
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUploadByPhotoAutoId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only the photo_upload row; photo_master and the other tables are
                // untouched, so the photo then appears with no upload row in the LEFT JOIN reads.
                final String _query = "DELETE FROM photo_upload WHERE id_media = ?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed: every column maps to a primitive, a boxed number or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the upload rows whose id_media is in ids and emits again after any write to
     * photo_upload. The SQL is built and bound once, when the Flow is created, not on each
     * emission.
     */
    @Override
    public Flow _createMediaUploadFlow(final List<Long> ids) {
        // The IN list length depends on ids, so the SQL text is built per call rather than held in
        // a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM photo_upload WHERE id_media IN (");
        // The returned count sizes the statement's argument slots, while the loop below fills one
        // slot per id from index 1; ids [7, 9] put 7 in slot 1 and 9 in slot 2.
        final int _inputSize = K_2.b(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        int _argIndex = 1;
        // acquire takes a pooled RoomSQLiteQuery sized for the arguments; here it is released only
        // when the Callable is finalized, because the Flow reruns the same bound statement on each
        // invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // Each Long is unboxed for bindLong, so a null element in ids throws NullPointerException
        // while the Flow is being built.
        for (long _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // false means the reads are not wrapped in a transaction; the table array makes Room rerun
        // call() after any change to photo_upload, including changes to rows whose ids are not in
        // the list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"photo_upload"}, new Callable<List<EntityMediaUpload>>() {
            @Override
            public void finalize() {
                // Returns the statement to the pool once the Callable is garbage-collected;
                // releasing it earlier would let another query rebind it while this Flow still
                // runs it.
                _statement.release();
            }

            @Override
            public List<EntityMediaUpload> call() throws Exception {
                // Runs the already-bound query on each emission; the cursor is closed in finally
                // but the statement is kept for the next run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indices are looked up by name on each run; getColumnIndexOrThrow
                    // throws if a column is missing, so renaming a photo_upload column breaks this
                    // mapping at runtime.
                    final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
                    final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
                    // Sized from the row count; an empty id list or no matching rows gives an
                    // empty list, never null.
                    final List<EntityMediaUpload> _result = new ArrayList<EntityMediaUpload>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EntityMediaUpload _item_1;
                        final long _tmpIdMedia;
                        _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
                        final String _tmpUploaderType;
                        _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final long _tmpSeed;
                        _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
                        final int _tmpRetryCount;
                        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        final long _tmpNextRetryAt;
                        _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
                        // Constructor arguments follow the column order: id, uploader type, state,
                        // seed, retry count, next retry time.
                        _item_1 = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpNextRetryAt);
                        _result.add(_item_1);
                    }
                    // Row order is whatever SQLite produces, as the query has no ORDER BY; it need
                    // not match the order of ids.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Live count of photos that are not on the backend (backend_id IS NULL), not deleted, of the
     * given media type and in a bucket with is_enabled = 1, filtered further on the joined
     * photo_upload row using states and uploaderType.
     */
    @Override
    public Flow createAvailableForAutoUploadCountFlow(final String uploaderType,
            final List<String> states, final String mediaType) {
        // photo_upload is LEFT JOINed so photos with no upload row still reach the WHERE clause,
        // while the three INNER JOINs drop photos lacking an attribute, a local file or a bucket.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
                + "        SELECT COUNT(*) FROM photo_master\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "            INNER JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "            LEFT JOIN photo_upload ON photo_autoid = photo_upload.id_media\n"
                + "        WHERE \n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_attr.media_type IS ? AND\n"
                + "            bucket.is_enabled = 1 AND\n"
                + "            (\n"
                + "                (\n"
                + "                    photo_upload.state IN (");
        // One placeholder per state; the list size also fixes where uploaderType lands after the
        // list.
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("                    photo_upload.uploader_type = ");
        K_2.y(_stringBuilder, "?", "\n", "                ) OR (", "\n");
        K_2.y(_stringBuilder, "                    photo_upload.id_media IS NULL", "\n", "                )", "\n");
        final String _sql = _stringBuilder.append("            )").append("\n").append("    ").toString();
        // Slots are media type, then states, then uploader type. With states [A, B] that is 1 + 2
        // + 1 = 4 slots: 1 = mediaType, 2 = A, 3 = B, 4 = uploaderType.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Media type takes slot 1 because its placeholder precedes the IN list in the SQL text.
        _statement.bindString(_argIndex, mediaType);
        _argIndex = 1 + 1;
        // States are bound in list order; a duplicate state only repeats a value inside IN and
        // does not change the count.
        for (String _item : states) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The last slot is recomputed from the list size rather than taken from the loop counter;
        // both come to n + 2.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindString(_argIndex, uploaderType);
        // true wraps each run in a transaction so the count reads one consistent view of the five
        // joined tables; a write to any of them triggers a recount.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_master", "photo_attr", "local_file", "bucket", "photo_upload"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                // setTransactionSuccessful is reached only after the cursor is read, so an
                // exception ends the transaction without marking it successful.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false);
                    try {
                        final Integer _result;
                        // COUNT(*) returns one row even when nothing matches, so the else branch
                        // is only a fallback that reports 0.
                        if (_cursor.moveToFirst()) {
                            final int _tmp;
                            _tmp = _cursor.getInt(0);
                            _result = _tmp;
                        } else {
                            _result = 0;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // endTransaction runs in finally after the cursor has closed, so the read
                    // transaction is ended whether or not reading throws.
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Counts only photos that already have a photo_upload row (INNER JOIN) whose state is in
     * states and whose uploader_type equals uploaderType; bucket state is not checked here.
     */
    @Override
    public Flow createAvailableForFamilyUploadCountFlow(final String uploaderType,
            final List<String> states, final String mediaType) {
        // local_file is joined but none of its columns is filtered; the INNER JOIN alone drops
        // photos whose attribute points at no local file.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
                + "        SELECT COUNT(*) \n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_upload ON photo_autoid = photo_upload.id_media\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "        WHERE \n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_attr.media_type IS ? AND\n"
                + "            photo_upload.state IN (");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("            photo_upload.uploader_type = ");
        final String _sql = _stringBuilder.append("?").append("\n").append("    ").toString();
        // Same slot layout as the auto count: mediaType at 1, states at 2..n+1, uploaderType at
        // n+2; three states make five slots.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, mediaType);
        _argIndex = 1 + 1;
        for (String _item : states) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindString(_argIndex, uploaderType);
        // Watches the four joined tables; a change to bucket does not trigger a recount because
        // bucket is not part of this query.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_master", "photo_upload", "photo_attr", "local_file"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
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
                        // Marks the read transaction successful just before returning; the outer
                        // finally still ends it.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Same filter as the family count but without the local_file join, so photos whose attribute
     * has no matching local file are counted too.
     */
    @Override
    public Flow createAvailableForForcedUploadCountFlow(final String uploaderType,
            final List<String> states, final String mediaType) {
        // photo_attr is joined only for media_type; file existence and bucket state play no part
        // in this count.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
                + "        SELECT COUNT(*) \n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_upload ON photo_autoid = photo_upload.id_media\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "        WHERE \n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_attr.media_type IS ? AND\n"
                + "            photo_upload.state IN (");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("            photo_upload.uploader_type = ");
        final String _sql = _stringBuilder.append("?").append("\n").append("    ").toString();
        // n states plus mediaType and uploaderType: two states give four slots.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, mediaType);
        _argIndex = 1 + 1;
        for (String _item : states) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindString(_argIndex, uploaderType);
        // Watches only photo_master, photo_upload and photo_attr, the three tables in the SQL.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_master", "photo_upload", "photo_attr"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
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
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Delegates to the interface's default body, passing this instance so any DAO calls that body
     * makes reach the methods of this class.
     */
    @Override
    public Flow createMediaUploadFlow(final Set<Long> ids) {
        return UploadDao.DefaultImpls.createMediaUploadFlow(UploadDao_Impl.this, ids);
    }

    @Override
    public Object deleteUploadByPhotoAutoId(final long photoAutoId,
            final Continuation<? super Unit> continuation) {
        // true selects Room's transaction executor for this suspending write; the explicit begin
        // and end below run inside that context.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the try and released in the outer finally, so the shared
                // statement goes back even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadByPhotoAutoId.acquire();
                int _argIndex = 1;
                // photoAutoId is compared with id_media, the column the joins in this class match
                // against photo_master.photo_autoid.
                _stmt.bindLong(_argIndex, photoAutoId);
                try {
                    __db.beginTransaction();
                    try {
                        // An id with no upload row deletes nothing and is not an error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so it also runs when beginTransaction
                    // itself throws.
                    __preparedStmtOfDeleteUploadByPhotoAutoId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every upload row whose state is one of states, in a single statement.
     */
    @Override
    public Object deleteUploadByStates(final List<String> states,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is rebuilt inside call() on each run because the placeholder count
                // follows states.size().
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM photo_upload WHERE state IN (");
                final String _sql = K_2.m(states, _stringBuilder, ")");
                // compileStatement builds a one-off statement for this exact placeholder count
                // instead of drawing on a shared one.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // One bindString per state from slot 1, in list order, matching the placeholder
                // order of the IN list.
                for (String _item : states) {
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
        }, continuation);
    }

    /**
     * Picks one photo for automatic upload: the first row of a query over master, attribute,
     * upload, local file and bucket, or null when nothing matches. All arguments are bound before
     * the read is scheduled, so the lists passed in are read on the calling thread.
     */
    @Override
    public Object getAutoUploaderMediaKit(final String state, final List<String> mediaTypes,
            final long maxPhotoSize, final String uploaderType,
            final Continuation<? super UploaderMediaKit> continuation) {
        // Selects every column of four tables into one row; related columns carry different names
        // per table, e.g. attr_id_p on photo_master and attr_id_f on local_file, which keeps the
        // name lookups below apart.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
                + "        SELECT photo_master.*, photo_attr.*, photo_upload.*, local_file.*\n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN photo_upload ON photo_master.photo_autoid = photo_upload.id_media\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "            INNER JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "        WHERE\n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_attr.media_type IN (");
        // The media-type IN list comes first in this query, so its length shifts every later slot.
        final int _inputSize = mediaTypes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        // Size is compared with the strict < operator, so a file exactly maxPhotoSize bytes in
        // size is left out.
        _stringBuilder.append("            photo_attr.size < ");
        K_2.y(_stringBuilder, "?", " AND", "\n", "            bucket.is_enabled != 0 AND");
        K_2.y(_stringBuilder, "\n", "            ", "\n", "            photo_upload.uploader_type = ");
        K_2.y(_stringBuilder, "?", " AND", "\n", "            photo_upload.state = ");
        K_2.y(_stringBuilder, "?", "\n", "        ORDER BY", "\n");
        K_2.y(_stringBuilder, "            photo_upload.retry_next_at ASC,", "\n",
                "            photo_master.created_orig_at DESC", "\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // n media types plus three scalar arguments; two media types give five slots.
        final int _argCount = _inputSize + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Media types fill slots 1..n in list order.
        for (String _item : mediaTypes) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // maxPhotoSize goes to slot n+1, e.g. slot 3 for two media types.
        _argIndex = _inputSize + 1;
        _statement.bindLong(_argIndex, maxPhotoSize);
        // uploaderType goes to slot n+2, e.g. slot 4 for two media types.
        _argIndex = _inputSize + 1 + 1;
        _statement.bindString(_argIndex, uploaderType);
        // state goes last, slot n+3, e.g. slot 5; reordering conditions in the SQL text without
        // changing these index expressions would bind values to the wrong columns.
        _argIndex = _inputSize + 1 + 1 + 1;
        _statement.bindString(_argIndex, state);
        // Cancellation signal handed to CoroutinesRoom.execute for this one-shot read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs the read without a transaction; the statement is released after this single
        // run, unlike the Flow reads that keep theirs.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploaderMediaKit>() {
            @Override
            public UploaderMediaKit call() throws Exception {
                // The cursor can hold many candidate rows; only the first one is mapped and the
                // rest are dropped.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // 55 name lookups run on each call although only one row is read; any missing
                    // column throws before mapping starts.
                    final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
                    final int _cursorIndexOfAttrIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
                    final int _cursorIndexOfBackendIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfCreatedAtMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
                    final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
                    final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
                    final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
                    final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
                    final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
                    final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
                    final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
                    final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
                    final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfIsDeletedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAttrAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_autoid");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
                    final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_photo_full_checksum");
                    final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_video_length");
                    // is_bucket_enabled_a belongs to photo_attr and is_bucket_enabled_f to
                    // local_file; both are read as int and turned into booleans below.
                    final int _cursorIndexOfIsBucketEnabledA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_a");
                    final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
                    final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
                    final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
                    final int _cursorIndexOfAttrIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfBucketIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
                    final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
                    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
                    final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
                    final UploaderMediaKit _result;
                    // moveToFirst returning false means no candidate, and the method returns null
                    // instead of throwing.
                    if (_cursor.moveToFirst()) {
                        final PhotoMasterEntity _tmpPhotoMasterEntity;
                        final long _tmpPhotoAutoid;
                        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
                        final long _tmpAttrIdMaster;
                        _tmpAttrIdMaster = _cursor.getLong(_cursorIndexOfAttrIdMaster);
                        final String _tmpBackendIdMaster;
                        // Nullable columns are checked with isNull first so SQL NULL becomes Java
                        // null rather than a default value from getLong or getString.
                        if (_cursor.isNull(_cursorIndexOfBackendIdMaster)) {
                            _tmpBackendIdMaster = null;
                        } else {
                            _tmpBackendIdMaster = _cursor.getString(_cursorIndexOfBackendIdMaster);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCreatedAtMaster;
                        if (_cursor.isNull(_cursorIndexOfCreatedAtMaster)) {
                            _tmpCreatedAtMaster = null;
                        } else {
                            _tmpCreatedAtMaster = _cursor.getLong(_cursorIndexOfCreatedAtMaster);
                        }
                        final Long _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        // created_orig_at is read into a primitive long with no null check, so the
                        // master entity always carries a number here.
                        final long _tmpCreatedOrigAt;
                        _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSelfUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                            _tmpSelfUrl = null;
                        } else {
                            _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpSmallUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                            _tmpSmallUrl = null;
                        } else {
                            _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
                        }
                        final String _tmpMiddleUrl;
                        if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                            _tmpMiddleUrl = null;
                        } else {
                            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
                        }
                        final String _tmpAlbumThumbUrl;
                        if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                            _tmpAlbumThumbUrl = null;
                        } else {
                            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
                        }
                        final String _tmpContentUrl;
                        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                            _tmpContentUrl = null;
                        } else {
                            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                        }
                        final String _tmpExtensionsUrl;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                            _tmpExtensionsUrl = null;
                        } else {
                            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
                        }
                        final String _tmpExtensionsUrlTemplate;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                            _tmpExtensionsUrlTemplate = null;
                        } else {
                            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
                        }
                        final Long _tmpClientCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                            _tmpClientCreatedAt = null;
                        } else {
                            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
                        }
                        final Long _tmpClientModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                            _tmpClientModifiedAt = null;
                        } else {
                            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
                        }
                        // Booleans are stored as integers; any nonzero value reads as true.
                        final boolean _tmpBackendIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
                        _tmpBackendIsExist = _tmp != 0;
                        final boolean _tmpBackendTrashIsExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
                        _tmpBackendTrashIsExist = _tmp_1 != 0;
                        // upload_status is read with getString and no isNull check, unlike the
                        // nullable URL columns above.
                        final String _tmpUploadStatus;
                        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                        final boolean _tmpIsDeletedMaster;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeletedMaster);
                        _tmpIsDeletedMaster = _tmp_2 != 0;
                        final boolean _tmpIsMyOwnPhoto;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
                        _tmpIsMyOwnPhoto = _tmp_3 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        // The master entity takes 25 values in constructor order; the attribute
                        // and local file entities below are built from other columns of the same
                        // row.
                        _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdMaster,_tmpBackendIdMaster,_tmpUserId,_tmpCreatedAtMaster,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeletedMaster,_tmpIsMyOwnPhoto,_tmpIsFavorite);
                        final PhotoAttributeEntity _tmpPhotoAttributeEntity;
                        final long _tmpAttrAutoid;
                        _tmpAttrAutoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final Long _tmpFileLocalId;
                        if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
                            _tmpFileLocalId = null;
                        } else {
                            _tmpFileLocalId = _cursor.getLong(_cursorIndexOfFileLocalId);
                        }
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpChecksum;
                        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                        final String _tmpMotionPhotoFullChecksum;
                        if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
                            _tmpMotionPhotoFullChecksum = null;
                        } else {
                            _tmpMotionPhotoFullChecksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
                        }
                        final int _tmpMotionVideoLength;
                        _tmpMotionVideoLength = _cursor.getInt(_cursorIndexOfMotionVideoLength);
                        final boolean _tmpIsBucketEnabledA;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
                        _tmpIsBucketEnabledA = _tmp_5 != 0;
                        // file_id from photo_attr and file_autoid from local_file hold the same
                        // value in this row, as the join matches on them.
                        _tmpPhotoAttributeEntity = new PhotoAttributeEntity(_tmpAttrAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabledA);
                        final EntityMediaUpload _tmpEntityMediaUpload;
                        // The upload columns are all null when no photo_upload row was joined
                        if (!(_cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfUploaderType) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSeed) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfNextRetryAt))) {
                            final long _tmpIdMedia;
                            _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
                            final String _tmpUploaderType;
                            _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
                            final String _tmpState;
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                            final long _tmpSeed;
                            _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
                            final int _tmpRetryCount;
                            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                            final long _tmpNextRetryAt;
                            _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
                            // photo_upload is INNER JOINed in this query, so id_media is non-null
                            // in every row here and the upload entity is built.
                            _tmpEntityMediaUpload = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpNextRetryAt);
                        } else {
                            _tmpEntityMediaUpload = null;
                        }
                        final LocalFileEntity _tmpLocalFileEntity;
                        final long _tmpFileAutoid;
                        // The local file entity is read from local_file's own columns; path and
                        // bucket_id_f are read without null checks.
                        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
                        final long _tmpAttrIdFile;
                        _tmpAttrIdFile = _cursor.getLong(_cursorIndexOfAttrIdFile);
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpBucketIdFile;
                        _tmpBucketIdFile = _cursor.getString(_cursorIndexOfBucketIdFile);
                        final long _tmpTakenAt;
                        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                        final long _tmpAddedAt;
                        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                        final long _tmpModifiedAt;
                        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        final boolean _tmpIsBucketEnabledF;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
                        _tmpIsBucketEnabledF = _tmp_6 != 0;
                        // is_bucket_enabled_f is a column of local_file, separate from is_enabled
                        // in the bucket table.
                        _tmpLocalFileEntity = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdFile,_tmpLocalId,_tmpPath,_tmpBucketIdFile,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
                        // The kit bundles four entities in this order: master, attribute, local
                        // file, upload.
                        _result = new UploaderMediaKit(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpLocalFileEntity,_tmpEntityMediaUpload);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor and statement are both closed in finally; the statement goes back to
                    // the pool after this single use.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Picks one photo of the given media types and under maxPhotoSize, with photo_upload LEFT
     * JOINed so photos lacking an upload row can be returned; no state or uploader type is bound.
     */
    @Override
    public Object getAutoUploaderMediaKitWithoutUploadTable(final List<String> mediaTypes,
            final long maxPhotoSize, final Continuation<? super UploaderMediaKit> continuation) {
        // Same column set as getAutoUploaderMediaKit, so the mapping below matches it; the join
        // type on photo_upload and the WHERE clause differ.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
                + "        SELECT photo_master.*, photo_attr.*, photo_upload.*, local_file.*\n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "            INNER JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "            LEFT JOIN photo_upload ON photo_master.photo_autoid = photo_upload.id_media\n"
                + "        WHERE\n"
                + "\n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_attr.media_type IN (");
        final int _inputSize = mediaTypes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("            photo_attr.size < ");
        K_2.y(_stringBuilder, "?", " AND", "\n", "            bucket.is_enabled != 0 AND");
        K_2.y(_stringBuilder, "\n", "            ", "\n", "            photo_upload.id_media IS NULL");
        // created_orig_at DESC puts the newest photo by creation time first, and that row becomes
        // the returned kit.
        final String _sql = _stringBuilder.append("\n")
                .append("        ORDER BY photo_master.created_orig_at DESC").append("\n").append("    ").toString();
        // n media types plus maxPhotoSize: two media types give three slots.
        final int _argCount = _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : mediaTypes) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // maxPhotoSize takes the last slot, n+1.
        _argIndex = _inputSize + 1;
        _statement.bindLong(_argIndex, maxPhotoSize);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // One-shot read without a transaction; cursor and statement are released in the finally
        // after the single run.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploaderMediaKit>() {
            @Override
            public UploaderMediaKit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
                    final int _cursorIndexOfAttrIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
                    final int _cursorIndexOfBackendIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfCreatedAtMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
                    final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
                    final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
                    final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
                    final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
                    final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
                    final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
                    final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
                    final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
                    final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfIsDeletedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAttrAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_autoid");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
                    final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_photo_full_checksum");
                    final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_video_length");
                    final int _cursorIndexOfIsBucketEnabledA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_a");
                    final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
                    final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
                    final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
                    final int _cursorIndexOfAttrIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfBucketIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
                    final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
                    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
                    final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
                    final UploaderMediaKit _result;
                    // Only the first row after ordering is mapped, so which photo comes back
                    // depends on the ORDER BY in the SQL text.
                    if (_cursor.moveToFirst()) {
                        final PhotoMasterEntity _tmpPhotoMasterEntity;
                        final long _tmpPhotoAutoid;
                        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
                        final long _tmpAttrIdMaster;
                        _tmpAttrIdMaster = _cursor.getLong(_cursorIndexOfAttrIdMaster);
                        final String _tmpBackendIdMaster;
                        if (_cursor.isNull(_cursorIndexOfBackendIdMaster)) {
                            _tmpBackendIdMaster = null;
                        } else {
                            _tmpBackendIdMaster = _cursor.getString(_cursorIndexOfBackendIdMaster);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCreatedAtMaster;
                        if (_cursor.isNull(_cursorIndexOfCreatedAtMaster)) {
                            _tmpCreatedAtMaster = null;
                        } else {
                            _tmpCreatedAtMaster = _cursor.getLong(_cursorIndexOfCreatedAtMaster);
                        }
                        final Long _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        final long _tmpCreatedOrigAt;
                        _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSelfUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                            _tmpSelfUrl = null;
                        } else {
                            _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpSmallUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                            _tmpSmallUrl = null;
                        } else {
                            _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
                        }
                        final String _tmpMiddleUrl;
                        if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                            _tmpMiddleUrl = null;
                        } else {
                            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
                        }
                        final String _tmpAlbumThumbUrl;
                        if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                            _tmpAlbumThumbUrl = null;
                        } else {
                            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
                        }
                        final String _tmpContentUrl;
                        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                            _tmpContentUrl = null;
                        } else {
                            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                        }
                        final String _tmpExtensionsUrl;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                            _tmpExtensionsUrl = null;
                        } else {
                            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
                        }
                        final String _tmpExtensionsUrlTemplate;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                            _tmpExtensionsUrlTemplate = null;
                        } else {
                            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
                        }
                        final Long _tmpClientCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                            _tmpClientCreatedAt = null;
                        } else {
                            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
                        }
                        final Long _tmpClientModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                            _tmpClientModifiedAt = null;
                        } else {
                            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
                        }
                        final boolean _tmpBackendIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
                        _tmpBackendIsExist = _tmp != 0;
                        final boolean _tmpBackendTrashIsExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
                        _tmpBackendTrashIsExist = _tmp_1 != 0;
                        final String _tmpUploadStatus;
                        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                        final boolean _tmpIsDeletedMaster;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeletedMaster);
                        _tmpIsDeletedMaster = _tmp_2 != 0;
                        final boolean _tmpIsMyOwnPhoto;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
                        _tmpIsMyOwnPhoto = _tmp_3 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdMaster,_tmpBackendIdMaster,_tmpUserId,_tmpCreatedAtMaster,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeletedMaster,_tmpIsMyOwnPhoto,_tmpIsFavorite);
                        final PhotoAttributeEntity _tmpPhotoAttributeEntity;
                        final long _tmpAttrAutoid;
                        _tmpAttrAutoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final Long _tmpFileLocalId;
                        if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
                            _tmpFileLocalId = null;
                        } else {
                            _tmpFileLocalId = _cursor.getLong(_cursorIndexOfFileLocalId);
                        }
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpChecksum;
                        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                        final String _tmpMotionPhotoFullChecksum;
                        if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
                            _tmpMotionPhotoFullChecksum = null;
                        } else {
                            _tmpMotionPhotoFullChecksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
                        }
                        final int _tmpMotionVideoLength;
                        _tmpMotionVideoLength = _cursor.getInt(_cursorIndexOfMotionVideoLength);
                        final boolean _tmpIsBucketEnabledA;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
                        _tmpIsBucketEnabledA = _tmp_5 != 0;
                        _tmpPhotoAttributeEntity = new PhotoAttributeEntity(_tmpAttrAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabledA);
                        final EntityMediaUpload _tmpEntityMediaUpload;
                        // The upload columns are all null when no photo_upload row was joined
                        if (!(_cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfUploaderType) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSeed) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfNextRetryAt))) {
                            final long _tmpIdMedia;
                            _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
                            final String _tmpUploaderType;
                            _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
                            final String _tmpState;
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                            final long _tmpSeed;
                            _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
                            final int _tmpRetryCount;
                            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                            final long _tmpNextRetryAt;
                            _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
                            _tmpEntityMediaUpload = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpNextRetryAt);
                        } else {
                            // Among the four kit reads, only this one LEFT JOINs photo_upload, so
                            // only here can a row land in this branch and produce a kit whose
                            // upload part is null.
                            _tmpEntityMediaUpload = null;
                        }
                        final LocalFileEntity _tmpLocalFileEntity;
                        final long _tmpFileAutoid;
                        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
                        final long _tmpAttrIdFile;
                        _tmpAttrIdFile = _cursor.getLong(_cursorIndexOfAttrIdFile);
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpBucketIdFile;
                        _tmpBucketIdFile = _cursor.getString(_cursorIndexOfBucketIdFile);
                        final long _tmpTakenAt;
                        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                        final long _tmpAddedAt;
                        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                        final long _tmpModifiedAt;
                        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        final boolean _tmpIsBucketEnabledF;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
                        _tmpIsBucketEnabledF = _tmp_6 != 0;
                        _tmpLocalFileEntity = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdFile,_tmpLocalId,_tmpPath,_tmpBucketIdFile,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
                        // The kit still carries master, attribute and local file when the upload
                        // part is null, so callers need to handle a null upload.
                        _result = new UploaderMediaKit(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpLocalFileEntity,_tmpEntityMediaUpload);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Picks one photo already queued in photo_upload with the given state and uploaderType, not on
     * the backend, not deleted and smaller than maxPhotoSize; no media type or bucket filter
     * applies.
     */
    @Override
    public Object getFamilyUploaderMediaKit(final String uploaderType, final String state,
            final long maxPhotoSize, final Continuation<? super UploaderMediaKit> continuation) {
        // Rows with the smallest retry_next_at come first, and among equal retry times the newest
        // created_orig_at wins. Example: retry times 100 and 50 pick the 50 row; two rows at 50
        // with created_orig_at 7 and 9 pick the 9.
        final String _sql = "\n"
                + "        SELECT photo_master.*, photo_attr.*, photo_upload.*, local_file.*\n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN photo_upload ON photo_master.photo_autoid = photo_upload.id_media\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "        WHERE \n"
                + "            photo_upload.state = ? AND\n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_upload.uploader_type = ? AND\n"
                + "            photo_attr.size < ?\n"
                + "        ORDER BY\n"
                + "            photo_upload.retry_next_at ASC,\n"
                + "            photo_master.created_orig_at DESC\n"
                + "    ";
        // Three fixed slots in SQL order: state, uploaderType, maxPhotoSize, while the Java
        // signature lists uploaderType before state.
        final int _argCount = 3;
        // acquire hands back a pooled query sized for three arguments; the finally in call()
        // returns it after the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // state binds first because photo_upload.state = ? is the first condition of the WHERE
        // clause.
        _statement.bindString(_argIndex, state);
        _argIndex = 2;
        _statement.bindString(_argIndex, uploaderType);
        _argIndex = 3;
        // Strict comparison: a file whose size equals maxPhotoSize is excluded.
        _statement.bindLong(_argIndex, maxPhotoSize);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Single read without a transaction, with the cancellation signal passed to execute.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploaderMediaKit>() {
            @Override
            public UploaderMediaKit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
                    final int _cursorIndexOfAttrIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
                    final int _cursorIndexOfBackendIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfCreatedAtMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
                    final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
                    final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
                    final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
                    final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
                    final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
                    final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
                    final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
                    final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
                    final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfIsDeletedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAttrAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_autoid");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
                    final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_photo_full_checksum");
                    final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_video_length");
                    final int _cursorIndexOfIsBucketEnabledA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_a");
                    final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
                    final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
                    final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
                    final int _cursorIndexOfAttrIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfBucketIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
                    final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
                    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
                    final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
                    final UploaderMediaKit _result;
                    // Each call reruns the full ordered query and keeps its first row, so two
                    // calls with no write in between return the same photo.
                    if (_cursor.moveToFirst()) {
                        final PhotoMasterEntity _tmpPhotoMasterEntity;
                        final long _tmpPhotoAutoid;
                        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
                        final long _tmpAttrIdMaster;
                        _tmpAttrIdMaster = _cursor.getLong(_cursorIndexOfAttrIdMaster);
                        final String _tmpBackendIdMaster;
                        if (_cursor.isNull(_cursorIndexOfBackendIdMaster)) {
                            _tmpBackendIdMaster = null;
                        } else {
                            _tmpBackendIdMaster = _cursor.getString(_cursorIndexOfBackendIdMaster);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCreatedAtMaster;
                        if (_cursor.isNull(_cursorIndexOfCreatedAtMaster)) {
                            _tmpCreatedAtMaster = null;
                        } else {
                            _tmpCreatedAtMaster = _cursor.getLong(_cursorIndexOfCreatedAtMaster);
                        }
                        final Long _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        final long _tmpCreatedOrigAt;
                        _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSelfUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                            _tmpSelfUrl = null;
                        } else {
                            _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpSmallUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                            _tmpSmallUrl = null;
                        } else {
                            _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
                        }
                        final String _tmpMiddleUrl;
                        if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                            _tmpMiddleUrl = null;
                        } else {
                            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
                        }
                        final String _tmpAlbumThumbUrl;
                        if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                            _tmpAlbumThumbUrl = null;
                        } else {
                            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
                        }
                        final String _tmpContentUrl;
                        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                            _tmpContentUrl = null;
                        } else {
                            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                        }
                        final String _tmpExtensionsUrl;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                            _tmpExtensionsUrl = null;
                        } else {
                            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
                        }
                        final String _tmpExtensionsUrlTemplate;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                            _tmpExtensionsUrlTemplate = null;
                        } else {
                            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
                        }
                        final Long _tmpClientCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                            _tmpClientCreatedAt = null;
                        } else {
                            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
                        }
                        final Long _tmpClientModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                            _tmpClientModifiedAt = null;
                        } else {
                            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
                        }
                        final boolean _tmpBackendIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
                        _tmpBackendIsExist = _tmp != 0;
                        final boolean _tmpBackendTrashIsExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
                        _tmpBackendTrashIsExist = _tmp_1 != 0;
                        final String _tmpUploadStatus;
                        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                        final boolean _tmpIsDeletedMaster;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeletedMaster);
                        _tmpIsDeletedMaster = _tmp_2 != 0;
                        final boolean _tmpIsMyOwnPhoto;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
                        _tmpIsMyOwnPhoto = _tmp_3 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdMaster,_tmpBackendIdMaster,_tmpUserId,_tmpCreatedAtMaster,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeletedMaster,_tmpIsMyOwnPhoto,_tmpIsFavorite);
                        final PhotoAttributeEntity _tmpPhotoAttributeEntity;
                        final long _tmpAttrAutoid;
                        _tmpAttrAutoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final Long _tmpFileLocalId;
                        if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
                            _tmpFileLocalId = null;
                        } else {
                            _tmpFileLocalId = _cursor.getLong(_cursorIndexOfFileLocalId);
                        }
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpChecksum;
                        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                        final String _tmpMotionPhotoFullChecksum;
                        if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
                            _tmpMotionPhotoFullChecksum = null;
                        } else {
                            _tmpMotionPhotoFullChecksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
                        }
                        final int _tmpMotionVideoLength;
                        _tmpMotionVideoLength = _cursor.getInt(_cursorIndexOfMotionVideoLength);
                        final boolean _tmpIsBucketEnabledA;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
                        _tmpIsBucketEnabledA = _tmp_5 != 0;
                        _tmpPhotoAttributeEntity = new PhotoAttributeEntity(_tmpAttrAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabledA);
                        final EntityMediaUpload _tmpEntityMediaUpload;
                        // The upload columns are all null when no photo_upload row was joined
                        if (!(_cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfUploaderType) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSeed) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfNextRetryAt))) {
                            final long _tmpIdMedia;
                            _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
                            final String _tmpUploaderType;
                            _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
                            final String _tmpState;
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                            final long _tmpSeed;
                            _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
                            final int _tmpRetryCount;
                            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                            final long _tmpNextRetryAt;
                            _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
                            // The INNER JOIN and the state = ? filter put an upload row behind
                            // every result, so the upload part of the kit is built here.
                            _tmpEntityMediaUpload = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpNextRetryAt);
                        } else {
                            _tmpEntityMediaUpload = null;
                        }
                        final LocalFileEntity _tmpLocalFileEntity;
                        final long _tmpFileAutoid;
                        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
                        final long _tmpAttrIdFile;
                        _tmpAttrIdFile = _cursor.getLong(_cursorIndexOfAttrIdFile);
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpBucketIdFile;
                        _tmpBucketIdFile = _cursor.getString(_cursorIndexOfBucketIdFile);
                        final long _tmpTakenAt;
                        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                        final long _tmpAddedAt;
                        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                        final long _tmpModifiedAt;
                        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        final boolean _tmpIsBucketEnabledF;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
                        _tmpIsBucketEnabledF = _tmp_6 != 0;
                        _tmpLocalFileEntity = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdFile,_tmpLocalId,_tmpPath,_tmpBucketIdFile,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
                        // With a row present, the kit carries all four parts.
                        _result = new UploaderMediaKit(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpLocalFileEntity,_tmpEntityMediaUpload);
                    } else {
                        // No queued row matching state, uploader type and size gives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same SQL, bind layout and mapping as getFamilyUploaderMediaKit; only the uploaderType and
     * state the caller passes set the two apart.
     */
    @Override
    public Object getForcedUploaderMediaKit(final String uploaderType, final String state,
            final long maxPhotoSize, final Continuation<? super UploaderMediaKit> continuation) {
        // local_file is INNER JOINed here, while the forced count flow does not join local_file,
        // so that count can include photos this query does not return.
        final String _sql = "\n"
                + "        SELECT photo_master.*, photo_attr.*, photo_upload.*, local_file.*\n"
                + "        FROM photo_master\n"
                + "            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
                + "            INNER JOIN photo_upload ON photo_master.photo_autoid = photo_upload.id_media\n"
                + "            INNER JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
                + "        WHERE \n"
                + "            photo_upload.state = ? AND\n"
                + "            photo_master.backend_id IS NULL AND\n"
                + "            photo_master.is_deleted = 0 AND\n"
                + "            photo_upload.uploader_type = ? AND\n"
                + "            photo_attr.size < ?\n"
                + "        ORDER BY\n"
                + "            photo_upload.retry_next_at ASC,\n"
                + "            photo_master.created_orig_at DESC\n"
                + "    ";
        // Three slots in fixed order: state, uploaderType, maxPhotoSize.
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, state);
        _argIndex = 2;
        _statement.bindString(_argIndex, uploaderType);
        _argIndex = 3;
        // maxPhotoSize binds slot 3, the strict upper bound on photo_attr.size.
        _statement.bindLong(_argIndex, maxPhotoSize);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploaderMediaKit>() {
            @Override
            public UploaderMediaKit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
                    final int _cursorIndexOfAttrIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
                    final int _cursorIndexOfBackendIdMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfCreatedAtMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
                    final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
                    final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
                    final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
                    final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
                    final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
                    final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
                    final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
                    final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
                    final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfIsDeletedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAttrAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_autoid");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
                    final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_photo_full_checksum");
                    final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_video_length");
                    final int _cursorIndexOfIsBucketEnabledA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_a");
                    final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
                    final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
                    final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
                    final int _cursorIndexOfAttrIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfBucketIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
                    final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
                    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
                    final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
                    final UploaderMediaKit _result;
                    // The first row after ordering by retry_next_at ASC, then created_orig_at
                    // DESC, becomes the kit.
                    if (_cursor.moveToFirst()) {
                        final PhotoMasterEntity _tmpPhotoMasterEntity;
                        final long _tmpPhotoAutoid;
                        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
                        final long _tmpAttrIdMaster;
                        _tmpAttrIdMaster = _cursor.getLong(_cursorIndexOfAttrIdMaster);
                        final String _tmpBackendIdMaster;
                        if (_cursor.isNull(_cursorIndexOfBackendIdMaster)) {
                            _tmpBackendIdMaster = null;
                        } else {
                            _tmpBackendIdMaster = _cursor.getString(_cursorIndexOfBackendIdMaster);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCreatedAtMaster;
                        if (_cursor.isNull(_cursorIndexOfCreatedAtMaster)) {
                            _tmpCreatedAtMaster = null;
                        } else {
                            _tmpCreatedAtMaster = _cursor.getLong(_cursorIndexOfCreatedAtMaster);
                        }
                        final Long _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        final long _tmpCreatedOrigAt;
                        _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSelfUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                            _tmpSelfUrl = null;
                        } else {
                            _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpSmallUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                            _tmpSmallUrl = null;
                        } else {
                            _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
                        }
                        final String _tmpMiddleUrl;
                        if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                            _tmpMiddleUrl = null;
                        } else {
                            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
                        }
                        final String _tmpAlbumThumbUrl;
                        if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                            _tmpAlbumThumbUrl = null;
                        } else {
                            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
                        }
                        final String _tmpContentUrl;
                        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                            _tmpContentUrl = null;
                        } else {
                            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                        }
                        final String _tmpExtensionsUrl;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                            _tmpExtensionsUrl = null;
                        } else {
                            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
                        }
                        final String _tmpExtensionsUrlTemplate;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                            _tmpExtensionsUrlTemplate = null;
                        } else {
                            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
                        }
                        final Long _tmpClientCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                            _tmpClientCreatedAt = null;
                        } else {
                            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
                        }
                        final Long _tmpClientModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                            _tmpClientModifiedAt = null;
                        } else {
                            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
                        }
                        final boolean _tmpBackendIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
                        _tmpBackendIsExist = _tmp != 0;
                        final boolean _tmpBackendTrashIsExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
                        _tmpBackendTrashIsExist = _tmp_1 != 0;
                        final String _tmpUploadStatus;
                        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                        final boolean _tmpIsDeletedMaster;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeletedMaster);
                        _tmpIsDeletedMaster = _tmp_2 != 0;
                        final boolean _tmpIsMyOwnPhoto;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
                        _tmpIsMyOwnPhoto = _tmp_3 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdMaster,_tmpBackendIdMaster,_tmpUserId,_tmpCreatedAtMaster,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeletedMaster,_tmpIsMyOwnPhoto,_tmpIsFavorite);
                        final PhotoAttributeEntity _tmpPhotoAttributeEntity;
                        final long _tmpAttrAutoid;
                        _tmpAttrAutoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final Long _tmpFileLocalId;
                        if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
                            _tmpFileLocalId = null;
                        } else {
                            _tmpFileLocalId = _cursor.getLong(_cursorIndexOfFileLocalId);
                        }
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpChecksum;
                        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                        final String _tmpMotionPhotoFullChecksum;
                        if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
                            _tmpMotionPhotoFullChecksum = null;
                        } else {
                            _tmpMotionPhotoFullChecksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
                        }
                        final int _tmpMotionVideoLength;
                        _tmpMotionVideoLength = _cursor.getInt(_cursorIndexOfMotionVideoLength);
                        final boolean _tmpIsBucketEnabledA;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
                        _tmpIsBucketEnabledA = _tmp_5 != 0;
                        _tmpPhotoAttributeEntity = new PhotoAttributeEntity(_tmpAttrAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabledA);
                        final EntityMediaUpload _tmpEntityMediaUpload;
                        // The upload columns are all null when no photo_upload row was joined
                        if (!(_cursor.isNull(_cursorIndexOfIdMedia) && _cursor.isNull(_cursorIndexOfUploaderType) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSeed) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfNextRetryAt))) {
                            final long _tmpIdMedia;
                            _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
                            final String _tmpUploaderType;
                            _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
                            final String _tmpState;
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                            final long _tmpSeed;
                            _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
                            final int _tmpRetryCount;
                            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                            final long _tmpNextRetryAt;
                            _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
                            _tmpEntityMediaUpload = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpNextRetryAt);
                        } else {
                            _tmpEntityMediaUpload = null;
                        }
                        final LocalFileEntity _tmpLocalFileEntity;
                        final long _tmpFileAutoid;
                        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
                        final long _tmpAttrIdFile;
                        _tmpAttrIdFile = _cursor.getLong(_cursorIndexOfAttrIdFile);
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpBucketIdFile;
                        _tmpBucketIdFile = _cursor.getString(_cursorIndexOfBucketIdFile);
                        final long _tmpTakenAt;
                        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                        final long _tmpAddedAt;
                        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                        final long _tmpModifiedAt;
                        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        final boolean _tmpIsBucketEnabledF;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
                        _tmpIsBucketEnabledF = _tmp_6 != 0;
                        // local_file values come from the row joined through photo_attr.file_id.
                        _tmpLocalFileEntity = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdFile,_tmpLocalId,_tmpPath,_tmpBucketIdFile,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
                        _result = new UploaderMediaKit(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpLocalFileEntity,_tmpEntityMediaUpload);
                    } else {
                        // No match gives null to the suspending caller.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking read: of the given photo ids, returns those whose photo_master row still has no
     * backend_id; ids with no photo_master row are absent from the result.
     */
    @Override
    public List<Long> getNotUploadedMediaIds(final Set<Long> ids) {
        // The placeholder count follows ids.size(); each id takes one slot from 1 in the set's
        // iteration order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE photo_autoid IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // IS NULL treats any non-null backend_id, whatever its value, as already uploaded.
        _stringBuilder.append(") AND backend_id IS NULL");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each Long is unboxed for bindLong, so the set must not contain null.
        for (long _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Room's guard for blocking calls: it throws IllegalStateException when reached from a
        // coroutine context inherited from a suspending transaction but off that transaction's
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Empty input or no matches give an empty list; order follows SQLite's scan since
            // there is no ORDER BY.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item_1;
                final long _tmp;
                // Column 0 is photo_autoid, the only selected column.
                _tmp = _cursor.getLong(0);
                _item_1 = _tmp;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool after the single read, and the cursor is closed
            // before the method returns.
            _statement.release();
        }
    }

    /**
     * Loads one photo_master row by photo_autoid, or null when none exists.
     */
    @Override
    public Object getPhotoById(final long photoId,
            final Continuation<? super PhotoMasterEntity> continuation) {
        final String _sql = "SELECT * FROM photo_master WHERE photo_autoid = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, photoId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // One-shot read without a transaction; the pooled statement is released in finally.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PhotoMasterEntity>() {
            @Override
            public PhotoMasterEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
                    final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
                    final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
                    final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
                    final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
                    final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
                    final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
                    final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
                    final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
                    final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
                    final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
                    final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
                    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final PhotoMasterEntity _result;
                    // moveToFirst returning false gives null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final long _tmpPhotoAutoid;
                        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
                        final long _tmpAttrIdP;
                        _tmpAttrIdP = _cursor.getLong(_cursorIndexOfAttrIdP);
                        final String _tmpBackendId;
                        if (_cursor.isNull(_cursorIndexOfBackendId)) {
                            _tmpBackendId = null;
                        } else {
                            _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId);
                        }
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        final Long _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        final long _tmpCreatedOrigAt;
                        _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSelfUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                            _tmpSelfUrl = null;
                        } else {
                            _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpSmallUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                            _tmpSmallUrl = null;
                        } else {
                            _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
                        }
                        final String _tmpMiddleUrl;
                        if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                            _tmpMiddleUrl = null;
                        } else {
                            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
                        }
                        final String _tmpAlbumThumbUrl;
                        if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                            _tmpAlbumThumbUrl = null;
                        } else {
                            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
                        }
                        final String _tmpContentUrl;
                        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                            _tmpContentUrl = null;
                        } else {
                            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                        }
                        final String _tmpExtensionsUrl;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                            _tmpExtensionsUrl = null;
                        } else {
                            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
                        }
                        final String _tmpExtensionsUrlTemplate;
                        if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                            _tmpExtensionsUrlTemplate = null;
                        } else {
                            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
                        }
                        final Long _tmpClientCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                            _tmpClientCreatedAt = null;
                        } else {
                            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
                        }
                        final Long _tmpClientModifiedAt;
                        if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                            _tmpClientModifiedAt = null;
                        } else {
                            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
                        }
                        final boolean _tmpBackendIsExist;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
                        _tmpBackendIsExist = _tmp != 0;
                        final boolean _tmpBackendTrashIsExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
                        _tmpBackendTrashIsExist = _tmp_1 != 0;
                        final String _tmpUploadStatus;
                        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        final boolean _tmpIsMyOwnPhoto;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
                        _tmpIsMyOwnPhoto = _tmp_3 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        // Integer flag columns are turned into booleans (nonzero is true) before
                        // this 25-argument constructor call.
                        _result = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts photos that share one attribute row through attr_id_p.
     */
    @Override
    public Object getPhotoCountByAttrId(final long attrId,
            final Continuation<? super Integer> continuation) {
        // COUNT(photo_autoid) skips rows whose photo_autoid is NULL, unlike COUNT(*).
        final String _sql = "SELECT COUNT(photo_autoid) FROM photo_master WHERE attr_id_p = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attrId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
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
                        // COUNT always yields one row, so 0 here is only a fallback.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking upsert through the REPLACE adapter, in its own transaction; the guard first rejects
     * calls from a suspending transaction's inherited context.
     */
    @Override
    public void insert(final EntityMediaUpload entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // On a unique-constraint clash SQLite deletes the old row before inserting, so all six
            // columns take the entity's values.
            __insertionAdapterOfEntityMediaUpload.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertIgnore(final EntityMediaUpload entity) {
        // Same guard as insert(), then an explicit transaction around the single insert.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the insert because of a clash,
            // so callers can tell an existing upload apart from a new one.
            final long _result = __insertionAdapterOfEntityMediaUpload_1.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            // The transaction is committed before returning, also when the insert was ignored.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Repoints one photo_attr row at its preferred local file; all five placeholders of the
     * statement take attrAutoId.
     */
    @Override
    public Object reassignPhotoAttributeToFile(final long attrAutoId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfReassignPhotoAttributeToFile.acquire();
                int _argIndex = 1;
                // Slots 1 to 3 feed the three scalar subqueries, which each pick the same
                // local_file row.
                _stmt.bindLong(_argIndex, attrAutoId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, attrAutoId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, attrAutoId);
                _argIndex = 4;
                // Slot 4 selects the photo_attr row to update.
                _stmt.bindLong(_argIndex, attrAutoId);
                _argIndex = 5;
                // Slot 5 feeds the EXISTS guard; if no local_file has this attr_id_f, the update
                // matches no row and the attribute keeps its old file columns.
                _stmt.bindLong(_argIndex, attrAutoId);
                try {
                    __db.beginTransaction();
                    try {
                        // Runs inside a transaction so the three column writes and the guard read
                        // the same local_file state.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfReassignPhotoAttributeToFile.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Moves local_file rows from oldAttrAutoId to newAttrAutoId; photo_attr is not changed here,
     * and reassignPhotoAttributeToFile on the new id can refresh its file columns afterwards.
     */
    @Override
    public Object updateLocalFileAttributeId(final long oldAttrAutoId, final long newAttrAutoId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalFileAttributeId.acquire();
                int _argIndex = 1;
                // The new id binds slot 1 for SET and the old id slot 2 for WHERE, the reverse of
                // the parameter order.
                _stmt.bindLong(_argIndex, newAttrAutoId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, oldAttrAutoId);
                try {
                    __db.beginTransaction();
                    try {
                        // Equal old and new ids rewrite rows with the same value; when no row has
                        // the old id nothing changes.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateLocalFileAttributeId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Records the outcome of an upload attempt: state, retry count and next retry time for one
     * media id, leaving uploader_type and seed untouched.
     */
    @Override
    public Object updateUpload(final long idMedia, final String state, final int retryCount,
            final long retryNextAt, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpload.acquire();
                int _argIndex = 1;
                // Slots 1 to 3 follow the SET order state, retry_count, retry_next_at; idMedia
                // binds slot 4 for the WHERE.
                _stmt.bindString(_argIndex, state);
                _argIndex = 2;
                // retryCount is an int bound as a long; the read paths take it back with getInt.
                _stmt.bindLong(_argIndex, retryCount);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, retryNextAt);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, idMedia);
                try {
                    __db.beginTransaction();
                    try {
                        // No row with idMedia means zero rows updated; nothing is inserted in that
                        // case.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateUpload.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Replaces the seed of one upload row: seed binds slot 1 and idMedia slot 2.
     */
    @Override
    public Object updateUploadSeed(final long idMedia, final long seed,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadSeed.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, seed);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, idMedia);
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
                    __preparedStmtOfUpdateUploadSeed.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Suspending state change for one id; the other columns keep their values.
     */
    @Override
    public Object updateUploadStates(final long idMedia, final String state,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStates.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, state);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, idMedia);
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
                    __preparedStmtOfUpdateUploadStates.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Blocking change of uploader_type for one photo id, in its own transaction.
     */
    @Override
    public void updateUploaderType(final long photoAutoId, final String newUploaderType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploaderType.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newUploaderType);
        _argIndex = 2;
        // A primitive long is bound, so the IS comparison acts as equality and never matches a
        // NULL id_media.
        _stmt.bindLong(_argIndex, photoAutoId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateUploaderType.release(_stmt);
        }
    }

    /**
     * Sets one uploader type on every upload row whose id_media is in idsMedia, in a single
     * statement.
     */
    @Override
    public Object updateUploaderTypes(final Set<Long> idsMedia, final String uploaderType,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The placeholder count follows idsMedia.size(), so the statement is compiled on
                // each call.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("UPDATE photo_upload SET uploader_type = ? WHERE id_media IN (");
                StringUtil.appendPlaceholders(_stringBuilder, idsMedia.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                _stmt.bindString(_argIndex, uploaderType);
                // uploaderType takes slot 1 because SET precedes WHERE; ids fill slots 2..n+1,
                // e.g. ids {4, 8} go to slots 2 and 3.
                _argIndex = 2;
                // Each Long is unboxed for bindLong, so a null id throws NullPointerException
                // before the transaction begins.
                for (long _item : idsMedia) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction begins after binding; a failing update leaves it unmarked, and
                // endTransaction then rolls it back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking bulk change: every upload row in oldState moves to newState.
     */
    @Override
    public void updateUploadStates(final String oldState, final String newState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStates_1.acquire();
        int _argIndex = 1;
        // newState binds slot 1 for SET and oldState slot 2 for WHERE, the reverse of the
        // parameter order; swapping them would move rows the other way.
        _stmt.bindString(_argIndex, newState);
        _argIndex = 2;
        _stmt.bindString(_argIndex, oldState);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateUploadStates_1.release(_stmt);
        }
    }

    /**
     * Blocking full-row update keyed by the entity's id_media, through the update adapter, with
     * the same guard as the other blocking methods.
     */
    @Override
    public void updateUpload(final EntityMediaUpload entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds and runs the update and its affected-row count is not used, so an id
            // with no row changes nothing and raises no error.
            __updateAdapterOfEntityMediaUpload.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
