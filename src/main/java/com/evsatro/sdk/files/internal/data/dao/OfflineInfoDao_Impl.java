/*
 * Stores offline-availability records in the offline_info table through a Room database. Each row
 * is keyed by node_id and holds an optional file URI and a state saved as its enum name. Writes
 * use prepared insert and update adapters or shared delete/update statements, and each write runs
 * in its own transaction on Room's coroutine executor. Reads bind their arguments and turn cursor
 * rows back into OfflineInfoEntity objects. getOfflineInfoWithLocalNodes also loads the matching
 * local_node rows in a second query and pairs each offline record with its node, or with null.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.room.util.CursorUtil;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

import androidx.room.util.RelationUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb.Type;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity.EntryType;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity.FileOfflineState;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoWithLocalNode;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import androidx.room.util.StringUtil;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * DAO bound to one RoomDatabase. The constructor builds the adapters and shared statements once,
 * and every call below reuses them, so they live as long as this instance. Each suspending method
 * returns Object under Kotlin's suspend convention: either the result or a suspension marker, with
 * the value delivered through the Continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineInfoDao_Impl extends OfflineInfoDao {
  // Database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // Used only to turn the stored links text of a local_node row into a Links object when relations
  // are loaded.
  private final Converters __converters = new Converters();

  // Insert adapter. With INSERT OR REPLACE, an insert that breaks a uniqueness constraint deletes
  // the clashing row and writes the new one instead of failing.
  private final EntityInsertionAdapter<OfflineInfoEntity> __insertionAdapterOfOfflineInfoEntity;

  // Update adapter that matches rows on node_id. OR ABORT makes a constraint violation abort the
  // statement and throw, rather than skip the row.
  private final EntityDeletionOrUpdateAdapter<OfflineInfoEntity> __updateAdapterOfOfflineInfoEntity;

  // Shared statement for deleting one row by node id. It is acquired and released around each use
  // so its compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineById;

  // Shared statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement that sets the state of one node id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStateById;

  // Only builds the statement objects. Each one supplies its SQL through createQuery, and nothing
  // reads or writes the database until a method runs.
  public OfflineInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineInfoEntity = new EntityInsertionAdapter<OfflineInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order node_id, file_uri, state must match bind indexes 1, 2 and 3 in bind
        // below.
        return "INSERT OR REPLACE INTO `offline_info` (`node_id`,`file_uri`,`state`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineInfoEntity value) {
        // The node id is bound with no null check, so every entity written must carry one.
        stmt.bindString(1, value.getNodeId());
        // file_uri is the only nullable column here and is written as SQL NULL when absent.
        if (value.getFileUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUri());
        }
        // The state is stored as its name, for example AVAILABLE becomes "AVAILABLE". A null state
        // throws NullPointerException in the switch before anything is bound.
        final String _tmp = fileOfflineStateEnumToString(value.getFileOfflineState());
        stmt.bindString(3, _tmp);
      }
    };
    this.__updateAdapterOfOfflineInfoEntity = new EntityDeletionOrUpdateAdapter<OfflineInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key, separate from the three SET values.
        return "UPDATE OR ABORT `offline_info` SET `node_id` = ?,`file_uri` = ?,`state` = ? WHERE `node_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineInfoEntity value) {
        stmt.bindString(1, value.getNodeId());
        if (value.getFileUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUri());
        }
        final String _tmp = fileOfflineStateEnumToString(value.getFileOfflineState());
        stmt.bindString(3, _tmp);
        // The same node id is bound to both SET and WHERE, so the row keeps its key. If no row has
        // that id, nothing changes and no error is raised.
        stmt.bindString(4, value.getNodeId());
      }
    };
    this.__preparedStmtOfDeleteOfflineById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose node_id equals the bound argument.
        final String _query = "DELETE FROM offline_info WHERE node_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, with no arguments to bind.
        final String _query = "DELETE FROM offline_info";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, "in (?)" matches exactly one node id, the same as an equality
        // test.
        final String _query = "\n"
                + "        UPDATE offline_info\n"
                + "        SET state = ?\n"
                + "        WHERE node_id in (?)\n"
                + "    ";
        return _query;
      }
    };
  }

  // Runs the insert in a transaction on Room's executor. The true flag marks the work as
  // transactional for CoroutinesRoom.
  @Override
  public Object insertOfflineInfo(final OfflineInfoEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction commits only if setTransactionSuccessful is reached. If the
        // insert throws, endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineInfoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes every column of the entity over the row with the same node id.
  @Override
  public Object updateOfflineInfo(final OfflineInfoEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows updated. That count is dropped, so a missing row
          // goes unnoticed by the caller.
          __updateAdapterOfOfflineInfoEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row for one node id. An id with no row deletes nothing and does not fail.
  @Override
  public Object deleteOfflineById(final String nodeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // releases it even when the delete or the transaction throws, so the shared statement is
        // free for the next caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, nodeId);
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
          __preparedStmtOfDeleteOfflineById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears all offline records in one transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
    }, continuation);
  }

  // Deletes every row whose node_id is in the list, in one transaction.
  @Override
  public Object removeOfflineInfoByIds(final List<String> nodeIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM offline_info WHERE node_id in (");
        final String _sql = K_2.m(nodeIds, _stringBuilder, ")");
        // Compiled fresh on every call, because the number of IN arguments changes with the list
        // size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Arguments are bound in list order from index 1. For example, ids ["a", "b"] go to
        // indexes 1 and 2. The SQL must hold one placeholder per id.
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
    }, continuation);
  }

  // Changes only the state column of one row and leaves file_uri as it is.
  @Override
  public Object updateOfflineStateById(final FileOfflineState state, final String nodeId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineStateById.acquire();
        // Index 1 is the state and index 2 is the node id, matching SET then WHERE. For example,
        // ERROR for "n1" binds "ERROR", then "n1".
        int _argIndex = 1;
        final String _tmp = fileOfflineStateEnumToString(state);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, nodeId);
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
          __preparedStmtOfUpdateOfflineStateById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads one record or null. The false flag runs the read outside a transaction, and the
  // cancellation signal lets a cancelled coroutine stop the query.
  @Override
  public Object getOfflineInfoById(final String nodeId,
      final Continuation<? super OfflineInfoEntity> continuation) {
    // LIMIT 1 stops the scan at the first match.
    final String _sql = "SELECT * FROM offline_info WHERE node_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the id as the first argument and creates the cancellation signal
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, nodeId);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfflineInfoEntity>() {
      @Override
      public OfflineInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name because SELECT * fixes no order here. A missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
          final int _cursorIndexOfFileOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final OfflineInfoEntity _result;
          // Only the first row is read. An empty cursor gives null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpFileUri;
            // file_uri is checked for NULL. node_id and state are read directly, since the insert
            // adapter always writes them.
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final OfflineInfoEntity.FileOfflineState _tmpFileOfflineState;
            // Stored text that matches no enum constant throws IllegalArgumentException, which
            // fails the whole read.
            _tmpFileOfflineState = fileOfflineStateStringToEnum(_cursor.getString(_cursorIndexOfFileOfflineState));
            _result = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpFileOfflineState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
          // Room's pool. It must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the records for a list of ids. Ids with no row are skipped, and an id repeated in the
  // list still matches its row only once under SQL IN semantics.
  @Override
  public Object getOfflineInfoByIds(final List<String> nodeId,
      final Continuation<? super List<OfflineInfoEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM offline_info WHERE node_id IN (");
    final int _inputSize = K_2.b(nodeId, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    // The query is sized for _inputSize arguments, and the loop below binds nodeId.size() of them,
    // so the two counts must agree.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound before the query is handed to the executor, so the list is read on the
    // calling thread.
    int _argIndex = 1;
    for (String _item : nodeId) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // A new cancellation signal is created per call, so cancelling this read does not affect any
    // other query.
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<OfflineInfoEntity>>() {
      @Override
      public List<OfflineInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
          final int _cursorIndexOfFileOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // The list is presized to the cursor's row count, so it does not need to grow while rows
          // are added.
          final List<OfflineInfoEntity> _result = new ArrayList<OfflineInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineInfoEntity _item_1;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final OfflineInfoEntity.FileOfflineState _tmpFileOfflineState;
            _tmpFileOfflineState = fileOfflineStateStringToEnum(_cursor.getString(_cursorIndexOfFileOfflineState));
            _item_1 = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpFileOfflineState);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every offline record. An empty table gives an empty list, not null.
  @Override
  public Object getAllOfflineInfo(final Continuation<? super List<OfflineInfoEntity>> continuation) {
    final String _sql = "SELECT * FROM offline_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<OfflineInfoEntity>>() {
      @Override
      public List<OfflineInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
          final int _cursorIndexOfFileOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<OfflineInfoEntity> _result = new ArrayList<OfflineInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineInfoEntity _item;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final OfflineInfoEntity.FileOfflineState _tmpFileOfflineState;
            _tmpFileOfflineState = fileOfflineStateStringToEnum(_cursor.getString(_cursorIndexOfFileOfflineState));
            _item = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpFileOfflineState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Pairs each offline record with its local_node row in two passes over one cursor. The first
  // pass collects node ids, one batched query resolves them, and the second pass builds the
  // results.
  @Override
  public Object getOfflineInfoWithLocalNodes(
      final Continuation<? super List<OfflineInfoWithLocalNode>> continuation) {
    final String _sql = "SELECT * FROM offline_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<OfflineInfoWithLocalNode>>() {
      @Override
      public List<OfflineInfoWithLocalNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
          final int _cursorIndexOfFileOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Maps node id to its node. Values start as null and are filled in by the relation
          // fetch. Repeated ids collapse into one key.
          final ArrayMap<String, LocalNodeEntity> _collectionLocalNode = new ArrayMap<String, LocalNodeEntity>(0);
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfNodeId);
            _collectionLocalNode.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the second loop starts again at row 0. Without
          // this, moveToNext would return false right away and the result would be empty.
          _cursor.moveToPosition(-1);
          // After this call, each key that has a local_node row maps to its entity. Keys without
          // one stay mapped to null.
          __fetchRelationshipLocalNodeAsLocalNodeEntity(_collectionLocalNode);
          final List<OfflineInfoWithLocalNode> _result = new ArrayList<OfflineInfoWithLocalNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineInfoWithLocalNode _item;
            final OfflineInfoEntity _tmpOfflineInfo;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final OfflineInfoEntity.FileOfflineState _tmpFileOfflineState;
            _tmpFileOfflineState = fileOfflineStateStringToEnum(_cursor.getString(_cursorIndexOfFileOfflineState));
            _tmpOfflineInfo = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpFileOfflineState);
            final LocalNodeEntity _tmpLocalNodeEntity;
            // The node is looked up by this row's node id. An offline record whose node is missing
            // gets a null LocalNodeEntity instead of being dropped.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfNodeId);
            _tmpLocalNodeEntity = _collectionLocalNode.get(_tmpKey_1);
            _item = new OfflineInfoWithLocalNode(_tmpOfflineInfo,_tmpLocalNodeEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no externally supplied type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a state to the exact text stored in the state column. It must stay in step with
  // fileOfflineStateStringToEnum, or stored rows can no longer be read back.
  private String fileOfflineStateEnumToString(FileOfflineState _value) {
    switch (_value) {
      case NOT_AVAILABLE: return "NOT_AVAILABLE";
      case AVAILABLE: return "AVAILABLE";
      case ERROR: return "ERROR";
      case DOWNLOADING: return "DOWNLOADING";
      case PENDING: return "PENDING";
      case UPLOADING: return "UPLOADING";
      // Reached only if FileOfflineState gains a constant that is not listed above.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills the values of _map in place with local_node rows whose id equals a key. Keys with no row
  // keep their null value.
  private void __fetchRelationshipLocalNodeAsLocalNodeEntity(
      final ArrayMap<String, LocalNodeEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns before any query, so no IN list with zero arguments is ever built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Larger key sets are loaded chunk by chunk through this same method
    if (_map.size() > 999) {
// Each chunk handed to the lambda is small enough to take the direct query path below.
// RelationUtil merges the chunk's results back into _map.
RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
__fetchRelationshipLocalNodeAsLocalNodeEntity(_tmpMap);
return Unit.INSTANCE;
});
      return;
    }
    // An explicit column list fixes each column's position, which lets the fixed indexes 0 to 27
    // below replace lookups by name.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`entry_type`,`name`,`parent_id`,`_links`,`created_at`,`updated_at`,`is_trashed`,`is_shared`,`is_my_own`,`share_id`,`is_explicitly_trashed`,`created_at_ordered`,`modified_at_ordered`,`is_for_deletion`,`open_time`,`client_data__created_at`,`client_data__modified_at`,`client_data__device_id`,`client_data__device_ref`,`file_info__id`,`file_info__size`,`file_info__mime`,`file_info__type`,`file_info__checksum`,`thumbnails__small`,`thumbnails__middle`,`thumbnails__preview` FROM `local_node` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    final int _argCount = 0 + _inputSize;
    // One argument slot per key. Keys are bound in key-set iteration order; for example, three
    // keys fill indexes 1, 2 and 3.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Only the key column is found by name. If it is absent, the method returns and every value
      // in the map stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list order above. Adding, removing or moving a column
      // there means renumbering them here.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfEntryType = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfParentId = 3;
      final int _cursorIndexOfLinks = 4;
      final int _cursorIndexOfCreatedAt = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      final int _cursorIndexOfIsTrashed = 7;
      final int _cursorIndexOfIsShared = 8;
      final int _cursorIndexOfIsMyOwn = 9;
      final int _cursorIndexOfShareId = 10;
      final int _cursorIndexOfIsExplicitlyTrashed = 11;
      final int _cursorIndexOfCreatedAtOrdered = 12;
      final int _cursorIndexOfModifiedAtOrdered = 13;
      final int _cursorIndexOfIsForDeletion = 14;
      final int _cursorIndexOfOpenTime = 15;
      final int _cursorIndexOfClientDataCreatedAt = 16;
      final int _cursorIndexOfClientDataModifiedAt = 17;
      final int _cursorIndexOfClientDataDeviceId = 18;
      final int _cursorIndexOfClientDataDeviceRef = 19;
      final int _cursorIndexOfFileInfoId = 20;
      final int _cursorIndexOfFileInfoSize = 21;
      final int _cursorIndexOfFileInfoMime = 22;
      final int _cursorIndexOfFileInfoType = 23;
      final int _cursorIndexOfFileInfoChecksum = 24;
      final int _cursorIndexOfThumbnailsSmall = 25;
      final int _cursorIndexOfThumbnailsMiddle = 26;
      final int _cursorIndexOfThumbnailsPreview = 27;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose id is not a requested key are ignored, so only asked-for nodes enter the map.
        if (_map.containsKey(_tmpKey)) {
          final LocalNodeEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          // entry_type must be FILE or DIR. Any other text throws and aborts the whole relation
          // load.
          _tmpEntryType = entryTypeStringToEnum(_cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLinks)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLinks);
          }
          // Stored links text, possibly null, goes to the converter as it is. The converter
          // decides what a null becomes.
          _tmpLinks = __converters.toLinks(_tmp);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
          // Flags are stored as integers, and any non-zero value reads as true. For example, 1
          // reads as true and 0 as false.
          _tmpIsTrashed = _tmp_1 != 0;
          final boolean _tmpIsShared;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_2 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_3 != 0;
          final String _tmpShareId;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_4 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_5 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          // The client data object is null only when all four of its columns are NULL. If any one
          // is set, it is built and the other fields keep their nulls.
          if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
            _tmpClientData = null;
          } else {
            final Long _tmpCreatedAt_1;
            if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
            }
            final Long _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfClientDataDeviceId);
            }
            final String _tmpDeviceRef;
            if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
              _tmpDeviceRef = null;
            } else {
              _tmpDeviceRef = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
            }
            _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
          }
          final FileInfoEmb _tmpFileInfo;
          // File info follows the same all-NULL rule across its five columns. Only id and type are
          // checked for NULL one by one; size, mime and checksum are read directly.
          if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfFileInfoId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfFileInfoId);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
            final FileInfoEmb.Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
              _tmpType = null;
            } else {
              // A NULL type stays null. Any other text must name a FileInfoEmb.Type constant, or
              // the load throws.
              _tmpType = fileInfoTypeStringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          // Thumbnails are null only when small, middle and preview are all NULL.
          if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          // The constructor takes the embedded objects before createdAtOrdered, unlike the column
          // order, so arguments must follow the constructor and not the SELECT list.
          _item_1 = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          // Replaces the key's null value, which marks that node as found.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Turns stored entry_type text into EntryType. A null value throws NullPointerException in the
  // string switch.
  private EntryType entryTypeStringToEnum(String value) {
    switch (value) {
      case "FILE": return EntryType.FILE;
      case "DIR": return EntryType.DIR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Turns stored file-type text into Type by exact, case-sensitive name. For example, "IMAGE"
  // gives Type.IMAGE, while "image" throws.
  private Type fileInfoTypeStringToEnum(String value) {
    switch (value) {
      case "DOCUMENT": return Type.DOCUMENT;
      case "PRESENTATION": return Type.PRESENTATION;
      case "SPREADSHEET": return Type.SPREADSHEET;
      case "DATABASE": return Type.DATABASE;
      case "EBOOK": return Type.EBOOK;
      case "DOCUMENT_TEXT": return Type.DOCUMENT_TEXT;
      case "SPREADSHEET_OFFICE": return Type.SPREADSHEET_OFFICE;
      case "PRESENTATION_OFFICE": return Type.PRESENTATION_OFFICE;
      case "DOCUMENT_OFFICE": return Type.DOCUMENT_OFFICE;
      case "EBOOK_ADOBE": return Type.EBOOK_ADOBE;
      case "IMAGE": return Type.IMAGE;
      case "VECTOR": return Type.VECTOR;
      case "VIDEO": return Type.VIDEO;
      case "AUDIO": return Type.AUDIO;
      case "ARCHIVE": return Type.ARCHIVE;
      case "BINARY": return Type.BINARY;
      case "CODE": return Type.CODE;
      case "EMAIL_DATA": return Type.EMAIL_DATA;
      case "FONT": return Type.FONT;
      case "INTERNET": return Type.INTERNET;
      case "SETTING": return Type.SETTING;
      case "SYSTEM": return Type.SYSTEM;
      case "APPLICATION": return Type.APPLICATION;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Inverse of fileOfflineStateEnumToString. Every name written there must appear here, or rows
  // saved earlier fail to load with IllegalArgumentException.
  private OfflineInfoEntity.FileOfflineState fileOfflineStateStringToEnum(String _value) {
    switch (_value) {
      case "NOT_AVAILABLE": return FileOfflineState.NOT_AVAILABLE;
      case "AVAILABLE": return FileOfflineState.AVAILABLE;
      case "ERROR": return FileOfflineState.ERROR;
      case "DOWNLOADING": return FileOfflineState.DOWNLOADING;
      case "PENDING": return FileOfflineState.PENDING;
      case "UPLOADING": return FileOfflineState.UPLOADING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
