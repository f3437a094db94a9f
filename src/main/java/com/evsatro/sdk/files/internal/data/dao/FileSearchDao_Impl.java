/*
 * Room data-access code that records search hits as node ids in file_search_result, writes
 * local_node rows, and reads the hits back as pages of LocalNodeKit objects. Each kit is a
 * non-trashed local_node row joined in Java with its upload, download, offline, cache and
 * shared-link rows. Writes run through Room's coroutine helpers inside a transaction. They use two
 * insert adapters, an update adapter and a shared DELETE statement, which the constructor builds
 * once over the single RoomDatabase. There are six paging queries; five of them add an ORDER BY.
 * Each query's convertRows first collects the page's keys into five maps, then fills those maps
 * with one IN query per relation table, then rewinds and builds one kit per row by map lookup.
 * Enum columns are stored as their constant names and read back through switch helpers that throw
 * on unknown text.
 */
package com.evsatro.sdk.files.internal.data.dao;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.SimpleArrayMap;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;

import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileSearchResultEntity;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FileSearchDao over one RoomDatabase. The write methods, the paging sources and the
 * relation fetch helpers share the __db handle and the single __converters instance. The adapters
 * and the delete statement are built once in the constructor and reused on every call, so
 * instances of this class hold no per-call state of their own.
 */
public final class FileSearchDao_Impl implements FileSearchDao {
    /**
     * Database handle passed to every adapter, to CoroutinesRoom.execute and withTransaction, to
     * each paging source and to every relation query. Each beginTransaction on it is paired with
     * endTransaction in a finally block, and the methods below keep that pairing.
     */
    private final RoomDatabase __db;

    /**
     * Writes FileSearchResultEntity rows. The insertAndReturnId call in addFileSearchResult uses
     * createQuery for its SQL and bind for its values, once per entity.
     */
    private final EntityInsertionAdapter<FileSearchResultEntity> __insertionAdapterOfFileSearchResultEntity;

    /**
     * Writes whole LocalNodeEntity rows for insert(). It shares its 28-column layout with the
     * update adapter, so the two bind bodies must stay in step whenever a column is added, removed
     * or reordered.
     */
    private final EntityInsertionAdapter<LocalNodeEntity> __insertionAdapterOfLocalNodeEntity;

    /**
     * One instance serves both directions of the Links conversion. fromLinks is used when binding
     * _links, and toLinks is used when reading local_node and shared_link rows.
     */
    private final Converters __converters = new Converters();

