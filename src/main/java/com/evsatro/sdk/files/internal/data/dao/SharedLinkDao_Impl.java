/*
 * Persists shared-link records in the shared_link table and reads them back as SharedLinkEntity
 * objects, using Room's coroutine helpers so each suspend method runs its work on the database
 * executor. The constructor builds one insert adapter, two update adapters and five fixed
 * statements once; later calls reuse them. Every write method wraps its SQL in a transaction,
 * while the reads run outside one and map each cursor row column by column, turning the _links
 * text into a Links object through the shared Converters instance. The two mark methods set
 * is_exist to 0, and selectIdsForDeletion and deleteNonExistingSharedLinks act only on rows with
 * that flag, so the marks must run first for those two to see the rows.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;


import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SharedLinkDao_Impl implements SharedLinkDao {
  // Database that opens and ends the transactions used by every write here, and whose executors
  // run the callables handed to CoroutinesRoom.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE: a row that conflicts with an existing key is skipped
  // instead of raising an error, and its slot in the returned id list holds -1 rather than a row
  // id.
  private final EntityInsertionAdapter<SharedLinkEntity> __insertionAdapterOfSharedLinkEntity;

  // Update adapter using UPDATE OR REPLACE, used only by updateSharedLinks; on a uniqueness
  // conflict SQLite deletes the other conflicting row so the update still succeeds.
  private final EntityDeletionOrUpdateAdapter<SharedLinkEntity> __updateAdapterOfSharedLinkEntity;

  // Update adapter using UPDATE OR ABORT, used only by updateSharedLink; a uniqueness conflict
  // throws, which skips setTransactionSuccessful and rolls the transaction back.
  private final EntityDeletionOrUpdateAdapter<SharedLinkEntity> __updateAdapterOfSharedLinkEntity_1;

  // Prepared statement that flags links whose node is trashed; it is acquired and released around
  // each call so the compiled SQL can be reused.
  private final SharedSQLiteStatement __preparedStmtOfMarkSharedLinksNotExistForNotExistedNodes;

  private final SharedSQLiteStatement __preparedStmtOfMarkSharedWithMeNotExist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistingSharedLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSharedLinksForNonExistedNodes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSharedLinks;

  // Converts the Links value to and from the text kept in the _links column; the same instance
  // serves both the bind code and the cursor mapping.
  private final Converters __converters = new Converters();

  // Builds every adapter and fixed statement against the given database up front, so the SQL text
  // is defined once and shared by all calls.
  public SharedLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharedLinkEntity = new EntityInsertionAdapter<SharedLinkEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The twelve placeholders follow the column order listed here, and bind below must fill
        // indices 1 to 12 in exactly this order or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `shared_link` (`node_id`,`id`,`access_type`,`created_at`,`updated_at`,`expires`,`permission`,`collaborators_count`,`public_link`,`_links`,`is_exist`,`is_my_own`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SharedLinkEntity entity) {
        // node_id and id are bound with bindString and no null check, so the entity must supply
        // non-null values for them; the same holds for the dates, expires, permission and public
        // link below.
        statement.bindString(1, entity.getNodeId());
        statement.bindString(2, entity.getId());
        // access_type is the first nullable column: a null getter result is written as SQL NULL,
        // and the readers map NULL back to null.
        if (entity.getAccessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccessType());
        }
        statement.bindString(4, entity.getCreatedAt());
        statement.bindString(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getExpires());
        statement.bindString(7, entity.getPermission());
        // collaborators_count is a nullable Integer; null is stored as NULL, otherwise the value
        // is widened to a long, so for example 3 is stored as the integer 3.
        if (entity.getCollaboratorsCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCollaboratorsCount());
        }
        statement.bindString(9, entity.getPublicLink());
        // The Links value is serialised to text first; if the converter yields null, the column is
        // stored as NULL, although every reader later throws on such a row.
        final String _tmp = __converters.fromLinks(entity.getLinks());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any nonzero
        // value as true.
        final int _tmp_1 = entity.isExist() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.isMyOwn() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
      }
    };
    this.__updateAdapterOfSharedLinkEntity = new EntityDeletionOrUpdateAdapter<SharedLinkEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause matches on node_id, so node_id acts as the row key for updates; if no
        // row has that node_id, nothing changes and no row is inserted.
        return "UPDATE OR REPLACE `shared_link` SET `node_id` = ?,`id` = ?,`access_type` = ?,`created_at` = ?,`updated_at` = ?,`expires` = ?,`permission` = ?,`collaborators_count` = ?,`public_link` = ?,`_links` = ?,`is_exist` = ?,`is_my_own` = ? WHERE `node_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SharedLinkEntity entity) {
        statement.bindString(1, entity.getNodeId());
        statement.bindString(2, entity.getId());
        if (entity.getAccessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccessType());
        }
        statement.bindString(4, entity.getCreatedAt());
        statement.bindString(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getExpires());
        statement.bindString(7, entity.getPermission());
        if (entity.getCollaboratorsCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCollaboratorsCount());
        }
        statement.bindString(9, entity.getPublicLink());
        final String _tmp = __converters.fromLinks(entity.getLinks());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final int _tmp_1 = entity.isExist() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.isMyOwn() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // Index 13 fills the WHERE clause with the same node id that index 1 writes, so the
        // node_id of the matched row keeps its value.
        statement.bindString(13, entity.getNodeId());
      }
    };
    this.__updateAdapterOfSharedLinkEntity_1 = new EntityDeletionOrUpdateAdapter<SharedLinkEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list and binding as the REPLACE variant above; only the conflict clause
        // differs, so the two must be edited together.
        return "UPDATE OR ABORT `shared_link` SET `node_id` = ?,`id` = ?,`access_type` = ?,`created_at` = ?,`updated_at` = ?,`expires` = ?,`permission` = ?,`collaborators_count` = ?,`public_link` = ?,`_links` = ?,`is_exist` = ?,`is_my_own` = ? WHERE `node_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SharedLinkEntity entity) {
        statement.bindString(1, entity.getNodeId());
        statement.bindString(2, entity.getId());
        if (entity.getAccessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccessType());
        }
        statement.bindString(4, entity.getCreatedAt());
        statement.bindString(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getExpires());
        statement.bindString(7, entity.getPermission());
        if (entity.getCollaboratorsCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCollaboratorsCount());
        }
        statement.bindString(9, entity.getPublicLink());
        final String _tmp = __converters.fromLinks(entity.getLinks());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final int _tmp_1 = entity.isExist() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.isMyOwn() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        statement.bindString(13, entity.getNodeId());
      }
    };
    this.__preparedStmtOfMarkSharedLinksNotExistForNotExistedNodes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only links whose node_id appears in local_node with is_trashed = 1 are flagged; links
        // for nodes absent from local_node keep their current is_exist value.
        final String _query = "UPDATE shared_link SET is_exist = 0 WHERE node_id IN (SELECT node_id FROM local_node WHERE is_trashed = 1)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSharedWithMeNotExist = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags every link with is_my_own = 0 at once, whatever node it belongs to, so those rows
        // count as missing until something sets is_exist back to 1.
        final String _query = "UPDATE shared_link SET is_exist = 0 WHERE is_my_own = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonExistingSharedLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes exactly the rows that the mark statements set to is_exist = 0; any row never
        // marked stays in the table.
        final String _query = "DELETE FROM shared_link WHERE is_exist = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSharedLinksForNonExistedNodes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only links whose node exists in local_node and is not trashed: a node that is
        // trashed or absent from local_node loses its link, for example a link for node "a" goes
        // when "a" has is_trashed = 1 or no row.
        final String _query = "DELETE FROM shared_link WHERE node_id NOT IN (SELECT node_id FROM local_node WHERE is_trashed = 0)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSharedLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every shared link; local_node is not touched by this statement.
        final String _query = "DELETE FROM shared_link";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and returns one row id per entity in input order; if
  // any insert throws, none of the rows are kept.
  @Override
  public Object insertSharedLinks(final List<SharedLinkEntity> links,
      final Continuation<? super List<Long>> arg1) {
    // The true argument asks Room to run the callable on its transaction executor; the explicit
    // begin and end calls inside open the transaction that makes the batch atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only after every row is handled, so an exception
          // in the middle leaves endTransaction to roll back all the inserts.
          final List<Long> _result = __insertionAdapterOfSharedLinkEntity.insertAndReturnIdsList(links);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates one entity keyed by its node_id; a uniqueness conflict makes the update fail with an
  // exception instead of replacing the other row.
  @Override
  public Object updateSharedLink(final SharedLinkEntity sharedLinkEntity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSharedLinkEntity_1.handle(sharedLinkEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Applies each entity in the list as a separate UPDATE OR REPLACE inside one transaction, so
  // either all updates commit or, on an exception, none do.
  @Override
  public Object updateSharedLinks(final List<SharedLinkEntity> links,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSharedLinkEntity.handleMultiple(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Flags links of trashed nodes as not existing; the statement is acquired before the transaction
  // and released in the outer finally, so it is returned to its holder even when the update or
  // commit fails.
  @Override
  public Object markSharedLinksNotExistForNotExistedNodes(
      final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSharedLinksNotExistForNotExistedNodes.acquire();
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
          __preparedStmtOfMarkSharedLinksNotExistForNotExistedNodes.release(_stmt);
        }
      }
    }, arg0);
  }

  // Flags every link shared with the user, meaning rows with is_my_own = 0, as not existing,
  // leaving the user's own links unchanged.
  @Override
  public Object markSharedWithMeNotExist(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSharedWithMeNotExist.acquire();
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
          __preparedStmtOfMarkSharedWithMeNotExist.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes the rows currently flagged with is_exist = 0 in one transaction; rows flagged later
  // need another call.
  @Override
  public Object deleteNonExistingSharedLinks(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistingSharedLinks.acquire();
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
          __preparedStmtOfDeleteNonExistingSharedLinks.release(_stmt);
        }
      }
    }, arg0);
  }

  // Removes links whose node is trashed or missing from local_node, in one transaction, with the
  // same acquire and release order as the other fixed statements.
  @Override
  public Object deleteSharedLinksForNonExistedNodes(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedLinksForNonExistedNodes.acquire();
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
          __preparedStmtOfDeleteSharedLinksForNonExistedNodes.release(_stmt);
        }
      }
    }, arg0);
  }

  // Clears the shared_link table inside a transaction and returns Unit when done.
  @Override
  public Object deleteAllSharedLinks(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSharedLinks.acquire();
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
          __preparedStmtOfDeleteAllSharedLinks.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes rows from local_node, not from shared_link, whose share_id is in the given list; the
  // statement is compiled fresh on each call because its text depends on the list length.
  @Override
  public Object deleteLocalNodesWithShareIds(final List<String> shareIds,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM local_node WHERE share_id IN (");
        // completes the IN list for the given ids and yields the SQL text
        final String _sql = K_2.m(shareIds, _stringBuilder, ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Binding starts at index 1 and follows the list order, so the number of placeholders
        // written into the SQL must equal the list size; for ids ["a","b"] the values go to
        // indices 1 and 2.
        int _argIndex = 1;
        for (String _item : shareIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts; only the execution
        // runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes the shared links whose node_id is in the given list, building the IN list to match the
  // list length and binding each id in order.
  @Override
  public Object deleteSharedLinkForNodes(final List<String> nodeIds,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM shared_link WHERE node_id IN (");
        // completes the IN list for the given ids and yields the SQL text
        final String _sql = K_2.m(nodeIds, _stringBuilder, ")");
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
    }, arg1);
  }

  // Every step of the default implementation shares one transaction, so its deletes either all
  // commit or all roll back together.
  @Override
  public Object deleteSharedLinksAndLocalNodes(final Continuation<? super Unit> arg0) {
    // runs the interface's default implementation inside a transaction
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> SharedLinkDao.DefaultImpls.deleteSharedLinksAndLocalNodes(SharedLinkDao_Impl.this, __cont), arg0);
  }

  // Returns the id values of all rows flagged is_exist = 0; the false argument runs the query
  // outside a transaction, and the cancellation signal lets cancelling the coroutine stop the
  // query.
  @Override
  public Object selectIdsForDeletion(final Continuation<? super List<String>> arg0) {
    final String _sql = "SELECT id FROM shared_link WHERE is_exist = 0";
    // shared query pool; read but not used further
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column index 0 is the only column the query selects, namely id.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after one use, so each call to this method acquires its
          // own.
          _statement.release();
        }
      }
    }, arg0);
  }

  // Emits the full table, newest created_at first, and runs the query again whenever Room reports
  // a change to shared_link; created_at is bound as text, so the order is a plain text comparison
  // of the stored strings.
  @Override
  public Flow getSharedLinkEntityListFlow() {
    final String _sql = "\n"
            + "        SELECT shared_link.*\n"
            + "        FROM shared_link\n"
            + "        ORDER BY shared_link.created_at DESC\n"
            + "    ";
    // shared query pool; read but not used further
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shared_link"}, new Callable<List<SharedLinkEntity>>() {
      @Override
      @NonNull
      public List<SharedLinkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indices are looked up by column name once per query rather than per row; each index is
          // then reused for every row in the loop.
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndex(_cursor, "node_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "access_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndex(_cursor, "expires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndex(_cursor, "permission");
          final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndex(_cursor, "collaborators_count");
          final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndex(_cursor, "public_link");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
          final int _cursorIndexOfIsExist = CursorUtil.getColumnIndex(_cursor, "is_exist");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
          // The list is sized from the cursor row count, and rows are added in cursor order, which
          // follows the ORDER BY above.
          final List<SharedLinkEntity> _result = new ArrayList<SharedLinkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SharedLinkEntity _item;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpExpires;
            _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final Integer _tmpCollaboratorsCount;
            if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
              _tmpCollaboratorsCount = null;
            } else {
              // The stored integer is read back as an int; NULL is checked first so it maps to
              // null instead of 0.
              _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
            }
            final String _tmpPublicLink;
            _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            // A row whose _links is NULL, or whose text the converter turns into null, makes the
            // whole query throw, so one such row fails the entire emission of the flow.
            if (_tmpLinks == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
            }
            final boolean _tmpIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
            // Any nonzero stored value reads as true, matching the 1 and 0 that the adapters
            // write.
            _tmpIsExist = _tmp_1 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_2 != 0;
            _item = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays acquired across every emission of the flow and is returned only
      // when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a link by its id, not its node_id; the bound argument is set before the callable
  // runs, and only the first matching row is mapped.
  @Override
  public Object getLinkById(final String linkId,
      final Continuation<? super SharedLinkEntity> arg1) {
    final String _sql = "SELECT * FROM shared_link WHERE id = ?";
    // shared query pool; read but not used further
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the id as the first argument and creates the cancellation signal
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, linkId);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SharedLinkEntity>() {
      @Override
      @Nullable
      public SharedLinkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndex(_cursor, "node_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "access_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndex(_cursor, "expires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndex(_cursor, "permission");
          final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndex(_cursor, "collaborators_count");
          final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndex(_cursor, "public_link");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
          final int _cursorIndexOfIsExist = CursorUtil.getColumnIndex(_cursor, "is_exist");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
          final SharedLinkEntity _result;
          // The query has no LIMIT, so if several rows share this id only the first the cursor
          // returns is used; an empty cursor yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpExpires;
            _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final Integer _tmpCollaboratorsCount;
            if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
              _tmpCollaboratorsCount = null;
            } else {
              _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
            }
            final String _tmpPublicLink;
            _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            if (_tmpLinks == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
            }
            final boolean _tmpIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
            _tmpIsExist = _tmp_1 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_2 != 0;
            _result = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
          } else {
            // Null signals that no row matched; callers receive it as the suspend result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Same mapping as getLinkById but matches on node_id, the column that the update adapters use as
  // their key.
  @Override
  public Object getLinkByNodeId(final String nodeId,
      final Continuation<? super SharedLinkEntity> arg1) {
    final String _sql = "SELECT * FROM shared_link WHERE node_id = ?";
    // shared query pool; read but not used further
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the node id as the first argument and creates the cancellation signal
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, nodeId);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SharedLinkEntity>() {
      @Override
      @Nullable
      public SharedLinkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndex(_cursor, "node_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "access_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndex(_cursor, "expires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndex(_cursor, "permission");
          final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndex(_cursor, "collaborators_count");
          final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndex(_cursor, "public_link");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
          final int _cursorIndexOfIsExist = CursorUtil.getColumnIndex(_cursor, "is_exist");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
          final SharedLinkEntity _result;
          // Only the first row is read; when no row has this node_id the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpExpires;
            _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final Integer _tmpCollaboratorsCount;
            if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
              _tmpCollaboratorsCount = null;
            } else {
              _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
            }
            final String _tmpPublicLink;
            _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            if (_tmpLinks == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
            }
            final boolean _tmpIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
            _tmpIsExist = _tmp_1 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_2 != 0;
            _result = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns every link whose node_id is in the list; the query text and bindings are built on the
  // calling thread before execute, and each call acquires a fresh pooled query sized to the
  // argument count.
  @Override
  public Object getLinksByNodeIds(final List<String> nodeIds,
      final Continuation<? super List<SharedLinkEntity>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM shared_link WHERE node_id IN (");
    // completes the IN list and yields the number of arguments
    final int _argCount = K_2.b(nodeIds, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    // shared query pool; read but not used further
    final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order from index 1; a duplicate id takes its own placeholder but still
    // matches each stored row once.
    for (String _item : nodeIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SharedLinkEntity>>() {
      @Override
      @NonNull
      public List<SharedLinkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndex(_cursor, "node_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "access_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndex(_cursor, "expires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndex(_cursor, "permission");
          final int _cursorIndexOfCollaboratorsCount = CursorUtil.getColumnIndex(_cursor, "collaborators_count");
          final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndex(_cursor, "public_link");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
          final int _cursorIndexOfIsExist = CursorUtil.getColumnIndex(_cursor, "is_exist");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
          // No ORDER BY is given, so the order of the returned entities is whatever SQLite yields
          // and need not follow the order of nodeIds.
          final List<SharedLinkEntity> _result = new ArrayList<SharedLinkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SharedLinkEntity _item_1;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpExpires;
            _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final Integer _tmpCollaboratorsCount;
            if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
              _tmpCollaboratorsCount = null;
            } else {
              _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
            }
            final String _tmpPublicLink;
            _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            if (_tmpLinks == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
            }
            final boolean _tmpIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
            _tmpIsExist = _tmp_1 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_2 != 0;
            // A node id with no stored link simply contributes no entity, so the result can be
            // shorter than the input list.
            _item_1 = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Reports no required converters, since Converters is created directly in the field above rather
  // than supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
