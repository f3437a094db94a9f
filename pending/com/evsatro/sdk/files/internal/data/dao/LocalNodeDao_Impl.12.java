package com.evsatro.sdk.files.internal.data.dao;

import roomquery.RoomQueryFactory;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.d_2;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  @Override
  public PagingSource<Integer, LocalNodeEntity> getTrashedNodesPagingSource() {
    // Reads trashed rows owned by this user as a paged source. Any non-zero is_trashed matches,
    // but is_my_own must be exactly 1.
    final TreeMap map = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE\n"
            + "            is_trashed != 0\n"
            + "            AND is_my_own = 1\n"
            + "    ";
    // The SQL has no placeholders, so nothing is bound before paging starts.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    // The source watches the "local_node" table, so any write to that table invalidates it and
    // makes the pager reload.
    return new LimitOffsetPagingSource<LocalNodeEntity>(_statement, __db, "local_node") {
      @Override
      public List<LocalNodeEntity> convertRows(final Cursor cursor) {
        // Column indexes are looked up once per page and reused for every row in the loop below.
        final int _cursorIndexOfId = CursorUtil.w(cursor, "id");
        final int _cursorIndexOfEntryType = CursorUtil.w(cursor, "entry_type");
        final int _cursorIndexOfName = CursorUtil.w(cursor, "name");
        final int _cursorIndexOfParentId = CursorUtil.w(cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorUtil.w(cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorUtil.w(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.w(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorUtil.w(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.w(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.w(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.w(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.w(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.w(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.w(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.w(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.w(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.w(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.w(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.w(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.w(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.w(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.w(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.w(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.w(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.w(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.w(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.w(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.w(cursor, "thumbnails__preview");
        // The list is presized to the page's row count, so it does not grow while rows are added.
        final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          // entry_type is read without a null check and passed as a string to the enum converter.
          _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp;
          // A NULL _links column reaches the converter as null instead of being skipped.
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfLinks);
          }
          _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsTrashed);
          // Booleans are stored as integers. Any non-zero value reads as true, so 2 gives true and
          // 0 gives false.
          _tmpIsTrashed = _tmp_1 != 0;
          final boolean _tmpIsShared;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_2 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_3 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_4 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_5 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          // The embedded client data is null only when all four client_data__ columns are NULL. If
          // even one is set, the object is built and the other fields stay null.
          if (!(cursor.isNull(_cursorIndexOfClientDataCreatedAt) && cursor.isNull(_cursorIndexOfClientDataModifiedAt) && cursor.isNull(_cursorIndexOfClientDataDeviceId) && cursor.isNull(_cursorIndexOfClientDataDeviceRef))) {
            final Long _tmpCreatedAt_1;
            if (cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfClientDataCreatedAt);
            }
            final Long _tmpModifiedAt;
            if (cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfClientDataModifiedAt);
            }
            final String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = cursor.getString(_cursorIndexOfClientDataDeviceId);
            }
            final String _tmpDeviceRef;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
              _tmpDeviceRef = null;
            } else {
              _tmpDeviceRef = cursor.getString(_cursorIndexOfClientDataDeviceRef);
            }
            _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
          } else {
            _tmpClientData = null;
          }
          final FileInfoEmb _tmpFileInfo;
          // The embedded file info is null only when all five file_info__ columns are NULL. If any
          // one is present, the whole object is built.
          if (!(cursor.isNull(_cursorIndexOfFileInfoId) && cursor.isNull(_cursorIndexOfFileInfoSize) && cursor.isNull(_cursorIndexOfFileInfoMime) && cursor.isNull(_cursorIndexOfFileInfoType) && cursor.isNull(_cursorIndexOfFileInfoChecksum))) {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfFileInfoId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfFileInfoId);
            }
            final long _tmpSize;
            _tmpSize = cursor.getLong(_cursorIndexOfFileInfoSize);
            final String _tmpMime;
            _tmpMime = cursor.getString(_cursorIndexOfFileInfoMime);
            final FileInfoEmb.Type _tmpType;
            if (cursor.isNull(_cursorIndexOfFileInfoType)) {
              _tmpType = null;
            } else {
              // The type converter is only called for a non-NULL type column. A NULL type becomes
              // a null field.
              _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          } else {
            _tmpFileInfo = null;
          }
          final ThumbnailsEmb _tmpThumbnails;
          // The thumbnails are null only when small, middle and preview are all NULL. Otherwise
          // all three strings are read as stored.
          if (!(cursor.isNull(_cursorIndexOfThumbnailsSmall) && cursor.isNull(_cursorIndexOfThumbnailsMiddle) && cursor.isNull(_cursorIndexOfThumbnailsPreview))) {
            final String _tmpSmall;
            _tmpSmall = cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          } else {
            _tmpThumbnails = null;
          }
          // The argument order follows the constructor, not the column order. The embedded objects
          // come before the *_ordered columns, so any reordering here must match the constructor.
          _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object insertNode(final LocalNodeEntity node, final Continuation<? super Long> $completion) {
    return d_2.c(__db, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each write runs in its own transaction. setTransactionSuccessful must run before
        // endTransaction, or the insert is rolled back.
        LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
        try {
          // Returns the row id of the inserted node. How conflicts are handled is set by the
          // insertion adapter.
          final Long _result = LocalNodeDao_Impl.getInsertionAdapterOfLocalNodeEntity(LocalNodeDao_Impl.this).insertAndReturnId(node);
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction sits in finally, so an exception from the insert rolls back and still
          // closes the transaction.
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertNodes(final List<LocalNodeEntity> nodes,
      final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
        try {
          // The whole list is inserted in one transaction. If one row fails, every row in the
          // batch is rolled back. An empty list commits with no change.
          LocalNodeDao_Impl.getInsertionAdapterOfLocalNodeEntity1(LocalNodeDao_Impl.this).insert(nodes);
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markNodesForDeletionByParentId(final String parentId,
      final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared and reused across calls. It is acquired and bound before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = LocalNodeDao_Impl.getMarkForDeletionStatement(LocalNodeDao_Impl.this).acquire();
        int _argIndex = 1;
        // parentId fills the single placeholder at index 1 of the mark-for-deletion statement.
        _stmt.bindString(_argIndex, parentId);
        try {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
          try {
            _stmt.w();
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
          }
        } finally {
          // Release happens in the outer finally, so the shared statement goes back even when
          // execution or the transaction throws.
          LocalNodeDao_Impl.getMarkForDeletionStatement(LocalNodeDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetOpenTimeNodes(final long time, final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = LocalNodeDao_Impl.getResetOpenTimeStatement(LocalNodeDao_Impl.this).acquire();
        int _argIndex = 1;
        // time is the only bound value, at index 1.
        _stmt.bindLong(_argIndex, time);
        try {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
          try {
            _stmt.w();
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
          }
        } finally {
          // Like the other shared statements, this one is released after the transaction ends,
          // whether it committed or not.
          LocalNodeDao_Impl.getResetOpenTimeStatement(LocalNodeDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNode(final LocalNodeEntity node, final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
        try {
          // The update adapter matches the node to its row. The affected-row count it reports is
          // discarded, so a missing row ends silently.
          LocalNodeDao_Impl.getUpdateAdapter(LocalNodeDao_Impl.this).handle(node);
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNodes(final List<LocalNodeEntity> nodes,
      final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
        try {
          // All nodes are updated in one transaction, so a failure part-way leaves none of them
          // changed.
          LocalNodeDao_Impl.getUpdateAdapter(LocalNodeDao_Impl.this).handleMultiple(nodes);
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOpenTime(final String id, final long openTime,
      final Continuation<? super Unit> $completion) {
    return d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = LocalNodeDao_Impl.getUpdateOpenTimeStatement(LocalNodeDao_Impl.this).acquire();
        int _argIndex = 1;
        // Bind indexes follow the placeholder order in the statement: openTime at index 1, id at
        // index 2. Swapping them would write the wrong column.
        _stmt.bindLong(_argIndex, openTime);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
          LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
          try {
            _stmt.w();
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
          }
        } finally {
          // The statement is released after the transaction closes, which keeps it reusable by the
          // next updateOpenTime call.
          LocalNodeDao_Impl.getUpdateOpenTimeStatement(LocalNodeDao_Impl.this).release(_stmt);
        }
      }
    }, $completion);
  }
}