    /**
     * Updates a local_node row by its id for update(). Its bind fills the same 28 columns as the
     * insert adapter plus a 29th parameter for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<LocalNodeEntity> __updateAdapterOfLocalNodeEntity;

    /**
     * Holds the single DELETE used by deleteAll. deleteAll acquires it and then releases it in a
     * finally block, so one compiled statement is reused across calls instead of being rebuilt
     * each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Stores __db and builds the adapters and the shared statement. No SQL runs here: each
     * createQuery text is only requested when an adapter or statement is first used, so
     * constructing the DAO is cheap and does not touch the database file.
     */
    public FileSearchDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileSearchResultEntity = new EntityInsertionAdapter<FileSearchResultEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL. An entity made with id 0 therefore
                // gives no explicit record_id, while id 42 is stored as 42. OR IGNORE skips a row
                // that breaks a constraint instead of throwing, so a duplicate insert leaves the
                // table unchanged.
                return "INSERT OR IGNORE INTO `file_search_result` (`record_id`,`node_id`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final FileSearchResultEntity entity) {
                // Parameter 1 fills record_id and parameter 2 fills node_id. The indexes follow
                // the column order in createQuery, so that text and these binds must change
                // together.
                statement.bindLong(1, entity.getId());
                // The node id goes to bindString with no null branch, unlike the nullable columns
                // of the other adapters. A search result therefore needs a non-null node id before
                // it is inserted.
                statement.bindString(2, entity.getNodeId());
            }
        };
        this.__insertionAdapterOfLocalNodeEntity = new EntityInsertionAdapter<LocalNodeEntity>(__db) {
            @Override
            public String createQuery() {
                // There are twenty-eight columns and twenty-eight placeholders, and parameter n
                // binds the nth column in this list. The embedded objects are flattened into
                // prefixed columns (client_data__, file_info__, thumbnails__). Any change to this
                // text means renumbering every bind call below and the matching read code in the
                // paging sources.
                return "INSERT OR IGNORE INTO `local_node` (`id`,`entry_type`,`name`,`parent_id`,`_links`,`created_at`,`updated_at`,`is_trashed`,`is_shared`,`is_my_own`,`share_id`,`is_explicitly_trashed`,`created_at_ordered`,`modified_at_ordered`,`is_for_deletion`,`open_time`,`client_data__created_at`,`client_data__modified_at`,`client_data__device_id`,`client_data__device_ref`,`file_info__id`,`file_info__size`,`file_info__mime`,`file_info__type`,`file_info__checksum`,`thumbnails__small`,`thumbnails__middle`,`thumbnails__preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalNodeEntity entity) {
                // Parameters 1 to 16 hold the node's own columns. Parameters 17 to 20, 21 to 25
                // and 26 to 28 hold the client data, file info and thumbnails groups, in that
                // order.
                statement.bindString(1, entity.getId());
                // The entry type is stored as its constant name, so DIR is written as the text DIR
                // and FILE as FILE. A null entry type makes the switch in __EntryType_enumToString
                // throw NullPointerException before anything is written.
                statement.bindString(2, __EntryType_enumToString(entity.getEntryType()));
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getParentId());
                // The Links object is serialized by the shared Converters. When fromLinks returns
                // null, _links is written as SQL NULL. The paging reads pass that NULL back into
                // toLinks as a null string.
                final String _tmp = __converters.fromLinks(entity.getLinks());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // created_at and updated_at are bound as plain longs with no null branch. These
                // are the columns the created-first and modified-first paging queries sort on.
                statement.bindLong(6, entity.getCreatedAt());
                statement.bindLong(7, entity.getUpdatedAt());
                // Booleans are stored as 1 or 0, and every reader below turns them back with a !=
                // 0 test. So true round-trips as 1 → true, and any other non-zero value read from
                // the table would also come back as true.
                final int _tmp_1 = entity.isTrashed() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isShared() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isMyOwn() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                // share_id is the only nullable plain column in this group. A NULL here means the
                // paging sources make no shared-link lookup for the node, and the kit's shared
                // link stays null.
                if (entity.getShareId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getShareId());
                }
                final int _tmp_4 = entity.isExplicitlyTrashed() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                // The ordered timestamps and open_time are bound as plain longs. The sorted
                // queries below do not order by these fields; they sort on created_at, updated_at,
                // size, type and name.
                statement.bindLong(13, entity.getCreatedAtOrdered());
                statement.bindLong(14, entity.getModifiedAtOrdered());
                final int _tmp_5 = entity.isForDeletion() ? 1 : 0;
                statement.bindLong(15, _tmp_5);
                statement.bindLong(16, entity.getOpenTime());
                // A null ClientDataEmb writes NULL into all four client_data__ columns. On read,
                // four NULLs rebuild a null ClientDataEmb, so null survives the round trip. A
                // non-null ClientDataEmb whose fields are all null also writes four NULLs, so it
                // reads back as null rather than as an empty object.
                final ClientDataEmb _tmpClientData = entity.getClientData();
                if (_tmpClientData != null) {
                    // getCreatedAt is tested for null before it reaches bindLong. Unboxing a null
                    // Long into the long parameter would throw NullPointerException, so each boxed
                    // field needs this branch.
                    if (_tmpClientData.getCreatedAt() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmpClientData.getCreatedAt());
                    }
                    if (_tmpClientData.getModifiedAt() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmpClientData.getModifiedAt());
                    }
                    if (_tmpClientData.getDeviceId() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpClientData.getDeviceId());
                    }
                    if (_tmpClientData.getDeviceRef() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpClientData.getDeviceRef());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                // Only the version id and the type have null branches here. Size goes straight to
                // bindLong, and mime and checksum go to bindString unchecked, so a present
                // FileInfoEmb is expected to carry a mime type and a checksum.
                final FileInfoEmb _tmpFileInfo = entity.getFileInfo();
                if (_tmpFileInfo != null) {
                    if (_tmpFileInfo.getCurrentVersionId() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpFileInfo.getCurrentVersionId());
                    }
                    statement.bindLong(22, _tmpFileInfo.getSize());
                    statement.bindString(23, _tmpFileInfo.getMime());
                    if (_tmpFileInfo.getType() == null) {
                        statement.bindNull(24);
                    } else {
                        // The file type is stored as its constant name through
                        // __Type_enumToString, so IMAGE is written as the text IMAGE. The
                        // type-sorted paging query orders on exactly this text.
                        statement.bindString(24, __Type_enumToString(_tmpFileInfo.getType()));
                    }
                    statement.bindString(25, _tmpFileInfo.getChecksum());
                } else {
                    // With no FileInfoEmb, all five file_info__ columns are NULL. The readers test
                    // for exactly this all-NULL case to rebuild a null FileInfoEmb, and the
                    // size-sorted query places such rows after every row that has a size.
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                // Thumbnails are all-or-nothing. A present ThumbnailsEmb binds its three strings
                // without null branches, and an absent one writes three NULLs, which the readers
                // turn back into a null ThumbnailsEmb.
                final ThumbnailsEmb _tmpThumbnails = entity.getThumbnails();
                if (_tmpThumbnails != null) {
                    statement.bindString(26, _tmpThumbnails.getSmall());
                    statement.bindString(27, _tmpThumbnails.getMiddle());
                    statement.bindString(28, _tmpThumbnails.getPreview());
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
            }
        };
        this.__updateAdapterOfLocalNodeEntity = new EntityDeletionOrUpdateAdapter<LocalNodeEntity>(__db) {
            @Override
            public String createQuery() {
                // SET lists the same twenty-eight columns in the same order as the insert, and a
                // 29th parameter feeds WHERE `id`. OR ABORT makes a constraint violation throw and
                // undo this statement's change. An id that matches no row updates nothing and
                // raises no error.
                return "UPDATE OR ABORT `local_node` SET `id` = ?,`entry_type` = ?,`name` = ?,`parent_id` = ?,`_links` = ?,`created_at` = ?,`updated_at` = ?,`is_trashed` = ?,`is_shared` = ?,`is_my_own` = ?,`share_id` = ?,`is_explicitly_trashed` = ?,`created_at_ordered` = ?,`modified_at_ordered` = ?,`is_for_deletion` = ?,`open_time` = ?,`client_data__created_at` = ?,`client_data__modified_at` = ?,`client_data__device_id` = ?,`client_data__device_ref` = ?,`file_info__id` = ?,`file_info__size` = ?,`file_info__mime` = ?,`file_info__type` = ?,`file_info__checksum` = ?,`thumbnails__small` = ?,`thumbnails__middle` = ?,`thumbnails__preview` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalNodeEntity entity) {
                // Parameters 1 to 28 are bound exactly as in the insert adapter, including the
                // rules that turn booleans into 1 and 0 and absent embedded objects into NULLs.
                statement.bindString(1, entity.getId());
                statement.bindString(2, __EntryType_enumToString(entity.getEntryType()));
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getParentId());
                final String _tmp = __converters.fromLinks(entity.getLinks());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindLong(6, entity.getCreatedAt());
                statement.bindLong(7, entity.getUpdatedAt());
                final int _tmp_1 = entity.isTrashed() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isShared() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isMyOwn() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                if (entity.getShareId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getShareId());
                }
                final int _tmp_4 = entity.isExplicitlyTrashed() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                statement.bindLong(13, entity.getCreatedAtOrdered());
                statement.bindLong(14, entity.getModifiedAtOrdered());
                final int _tmp_5 = entity.isForDeletion() ? 1 : 0;
                statement.bindLong(15, _tmp_5);
                statement.bindLong(16, entity.getOpenTime());
                final ClientDataEmb _tmpClientData = entity.getClientData();
                if (_tmpClientData != null) {
                    if (_tmpClientData.getCreatedAt() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmpClientData.getCreatedAt());
                    }
                    if (_tmpClientData.getModifiedAt() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmpClientData.getModifiedAt());
                    }
                    if (_tmpClientData.getDeviceId() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpClientData.getDeviceId());
                    }
                    if (_tmpClientData.getDeviceRef() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpClientData.getDeviceRef());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                final FileInfoEmb _tmpFileInfo = entity.getFileInfo();
                if (_tmpFileInfo != null) {
                    if (_tmpFileInfo.getCurrentVersionId() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpFileInfo.getCurrentVersionId());
                    }
                    statement.bindLong(22, _tmpFileInfo.getSize());
                    statement.bindString(23, _tmpFileInfo.getMime());
                    if (_tmpFileInfo.getType() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, __Type_enumToString(_tmpFileInfo.getType()));
                    }
                    statement.bindString(25, _tmpFileInfo.getChecksum());
                } else {
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                final ThumbnailsEmb _tmpThumbnails = entity.getThumbnails();
                if (_tmpThumbnails != null) {
                    statement.bindString(26, _tmpThumbnails.getSmall());
                    statement.bindString(27, _tmpThumbnails.getMiddle());
                    statement.bindString(28, _tmpThumbnails.getPreview());
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                // The 29th parameter matches the row by the entity's own id, and parameter 1 sets
                // id to that same value. An update therefore always targets and keeps the same
                // key; giving a node a new id means inserting a new row.
                statement.bindString(29, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of file_search_result is removed. The
                // local_node rows those results point at are left in place; only the hit list is
                // cleared.
                final String _query = "DELETE FROM file_search_result";
                return _query;
            }
        };
    }

    @Override
    public Object addFileSearchResult(final FileSearchResultEntity fileSearchResult,
            final kotlin.coroutines.Continuation<? super Long> $completion) {
        // The true argument asks CoroutinesRoom to run the callable as a transaction on Room's
        // executor, and the caller suspends until it finishes. The method returns Object because a
        // Kotlin suspend function compiles to a form that can hand back either the result or a
        // suspension marker.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the transaction back. The exception then reaches the
                // suspended caller.
                __db.beginTransaction();
                try {
                    // insertAndReturnId returns the new row id, or -1 when OR IGNORE skipped the
                    // row, for example because a constraint rejected the values. Callers can test
                    // for -1 to tell a fresh hit from an ignored one.
                    final Long _result = __insertionAdapterOfFileSearchResultEntity.insertAndReturnId(fileSearchResult);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object addOrUpdateNode(final LocalNodeEntity node,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Runs the interface's default addOrUpdateNode body inside withTransaction. Database work
        // that body does through this DAO on the same coroutine belongs to that one transaction
        // and commits or rolls back as a whole. The raw Continuation cast bridges Kotlin's typed
        // lambda to the Java call.
        return androidx.room.RoomDatabaseKt.withTransaction(__db,
                _continuation -> FileSearchDao.DefaultImpls.addOrUpdateNode(this, node, (kotlin.coroutines.Continuation) _continuation),
                $completion);
    }

    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Runs on Room's transaction executor like the other writes. It returns kotlin.Unit
        // because the Kotlin declaration returns nothing but a suspend function still needs a
        // completion value.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The compiled DELETE is shared, so acquire must be matched by release. The outer
                // finally releases it even when the delete or the transaction throws, and the next
                // deleteAll can then reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete reports how many rows were removed, but the count is
                        // discarded. An empty table simply deletes zero rows and commits.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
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
    public PagingSource<Integer, LocalNodeKit> getFileSearchResult() {
        // The page contains local_node rows that are not trashed and whose id appears in
        // file_search_result. A hit whose node is trashed, or whose node has no local_node row, is
        // left out. There is no ORDER BY, so rows come in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result)";
        // Zero bind arguments, since the query takes no parameters. The same acquired statement is
        // handed to the paging source, which then runs it for each page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The seven table names are every table a page reads. local_node and file_search_result
        // come from the main query, and the other five are read by the relation fetches in
        // convertRows. A relation added to the kit would bring another table into this list.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                // Column positions are looked up once per page by name rather than hard-coded,
                // because SELECT * follows the table's declared column order. A missing column
                // makes getColumnIndexOrThrow throw here, before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                // The client_data__ and file_info__ prefixes separate the embedded fields from the
                // node's own created_at, modified and id columns. This is why
                // _cursorIndexOfcreatedAt and _cursorIndexOfCreatedAt are different positions.
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // Five maps hold String keys: upload, download, offline and cache are keyed by
                // node id, and shared link by share_id. Every key starts with a null value. The
                // fetch helpers replace that value with an entity, and a key with no matching row
                // keeps null.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    // The shared-link key is taken only from a non-null share_id. A node without a
                    // share therefore adds nothing to that map, and a page whose nodes are all
                    // unshared makes the shared-link fetch return without querying.
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        // Two nodes with the same share_id add one key, because ArrayMap keeps
                        // keys unique. Both kits then receive the same SharedLinkEntity object.
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // Moving to position -1 places the cursor before the first row, so the next
                // moveToNext lands on row 0 again. Without this step the second loop would start
                // at the end and return an empty list.
                cursor.moveToPosition(-1);
                // The five fetches run one after another on the calling thread, each against its
                // own map. They must finish before the second loop, because that loop only reads
                // values the fetches have stored.
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                // The list is sized to the cursor's row count, and the loop below adds exactly one
                // kit per row.
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    // The id is read without a null check, so the node is expected to have a
                    // non-null id, which it has because it matched a node_id in the subquery.
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    // The stored name is matched case by case. FILE and DIR convert; any other
                    // text, such as file, throws IllegalArgumentException and fails the whole page
                    // load.
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    // toLinks receives null when _links is SQL NULL. Whatever it returns is passed
                    // to LocalNodeEntity unchanged, so a node may carry null Links, unlike a
                    // shared link, where null is rejected.
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    // Zero maps to false and any other stored value to true. This matches the 1/0
                    // written by the adapters.
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    // ClientDataEmb is built only when at least one of its four columns is
                    // non-null. For example, client_data__created_at 5 with the rest NULL gives
                    // ClientDataEmb(5, null, null, null), and four NULLs give a null
                    // ClientDataEmb.
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    // FileInfoEmb is built if any of its five columns holds a value, and it is
                    // null only when all five are NULL. This mirrors the insert adapter, which
                    // writes five NULLs for an absent FileInfoEmb.
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        // Only the type has a null branch inside the file info. A non-null type
                        // string goes through __Type_stringToEnum and must be one of the
                        // twenty-three stored names, or the page fails.
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    // ThumbnailsEmb is null only when all three thumbnail columns are NULL.
                    // Otherwise each string is read as stored and handed to the constructor.
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    // LocalNodeEntity's constructor takes the embedded objects right after the
                    // explicitly-trashed flag, and the ordered timestamps after them. This is not
                    // the column order, so the arguments here follow the constructor, not the
                    // cursor indexes.
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    // The value for this node id is the FileUploadEntity stored by the fetch, or
                    // null when no file_upload row has that node_id. The cast is unchecked because
                    // the maps are raw ArrayMaps.
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    // A null share_id yields a null shared link without touching the map. A
                    // non-null share_id whose shared_link row is missing also yields null, because
                    // its map value was never replaced.
                    if (_tmpKey_9 != null) {
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    // The kit pairs the node with its five optional relations. Any relation may be
                    // null, but the node itself is always present.
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                // There is one kit per cursor row, in cursor order, so the page keeps whatever
                // order the query produced.
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, LocalNodeKit> getFileSearchResultCreatedDescDirFirst() {
        // entry_type holds the texts DIR and FILE, and D sorts before F, so directories come
        // before files. Within each group the larger created_at comes first, so 300 precedes 200.
        // Rows tied on both keys have no fixed order between them.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result) \n        ORDER BY entry_type ASC, created_at DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same seven tables as the unsorted query. Only the ORDER BY differs, so a page
        // built here holds the same kits in a different sequence.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                // The sort columns are not read specially; entry_type and created_at are parsed
                // like any other column, and the order comes from SQLite alone.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // The maps are created fresh inside convertRows, so nothing carries over from one
                // page to the next. Each page issues its own relation queries for its own keys.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        // A share_id shared by several nodes on this page becomes a single key, so
                        // the shared_link query binds it once.
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // The rewind resets position only. The column indexes found above stay valid for
                // the second pass.
                cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                // Built after every fetch has finished, so an error in any relation query fails
                // the page before any kit is made.
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    // An entry_type outside FILE and DIR throws here. Because directory-first
                    // ordering relies on the DIR and FILE texts, any other value would sort
                    // unexpectedly in SQL and also fail to convert here.
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    // share_id is read a second time for the node itself. The kit keeps the raw id
                    // in LocalNodeEntity even when no shared_link row exists for it.
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    // A node whose client data was written as all NULLs comes back with null
                    // client data, so callers must handle null even if they stored a non-null
                    // object with every field null.
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    // A file row that has at least a size, mime or checksum keeps a FileInfoEmb
                    // even when its version id and type are NULL. Those two fields then arrive as
                    // null inside the object.
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    // The node is assembled before any relation lookup, so a bad relation never
                    // changes how the node itself is read.
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    // A node without an upload record gets null here. Nodes and uploads are
                    // matched by equal node id strings only.
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_9 != null) {
                        // The shared link is looked up by share_id, not node id. Several kits can
                        // therefore point to one SharedLinkEntity.
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    // The constructor takes the upload, download, offline, cache and shared-link
                    // entities in the same order as the maps were filled.
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, LocalNodeKit> getFileSearchResultModifiedDescDirFirst() {
        // Directories come before files, and within each group the larger updated_at comes first.
        // For example, nodes updated at 50 and 90 appear as 90, then 50.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result) \n        ORDER BY entry_type ASC, updated_at DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation table list matches the other queries, even though only local_node and
        // file_search_result affect which rows and which order a page has.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                // If the table gains a column, SELECT * returns it and these lookups simply ignore
                // it. If a column listed here is renamed, getColumnIndexOrThrow throws and the
                // whole page fails.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // The map type is raw, so values are stored as Object and cast on lookup in the
                // second loop. A wrong entity type would surface there as ClassCastException.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    // The file cache and offline info maps are filled during this same first pass
                    // over the rows.
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // All keys are known once the first pass ends. The rewind lets the same rows be
                // read again for building kits, without running the main query a second time.
                cursor.moveToPosition(-1);
                // Upload rows are fetched with every node id of the page at once. A page of three
                // nodes binds three ids in one IN query.
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    // Entry types are converted per row. One unknown value anywhere on the page
                    // throws, and none of the kits are returned.
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    // updated_at is the node's own column. client_data__modified_at is a separate
                    // embedded field and does not affect this ordering.
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    // The all-NULL test for client data uses && across the four columns, so one
                    // non-null column is enough to produce an object.
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    // The embedded file info has five columns, including file_info__id, which is
                    // distinct from the node's id. The two are read through separate indexes.
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    // The ordered timestamps come from created_at_ordered and modified_at_ordered.
                    // These are stored columns, not the sort keys of this query.
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    // A kit is built even when the upload map holds null for this key. The absence
                    // of a relation is never an error.
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_9 != null) {
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    // The kits are collected in cursor order, so the list follows the query's
                    // ORDER BY.
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, LocalNodeKit> getFileSearchResultSizeDescDirFirst() {
        // Directories come first, then larger file_info__size values within each group. SQLite
        // treats NULL as smaller than any value, so in DESC order rows with no size come last in
        // their group. For example, file sizes 10, NULL, 5 are listed as 10, 5, NULL.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result) \n        ORDER BY entry_type ASC, file_info__size DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same table list and the same row conversion as the other sorted queries. Only
        // the size ordering sets this source apart.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                // The index for file_info__size is looked up here as well, but the sort itself is
                // done in SQL, not in this conversion.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // The relation maps start empty for every page. A page with no rows leaves all
                // five empty, and each fetch helper returns at once without a query.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    // Offline info and file cache use the same node-id keys as upload and
                    // download. They are filled in separate maps so that each relation query
                    // returns its own entity type.
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // The second pass reads each row from the start again, so the kits match the rows
                // that supplied the keys.
                cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                // Shared links are fetched last by share_id, independently of the node-id maps.
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    // A directory whose file info was written as five NULLs reads back with null
                    // file info. In this query such rows sit at the end of their entry-type group.
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        // The size is read only inside the file-info branch. With no file info the
                        // node carries no size at all, rather than a zero.
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    // The lookup key is the node id read from this row, the same value that was
                    // used when the key was collected.
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_9 != null) {
                        // The shared-link lookup happens only for a non-null share_id.
                        // ArrayMap.get on a key that was never collected would also return null.
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    // One kit per row, in size order within each entry-type group.
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, LocalNodeKit> getFileSearchResultSortedByName() {
        // Directories come first, then names in ascending text order. Under SQLite's default
        // byte-wise collation, unless the column declares another collation, uppercase letters
        // sort before lowercase, so Zeta precedes alpha.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result) \n        ORDER BY entry_type ASC, name ASC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same seven tables as the other paging sources. Renaming a node in local_node is a
        // change to one of the listed tables.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                // Name columns are read as text. The ordering already applied in SQL is kept
                // because the conversion preserves row order.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // Each map lives only for this page's conversion. The fetch helpers fill them in
                // place, and they are discarded once the kits are built.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    // The offline-info and cache maps receive their keys in this first pass,
                    // before any relation query runs.
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // The fetches below need the full key set, so every row has to be visited once
                // before kits can be built, and the cursor has to be rewound for the second visit.
                cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                // The capacity comes from the rewound cursor's row count, the same count the first
                // pass walked.
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    // The name is read without a null check. The insert adapter also binds it
                    // unchecked, so a stored node always has a name.
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    // The Links value here may be null. Callers of these pages must tolerate a
                    // node with no links.
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    // The four client_data__ columns are tested together. A single NULL among them
                    // still builds an object, with that field null.
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    // The node is created from the values just read. The kit does not re-check
                    // is_trashed, because the query already excluded trashed rows.
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    // Downloads are keyed by node id like uploads. A node with both an upload and
                    // a download record gets both in its kit.
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_9 != null) {
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    // The kit is complete at this point. Its relations come from the maps filled
                    // before the loop, not from extra queries per row.
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                // The list holds one kit per row in name order within each entry type. A page of
                // zero rows returns an empty list.
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, LocalNodeKit> getFileSearchResultTypeAscDirFirst() {
        // Sorts by entry type, then by the stored file-type name, then by name. In ascending order
        // SQLite puts NULL first, so within a group entries with no type come before ARCHIVE, and
        // ARCHIVE comes before IMAGE. Nodes with the same type are ordered by name.
        final String _sql = "SELECT * FROM local_node WHERE is_trashed = 0 AND id IN (SELECT node_id FROM file_search_result) \n        ORDER BY entry_type ASC, file_info__type ASC, name ASC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Shares the table list and conversion of the other paging sources. Only the three-key
        // ORDER BY sets this one apart.
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node", "file_search_result") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor cursor = RewindableCursor.copyOf(compatCursor);
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                final int _cursorIndexOfTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
                final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
                final int _cursorIndexOfMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
                final int _cursorIndexOfExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
                final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
                final int _cursorIndexOfcreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
                final int _cursorIndexOfmodifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
                final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
                final int _cursorIndexOfdeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
                final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
                // The type column read here holds the enum name that the ORDER BY compared as
                // text.
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
                final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
                final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
                final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
                // The five maps are the only state shared between the key pass, the fetches and
                // the build pass of this page.
                final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionFileCache = new androidx.collection.ArrayMap();
                final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
                while (cursor.moveToNext()) {
                    // collect each row's id as a key for the relation maps
                    _collectionFileDownload.put(K_2.f(cursor, _cursorIndexOfId, _collectionFileUpload, null, _cursorIndexOfId), null);
                    // The cache and offline maps are keyed identically to the download and upload
                    // maps, one entry per distinct node id on the page.
                    _collectionFileCache.put(K_2.f(cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey_4;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_4 != null) {
                        _collectionSharedLink.put(_tmpKey_4, null);
                    }
                }
                // Rewinding reuses the copied page instead of running the query again, so both
                // passes see exactly the same rows.
                cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionFileCache);
                // Shared links are fetched last. The order of the five fetches does not matter,
                // because each touches only its own map.
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final LocalNodeKit _item;
                    final LocalNodeEntity _tmpLocalNode;
                    final String _tmpId;
                    _tmpId = cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType;
                    _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId;
                    _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfLinks);
                    }
                    _tmpLinks = __converters.toLinks(_tmp);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpTrashed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfTrashed);
                    _tmpTrashed = _tmp_1 != 0;
                    final boolean _tmpShared;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfShared);
                    _tmpShared = _tmp_2 != 0;
                    final boolean _tmpMyOwn;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfMyOwn);
                    _tmpMyOwn = _tmp_3 != 0;
                    final String _tmpShareId;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpShareId = null;
                    } else {
                        _tmpShareId = cursor.getString(_cursorIndexOfShareId);
                    }
                    final boolean _tmpExplicitlyTrashed;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfExplicitlyTrashed);
                    _tmpExplicitlyTrashed = _tmp_4 != 0;
                    final long _tmpCreatedAtOrdered;
                    _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered;
                    _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpForDeletion;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfForDeletion);
                    _tmpForDeletion = _tmp_5 != 0;
                    final long _tmpOpenTime;
                    _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    if (!(cursor.isNull(_cursorIndexOfcreatedAt) && cursor.isNull(_cursorIndexOfmodifiedAt) && cursor.isNull(_cursorIndexOfdeviceId) && cursor.isNull(_cursorIndexOfdeviceRef))) {
                        final Long _tmpCreatedAt_1;
                        if (cursor.isNull(_cursorIndexOfcreatedAt)) {
                            _tmpCreatedAt_1 = null;
                        } else {
                            _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfcreatedAt);
                        }
                        final Long _tmpModifiedAt;
                        if (cursor.isNull(_cursorIndexOfmodifiedAt)) {
                            _tmpModifiedAt = null;
                        } else {
                            _tmpModifiedAt = cursor.getLong(_cursorIndexOfmodifiedAt);
                        }
                        final String _tmpDeviceId;
                        if (cursor.isNull(_cursorIndexOfdeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfdeviceId);
                        }
                        final String _tmpDeviceRef;
                        if (cursor.isNull(_cursorIndexOfdeviceRef)) {
                            _tmpDeviceRef = null;
                        } else {
                            _tmpDeviceRef = cursor.getString(_cursorIndexOfdeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
                    } else {
                        _tmpClientData = null;
                    }
                    final FileInfoEmb _tmpFileInfo;
                    if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfSize) && cursor.isNull(_cursorIndexOfMime) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfChecksum))) {
                        final String _tmpId_1;
                        if (cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
                        }
                        final long _tmpSize;
                        _tmpSize = cursor.getLong(_cursorIndexOfSize);
                        final String _tmpMime;
                        _tmpMime = cursor.getString(_cursorIndexOfMime);
                        final FileInfoEmb.Type _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // Type text converts through the same switch as the writes use, so any
                            // name that __Type_enumToString writes reads back as the same
                            // constant.
                            _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfType));
                        }
                        final String _tmpChecksum;
                        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                    } else {
                        _tmpFileInfo = null;
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (!(cursor.isNull(_cursorIndexOfSmall) && cursor.isNull(_cursorIndexOfMiddle) && cursor.isNull(_cursorIndexOfPreview))) {
                        final String _tmpSmall;
                        _tmpSmall = cursor.getString(_cursorIndexOfSmall);
                        final String _tmpMiddle;
                        _tmpMiddle = cursor.getString(_cursorIndexOfMiddle);
                        final String _tmpPreview;
                        _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                    } else {
                        _tmpThumbnails = null;
                    }
                    // Each row yields a fresh LocalNodeEntity, even when several rows share
                    // relation entities through the maps.
                    _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpTrashed,_tmpShared,_tmpMyOwn,_tmpShareId,_tmpExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpForDeletion,_tmpOpenTime);
                    final FileUploadEntity _tmpFileUploadEntity;
                    final String _tmpKey_5;
                    _tmpKey_5 = cursor.getString(_cursorIndexOfId);
                    _tmpFileUploadEntity = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
                    final FileDownloadEntity _tmpFileDownloadEntity;
                    final String _tmpKey_6;
                    _tmpKey_6 = cursor.getString(_cursorIndexOfId);
                    _tmpFileDownloadEntity = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
                    final OfflineInfoEntity _tmpOfflineInfoEntity;
                    final String _tmpKey_7;
                    _tmpKey_7 = cursor.getString(_cursorIndexOfId);
                    _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
                    final CacheEntity _tmpCacheEntity;
                    final String _tmpKey_8;
                    _tmpKey_8 = cursor.getString(_cursorIndexOfId);
                    _tmpCacheEntity = (CacheEntity) _collectionFileCache.get(_tmpKey_8);
                    final SharedLinkEntity _tmpSharedLinkEntity;
                    final String _tmpKey_9;
                    if (cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey_9 != null) {
                        // Only rows with a non-null share_id reach this lookup. They get the
                        // shared link stored under that id, or null.
                        _tmpSharedLinkEntity = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
                    } else {
                        _tmpSharedLinkEntity = null;
                    }
                    _item = new LocalNodeKit(_tmpLocalNode,_tmpFileUploadEntity,_tmpFileDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity);
                    _result.add(_item);
                }
                // Kits are ordered by entry type, then file type, then name, matching the SQL.
                return _result;
            }
        };
    }

    @Override
    public Object insert(final LocalNodeEntity node,
            final kotlin.coroutines.Continuation<? super Long> $completion) {
        // A suspend insert run as one transaction on Room's executor. The caller resumes with the
        // adapter's returned id.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // OR IGNORE applies here too. A row that violates a constraint, for example an
                    // id that is already stored, is skipped, and -1 is returned instead of an
                    // exception being thrown.
                    final Long _result = __insertionAdapterOfLocalNodeEntity.insertAndReturnId(node);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final LocalNodeEntity node,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // A suspend update run as one transaction. The caller resumes with kotlin.Unit once the
        // update has committed.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the node and runs the UPDATE. The number of rows changed is not
                    // returned to the caller, so an id with no row passes without notice.
                    __updateAdapterOfLocalNodeEntity.handle(node);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    private String __EntryType_enumToString(
            final LocalNodeEntity.EntryType _value) {
        // Switching on a null enum throws NullPointerException, so a node must carry an entry type
        // before it is bound.
        switch (_value) {
            case FILE: return "FILE";
            case DIR: return "DIR";
            // This default is reached only by a constant without a case. An EntryType constant
            // added later makes binding throw IllegalArgumentException until a case is written for
            // it.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    private LocalNodeEntity.EntryType __EntryType_stringToEnum(
            final String _value) {
        // The match is exact and case-sensitive: the text FILE converts, but file throws. A null
        // string makes the switch throw NullPointerException.
        switch (_value) {
            case "FILE": return LocalNodeEntity.EntryType.FILE;
            case "DIR": return LocalNodeEntity.EntryType.DIR;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private String __Type_enumToString(final FileInfoEmb.Type _value) {
        // Each constant is written as its own name, twenty-three cases in all. The type-sorted
        // query orders rows by these texts.
        switch (_value) {
            case APPLICATION: return "APPLICATION";
            case ARCHIVE: return "ARCHIVE";
            case AUDIO: return "AUDIO";
            case BINARY: return "BINARY";
            case CODE: return "CODE";
            case DATABASE: return "DATABASE";
            case DOCUMENT: return "DOCUMENT";
            case DOCUMENT_OFFICE: return "DOCUMENT_OFFICE";
            case DOCUMENT_TEXT: return "DOCUMENT_TEXT";
            case EBOOK: return "EBOOK";
            case EBOOK_ADOBE: return "EBOOK_ADOBE";
            case EMAIL_DATA: return "EMAIL_DATA";
            case FONT: return "FONT";
            case IMAGE: return "IMAGE";
            case INTERNET: return "INTERNET";
            case PRESENTATION: return "PRESENTATION";
            case PRESENTATION_OFFICE: return "PRESENTATION_OFFICE";
            case SETTING: return "SETTING";
            case SPREADSHEET: return "SPREADSHEET";
            case SPREADSHEET_OFFICE: return "SPREADSHEET_OFFICE";
            case SYSTEM: return "SYSTEM";
            case VECTOR: return "VECTOR";
            case VIDEO: return "VIDEO";
            // A FileInfoEmb.Type constant without a case here cannot be stored. Binding it throws,
            // and the whole insert or update transaction rolls back.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    private FileInfoEmb.Type __Type_stringToEnum(final String _value) {
        // This is the inverse of __Type_enumToString, with the same twenty-three names. It is used
        // both for file_info__type in local_node and for the type column of file_upload.
        switch (_value) {
            case "APPLICATION": return FileInfoEmb.Type.APPLICATION;
            case "ARCHIVE": return FileInfoEmb.Type.ARCHIVE;
            case "AUDIO": return FileInfoEmb.Type.AUDIO;
            case "BINARY": return FileInfoEmb.Type.BINARY;
            case "CODE": return FileInfoEmb.Type.CODE;
            case "DATABASE": return FileInfoEmb.Type.DATABASE;
            case "DOCUMENT": return FileInfoEmb.Type.DOCUMENT;
            case "DOCUMENT_OFFICE": return FileInfoEmb.Type.DOCUMENT_OFFICE;
            case "DOCUMENT_TEXT": return FileInfoEmb.Type.DOCUMENT_TEXT;
            case "EBOOK": return FileInfoEmb.Type.EBOOK;
            case "EBOOK_ADOBE": return FileInfoEmb.Type.EBOOK_ADOBE;
            case "EMAIL_DATA": return FileInfoEmb.Type.EMAIL_DATA;
            case "FONT": return FileInfoEmb.Type.FONT;
            case "IMAGE": return FileInfoEmb.Type.IMAGE;
            case "INTERNET": return FileInfoEmb.Type.INTERNET;
            case "PRESENTATION": return FileInfoEmb.Type.PRESENTATION;
            case "PRESENTATION_OFFICE": return FileInfoEmb.Type.PRESENTATION_OFFICE;
            case "SETTING": return FileInfoEmb.Type.SETTING;
            case "SPREADSHEET": return FileInfoEmb.Type.SPREADSHEET;
            case "SPREADSHEET_OFFICE": return FileInfoEmb.Type.SPREADSHEET_OFFICE;
            case "SYSTEM": return FileInfoEmb.Type.SYSTEM;
            case "VECTOR": return FileInfoEmb.Type.VECTOR;
            case "VIDEO": return FileInfoEmb.Type.VIDEO;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Fills _map's values with the file_upload row whose node_id equals each key; the keys are
     * node ids collected by convertRows. One call runs one IN query for up to 999 keys. A key
     * keeps a null value when no row matches.
     */
    private void __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(
            final androidx.collection.ArrayMap _map) {
        // The key set is a view of the map. The binding loop below walks it in the map's own
        // order, so parameter i receives the ith key.
        final java.util.Set __mapKeySet = _map.keySet();
        final SimpleArrayMap __keyMap = _map;
        // An empty map means a page with no rows, or no keys for this relation. The method returns
        // before building any SQL, so no query with an empty IN list is ever run.
        if (__keyMap.isEmpty()) {
            return;
        }
        // 999 is SQLite's classic limit on bound parameters per statement, and each key below
        // takes one parameter. Above that size the map goes through RelationUtil.recursiveFetchArrayMap, whose callback
        // re-enters this method with each _chunk. The early return means an IN list with more than
        // 999 placeholders is never built here.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, _chunk -> {
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity((androidx.collection.ArrayMap) _chunk);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        // The SELECT lists sixteen columns in a fixed order. The hard-coded indexes 0 to 15 below
        // depend on exactly this order.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `node_id`,`user_id`,`name`,`parent_id`,`path`,`uri`,`mime`,`type`,`file_length`,`taken_at`,`modified_at`,`proxy_upload_id`,`is_new_file_version`,`upload_status`,`upload_progress`,`work_id` FROM `file_upload` WHERE `node_id` IN (");
        final int _inputSize = __keyMap.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        // One argument per key. For example, three node ids give _argCount 3, and they are bound
        // at parameters 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Object _item : __mapKeySet) {
            // Keys are cast to String, so a non-String key put into the map would throw
            // ClassCastException here.
            _stmt.bindString(_argIndex, (String) _item);
            _argIndex++;
        }
        // The false argument asks DBUtil not to copy the cursor. The rows are read directly and
        // the cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // If node_id is missing from the result, every map value stays null and the method
            // returns early. The finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the SELECT text, not a name lookup. Reordering that column
            // list without updating them would read the wrong fields.
            final int _cursorIndexOfNodeId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfParentId = 3;
            final int _cursorIndexOfPath = 4;
            final int _cursorIndexOfUri = 5;
            final int _cursorIndexOfMime = 6;
            final int _cursorIndexOfType = 7;
            final int _cursorIndexOfFileLength = 8;
            final int _cursorIndexOfTakenAt = 9;
            final int _cursorIndexOfModifiedAt = 10;
            final int _cursorIndexOfProxyUploadId = 11;
            final int _cursorIndexOfIsNewFileVersion = 12;
            final int _cursorIndexOfUploadStatus = 13;
            final int _cursorIndexOfUploadProgress = 14;
            final int _cursorIndexOfWorkId = 15;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only rows whose key is in this map become entities. A row for an id outside the
                // current chunk or page is ignored.
                if (_map.containsKey(_tmpKey)) {
                    final FileUploadEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final Long _tmpUserId;
                    // The user id and other nullable columns are checked with isNull before
                    // reading. This keeps SQL NULL as Java null instead of reading it as a number.
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final String _tmpUri;
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    final String _tmpMime;
                    _tmpMime = _cursor.getString(_cursorIndexOfMime);
                    final FileInfoEmb.Type _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        // The upload's file type uses the same converter as local_node, so the
                        // same twenty-three names are accepted.
                        _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                    }
                    final Long _tmpFileLength;
                    if (_cursor.isNull(_cursorIndexOfFileLength)) {
                        _tmpFileLength = null;
                    } else {
                        _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                    }
                    final long _tmpTakenAt;
                    _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                    final long _tmpModifiedAt;
                    _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                    final String _tmpProxyUploadId;
                    if (_cursor.isNull(_cursorIndexOfProxyUploadId)) {
                        _tmpProxyUploadId = null;
                    } else {
                        _tmpProxyUploadId = _cursor.getString(_cursorIndexOfProxyUploadId);
                    }
                    final boolean _tmpIsNewFileVersion;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsNewFileVersion);
                    _tmpIsNewFileVersion = _tmp != 0;
                    final FileUploadEntity.UploadStatus _tmpUploadStatus;
                    // The upload status must be PENDING, UPLOADING, DONE, ERROR or INTERRUPTED.
                    // Any other text throws and fails the page that asked for this relation.
                    _tmpUploadStatus = __UploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
                    final int _tmpUploadProgress;
                    _tmpUploadProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
                    final String _tmpWorkId;
                    if (_cursor.isNull(_cursorIndexOfWorkId)) {
                        _tmpWorkId = null;
                    } else {
                        _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
                    }
                    _item_1 = new FileUploadEntity(_tmpNodeId,_tmpUserId,_tmpName,_tmpParentId,_tmpPath,_tmpUri,_tmpMime,_tmpType,_tmpFileLength,_tmpTakenAt,_tmpModifiedAt,_tmpProxyUploadId,_tmpIsNewFileVersion,_tmpUploadStatus,_tmpUploadProgress,_tmpWorkId);
                    // put replaces the null placeholder. If two file_upload rows share a node_id,
                    // the later row read overwrites the earlier one, so the kit holds one upload
                    // per node.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed even after an early return or an exception during parsing.
            _cursor.close();
        }
    }

    /**
     * Fills _map with file_download rows keyed by node_id, following the same steps as the upload
     * fetch: skip when empty, recurse in chunks above 999 keys, and otherwise run one IN query and
     * parse by fixed index.
     */
    private void __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(
            final androidx.collection.ArrayMap _map) {
        final java.util.Set __mapKeySet = _map.keySet();
        final SimpleArrayMap __keyMap = _map;
        if (__keyMap.isEmpty()) {
            return;
        }
        // When the map holds over 999 keys it goes through RelationUtil.recursiveFetchArrayMap,
        // which calls this method again with each chunk. No single query is built with more than
        // 999 keys.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, _chunk -> {
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity((androidx.collection.ArrayMap) _chunk);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        // Eleven columns, whose order fixes indexes 0 to 10 below.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `node_id`,`name`,`folder_uri`,`taken_at`,`modified_at`,`download_status`,`is_need_scan`,`remove_after_complete`,`priority`,`download_progress`,`download_type` FROM `file_download` WHERE `node_id` IN (");
        final int _inputSize = __keyMap.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Object _item : __mapKeySet) {
            _stmt.bindString(_argIndex, (String) _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key column is looked up by name even though it is also at index 0. A result
            // without node_id leaves all values null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfNodeId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfFolderUri = 2;
            final int _cursorIndexOfTakenAt = 3;
            final int _cursorIndexOfModifiedAt = 4;
            final int _cursorIndexOfDownloadStatus = 5;
            final int _cursorIndexOfIsNeedScan = 6;
            final int _cursorIndexOfRemoveAfterComplete = 7;
            final int _cursorIndexOfPriority = 8;
            final int _cursorIndexOfDownloadProgress = 9;
            final int _cursorIndexOfDownloadType = 10;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final FileDownloadEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpFolderUri;
                    _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri);
                    final long _tmpTakenAt;
                    _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                    final long _tmpModifiedAt;
                    _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                    final FileDownloadEntity.DownloadStatus _tmpDownloadStatus;
                    // Download status accepts PENDING, DOWNLOADING, DONE, ERROR and INTERRUPTED.
                    // Any other stored text throws IllegalArgumentException.
                    _tmpDownloadStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                    final boolean _tmpIsNeedScan;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsNeedScan);
                    _tmpIsNeedScan = _tmp != 0;
                    final boolean _tmpRemoveAfterComplete;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                    _tmpRemoveAfterComplete = _tmp_1 != 0;
                    final FileDownloadEntity.Priority _tmpPriority;
                    // Priority is NORMAL or HIGH. A NULL here would make the String switch in
                    // __Priority_stringToEnum throw NullPointerException.
                    _tmpPriority = __Priority_stringToEnum(_cursor.getString(_cursorIndexOfPriority));
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    final FileDownloadEntity.DownloadType _tmpDownloadType;
                    // Download type must be one of five stored names, checked by
                    // __DownloadType_stringToEnum.
                    _tmpDownloadType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType));
                    _item_1 = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpDownloadProgress,_tmpDownloadType);
                    // The fetched entity replaces the null placeholder for that node id. A node id
                    // with no download row keeps null.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills _map with offline_info rows keyed by node_id. It uses the same empty check, chunking
     * over 999 keys, and single IN query as the other fetch helpers.
     */
    private void __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(
            final androidx.collection.ArrayMap _map) {
        final java.util.Set __mapKeySet = _map.keySet();
        final SimpleArrayMap __keyMap = _map;
        if (__keyMap.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, _chunk -> {
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity((androidx.collection.ArrayMap) _chunk);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        // Three columns at fixed indexes 0, 1 and 2.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `node_id`,`file_uri`,`state` FROM `offline_info` WHERE `node_id` IN (");
        final int _inputSize = __keyMap.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Object _item : __mapKeySet) {
            _stmt.bindString(_argIndex, (String) _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // A missing node_id column means no offline data is attached, and the page is still
            // built.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfNodeId = 0;
            final int _cursorIndexOfFileUri = 1;
            final int _cursorIndexOfState = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final OfflineInfoEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final String _tmpFileUri;
                    // The file URI may be NULL and stays null in the entity.
                    if (_cursor.isNull(_cursorIndexOfFileUri)) {
                        _tmpFileUri = null;
                    } else {
                        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                    }
                    final OfflineInfoEntity.FileOfflineState _tmpState;
                    // The state must be one of six stored names, from AVAILABLE to NOT_AVAILABLE.
                    // An unknown name throws.
                    _tmpState = __FileOfflineState_stringToEnum(_cursor.getString(_cursorIndexOfState));
                    _item_1 = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpState);
                    // The last offline_info row read for a node id is the one kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills _map with file_cache rows keyed by node_id, using the same empty check, chunking and
     * IN-query pattern as the other fetch helpers.
     */
    private void __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(
            final androidx.collection.ArrayMap _map) {
        final java.util.Set __mapKeySet = _map.keySet();
        final SimpleArrayMap __keyMap = _map;
        if (__keyMap.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, _chunk -> {
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity((androidx.collection.ArrayMap) _chunk);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        // Four columns whose order fixes indexes 0 to 3.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `node_id`,`local_path`,`version`,`cache_type` FROM `file_cache` WHERE `node_id` IN (");
        final int _inputSize = __keyMap.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Object _item : __mapKeySet) {
            _stmt.bindString(_argIndex, (String) _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfNodeId = 0;
            final int _cursorIndexOfLocalPath = 1;
            final int _cursorIndexOfVersion = 2;
            final int _cursorIndexOfCacheType = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only keys requested by this call are filled, which matters when the map was
                // split into chunks.
                if (_map.containsKey(_tmpKey)) {
                    final CacheEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final String _tmpLocalPath;
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                    final String _tmpVersion;
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    final CacheType _tmpCacheType;
                    // The cache type must be UNSPECIFIC, OPEN_WITH or EXPORT. Any other text
                    // throws.
                    _tmpCacheType = __CacheType_stringToEnum(_cursor.getString(_cursorIndexOfCacheType));
                    _item_1 = new CacheEntity(_tmpNodeId,_tmpLocalPath,_tmpVersion,_tmpCacheType);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills _map with shared_link rows. Unlike the other helpers, the keys are share ids matched
     * against shared_link's id column, not node ids.
     */
    private void __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(
            final androidx.collection.ArrayMap _map) {
        final java.util.Set __mapKeySet = _map.keySet();
        final SimpleArrayMap __keyMap = _map;
        if (__keyMap.isEmpty()) {
            return;
        }
        // The same 999-key limit applies here. A page only reaches it when more than 999 distinct
        // share ids appear among its rows.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, _chunk -> {
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity((androidx.collection.ArrayMap) _chunk);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        // The WHERE clause matches `id`. Each bound key is a share_id taken from local_node, and
        // node_id is selected only to fill the entity.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `node_id`,`id`,`access_type`,`created_at`,`updated_at`,`expires`,`permission`,`collaborators_count`,`public_link`,`_links`,`is_exist`,`is_my_own` FROM `shared_link` WHERE `id` IN (");
        final int _inputSize = __keyMap.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Object _item : __mapKeySet) {
            _stmt.bindString(_argIndex, (String) _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key index is looked up by id, which is also the key the maps were built with.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Twelve columns at fixed indexes 0 to 11, in the order of the SELECT text.
            final int _cursorIndexOfNodeId = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfAccessType = 2;
            final int _cursorIndexOfCreatedAt = 3;
            final int _cursorIndexOfUpdatedAt = 4;
            final int _cursorIndexOfExpires = 5;
            final int _cursorIndexOfPermission = 6;
            final int _cursorIndexOfCollaboratorsCount = 7;
            final int _cursorIndexOfPublicLink = 8;
            final int _cursorIndexOfLinks = 9;
            final int _cursorIndexOfIsExist = 10;
            final int _cursorIndexOfIsMyOwn = 11;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final SharedLinkEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpAccessType;
                    // Access type may be NULL. The other text columns, including the timestamps,
                    // expiry and permission, are read without a null branch.
                    if (_cursor.isNull(_cursorIndexOfAccessType)) {
                        _tmpAccessType = null;
                    } else {
                        _tmpAccessType = _cursor.getString(_cursorIndexOfAccessType);
                    }
                    final String _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                    final String _tmpUpdatedAt;
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                    final String _tmpExpires;
                    _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
                    final String _tmpPermission;
                    _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                    final Integer _tmpCollaboratorsCount;
                    // The collaborator count is a nullable Integer, so a NULL stays null instead
                    // of being read as a number.
                    if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                        _tmpCollaboratorsCount = null;
                    } else {
                        _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
                    }
                    final String _tmpPublicLink;
                    _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
                    final Links _tmpLinks;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfLinks);
                    }
                    // A shared link must have Links. If toLinks returns null,
                    // IllegalStateException is thrown and the whole page load fails, whereas a
                    // local_node row accepts null Links.
                    final Links _tmp_1 = __converters.toLinks(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
                    } else {
                        _tmpLinks = _tmp_1;
                    }
                    final boolean _tmpIsExist;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsExist);
                    // Both flags are stored as integers and read with the same != 0 rule as the
                    // node's own flags.
                    _tmpIsExist = _tmp_2 != 0;
                    final boolean _tmpIsMyOwn;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwn);
                    _tmpIsMyOwn = _tmp_3 != 0;
                    _item_1 = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
                    // Replaces the placeholder for this share id. Every node on the page with this
                    // share id gets this same entity.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private CacheType __CacheType_stringToEnum(final String _value) {
        switch (_value) {
            // The text is matched exactly against the three CacheType names, and any other value
            // throws.
            case "UNSPECIFIC": return CacheType.UNSPECIFIC;
            case "OPEN_WITH": return CacheType.OPEN_WITH;
            case "EXPORT": return CacheType.EXPORT;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private FileUploadEntity.UploadStatus __UploadStatus_stringToEnum(final String _value) {
        switch (_value) {
            // Upload statuses are stored as their constant names. Five are accepted.
            case "PENDING": return FileUploadEntity.UploadStatus.PENDING;
            case "UPLOADING": return FileUploadEntity.UploadStatus.UPLOADING;
            case "DONE": return FileUploadEntity.UploadStatus.DONE;
            case "ERROR": return FileUploadEntity.UploadStatus.ERROR;
            case "INTERRUPTED": return FileUploadEntity.UploadStatus.INTERRUPTED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private FileDownloadEntity.DownloadStatus __DownloadStatus_stringToEnum(final String _value) {
        switch (_value) {
            // The download status set differs from the upload set by DOWNLOADING in place of
            // UPLOADING.
            case "PENDING": return FileDownloadEntity.DownloadStatus.PENDING;
            case "DOWNLOADING": return FileDownloadEntity.DownloadStatus.DOWNLOADING;
            case "DONE": return FileDownloadEntity.DownloadStatus.DONE;
            case "ERROR": return FileDownloadEntity.DownloadStatus.ERROR;
            case "INTERRUPTED": return FileDownloadEntity.DownloadStatus.INTERRUPTED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private FileDownloadEntity.DownloadType __DownloadType_stringToEnum(final String _value) {
        switch (_value) {
            // Three of the five download types begin with CACHE_, and DOWNLOAD and OFFLINE are the
            // other two. Each is matched by its full name.
            case "DOWNLOAD": return FileDownloadEntity.DownloadType.DOWNLOAD;
            case "CACHE_OPEN_WITH": return FileDownloadEntity.DownloadType.CACHE_OPEN_WITH;
            case "CACHE_EXPORT": return FileDownloadEntity.DownloadType.CACHE_EXPORT;
            case "CACHE_UNSPECIFIC": return FileDownloadEntity.DownloadType.CACHE_UNSPECIFIC;
            case "OFFLINE": return FileDownloadEntity.DownloadType.OFFLINE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private FileDownloadEntity.Priority __Priority_stringToEnum(final String _value) {
        switch (_value) {
            // Only two priorities exist in storage. Any other text, including a lowercase one,
            // throws.
            case "NORMAL": return FileDownloadEntity.Priority.NORMAL;
            case "HIGH": return FileDownloadEntity.Priority.HIGH;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private OfflineInfoEntity.FileOfflineState __FileOfflineState_stringToEnum(final String _value) {
        switch (_value) {
            // There are six offline states. The string must match one of them exactly.
            case "AVAILABLE": return OfflineInfoEntity.FileOfflineState.AVAILABLE;
            case "PENDING": return OfflineInfoEntity.FileOfflineState.PENDING;
            case "DOWNLOADING": return OfflineInfoEntity.FileOfflineState.DOWNLOADING;
            case "UPLOADING": return OfflineInfoEntity.FileOfflineState.UPLOADING;
            case "ERROR": return OfflineInfoEntity.FileOfflineState.ERROR;
            case "NOT_AVAILABLE": return OfflineInfoEntity.FileOfflineState.NOT_AVAILABLE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * This DAO creates its own Converters instance, so no converter has to be supplied to it.
     */
    // Static bridges for FileSearchDaoDispatcher, one per relation fetch.
    public static kotlin.Unit fetchSharedLinkRelationsAsync(FileSearchDao_Impl impl, androidx.collection.ArrayMap map) {
        // Despite the name, the fetch runs on the calling thread and has finished before this
        // returns. The result is in the map, whose values are filled in place.
        impl.__fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(map);
        // kotlin.Unit.INSTANCE is returned so this method can stand where a Kotlin function
        // returning Unit is expected.
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit fetchFileCacheRelationsAsync(FileSearchDao_Impl impl, androidx.collection.ArrayMap map) {
        // Delegates to the private cache fetch, so a caller outside this class can fill a cache
        // map keyed by node ids.
        impl.__fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(map);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit fetchOfflineInfoRelationsAsync(FileSearchDao_Impl impl, androidx.collection.ArrayMap map) {
        // Fills an offline-info map keyed by node ids, through the same chunking rule as the
        // private helper.
        impl.__fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(map);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit fetchFileDownloadRelationsAsync(FileSearchDao_Impl impl, androidx.collection.ArrayMap map) {
        // Fills a download map. Keys without download rows keep their null values.
        impl.__fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(map);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit fetchFileUploadRelationsAsync(FileSearchDao_Impl impl, androidx.collection.ArrayMap map) {
        // Fills an upload map. The map must already hold its node-id keys, since only existing
        // keys are filled.
        impl.__fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(map);
        return kotlin.Unit.INSTANCE;
    }

    // Static bridge for the transaction body class of the DAOs (DaoCallbackAdapter).
    public static Object callAddOrUpdateNode(FileSearchDao_Impl impl, LocalNodeEntity node, kotlin.coroutines.Continuation $completion) {
        // Calls the default body directly, without the withTransaction wrapper that
        // addOrUpdateNode adds. Work done through this bridge is not wrapped in a transaction
        // here.
        return FileSearchDao.DefaultImpls.addOrUpdateNode(impl, node, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        // The returned empty list cannot be modified, because Collections.emptyList is immutable.
        return Collections.emptyList();
    }
}
