package com.evsatro.sdk.files.internal.data.dao;

import roomquery.RoomQueryFactory;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages local_node rows together with their upload, download, offline info, cache and shared link
 * rows as LocalNodeKit items.
 */
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  /**
   * Pages the children matching the filters, ordered by entry type and then name, with recently
   * opened nodes first when onlyWithOpened is set. parentId and isShared are optional filters;
   * null means any value.
   */
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByName(
      final String parentId, final Boolean isShared, final boolean isMyOwn,
      final boolean onlyWithOpened, final int limit) {
    // Each optional filter takes its value twice, once for the IS NULL test and once for the
    // comparison. A null parentId or isShared therefore switches that filter off instead of
    // matching nothing. Trashed rows are always excluded, and is_my_own must match exactly.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY \n"
            + "        CASE WHEN ? THEN open_time END DESC,\n"
            + "        entry_type ASC, name ASC\n"
            + "        LIMIT ?\n"
            + "    ";
    // Must equal the number of ? placeholders in the SQL. The binds below fill positions 1 to 9 in
    // the order the placeholders appear in the text, so reordering the SQL means reordering these
    // binds.
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    // parentId fills both the IS NULL test and the comparison, so both positions must get the same
    // value.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 3;
    // The nullable Boolean becomes NULL, 1 or 0, and NULL turns the is_shared filter off.
    final Integer _tmp;
    if (isShared == null) {
      _tmp = null;
    } else {
      _tmp = isShared ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isShared == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isShared ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // onlyWithOpened is a primitive boolean bound as 0 or 1, so "? IS NULL" never holds and the
    // filter reduces to "? = 0 OR open_time > 0". True keeps only rows with open_time above 0.
    // False keeps them all.
    _argIndex = 5;
    final int _tmp_2 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    // When onlyWithOpened is false, the CASE yields NULL for every row and adds no ordering, so
    // rows fall through to entry_type and then name. When it is true, larger open_time sorts first
    // under DESC, so the most recently opened nodes lead.
    _argIndex = 8;
    final int _tmp_5 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    // The paging source runs this query as a subquery with its own LIMIT and OFFSET. This limit
    // therefore caps the total rows across all pages, not the page size. For example, limit 50
    // with pages of 20 gives pages of 20, 20 and 10.
    _argIndex = 9;
    _statement.bindLong(_argIndex, limit);
    // A write to any listed table invalidates this source and reloads the pages. The related
    // tables are listed because their rows are read into each item. Dropping one would leave stale
    // upload, download, offline, cache or link data in loaded pages.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      @Override
      public List<LocalNodeKit> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = B.d_2.w(cursor, "id");
        final int _cursorIndexOfEntryType = B.d_2.w(cursor, "entry_type");
        final int _cursorIndexOfName = B.d_2.w(cursor, "name");
        final int _cursorIndexOfParentId = B.d_2.w(cursor, "parent_id");
        final int _cursorIndexOfLinks = B.d_2.w(cursor, "_links");
        final int _cursorIndexOfCreatedAt = B.d_2.w(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = B.d_2.w(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = B.d_2.w(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = B.d_2.w(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = B.d_2.w(cursor, "is_my_own");
        final int _cursorIndexOfShareId = B.d_2.w(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = B.d_2.w(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = B.d_2.w(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = B.d_2.w(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = B.d_2.w(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = B.d_2.w(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = B.d_2.w(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = B.d_2.w(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = B.d_2.w(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = B.d_2.w(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = B.d_2.w(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = B.d_2.w(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = B.d_2.w(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = B.d_2.w(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = B.d_2.w(cursor, "thumbnails__preview");
        // One holder per relation. Keys are gathered in a first pass, and the related rows are
        // loaded once per relation before any item is built, instead of once per row.
        final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
        // Collect relation keys first so related rows can be loaded in bulk.
        while (cursor.moveToNext()) {
          // The four file relations are keyed by the node id. The shared link is keyed by
          // share_id.
          final String _tmpKey = cursor.getString(_cursorIndexOfId);
          _collectionFileUpload.put(_tmpKey, null);
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionFileDownload.put(_tmpKey_1, null);
          final String _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
          final String _tmpKey_4;
          // A node without a share_id adds no key. In the second pass it gets a null shared link
          // without a lookup.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _collectionSharedLink.put(_tmpKey_4, null);
          }
        }
        // Rewinds to before the first row so the second loop starts again at row one. Without this
        // the loop below would see no rows and every page would come back empty.
        cursor.moveToPosition(-1);
        // These must run after the key pass and before the second pass, which reads the related
        // rows back by the same keys.
        LocalNodeDao_Impl.__fetchRelationshipfileUploadAscomSdkEvsatroFilesInternalDataEntityFileUploadEntity(LocalNodeDao_Impl.this, _collectionFileUpload);
        LocalNodeDao_Impl.__fetchRelationshipfileDownloadAscomSdkEvsatroFilesInternalDataEntityFileDownloadEntity(LocalNodeDao_Impl.this, _collectionFileDownload);
        LocalNodeDao_Impl.__fetchRelationshipofflineInfoAscomSdkEvsatroFilesInternalDataEntityOfflineInfoEntity(LocalNodeDao_Impl.this, _collectionOfflineInfo);
        LocalNodeDao_Impl.__fetchRelationshipfileCacheAscomSdkEvsatroFilesInternalDataEntityCacheEntity(LocalNodeDao_Impl.this, _collectionCache);
        LocalNodeDao_Impl.__fetchRelationshipsharedLinkAscomSdkEvsatroFilesInternalDataEntityShareSharedLinkEntity(LocalNodeDao_Impl.this, _collectionSharedLink);
        // Sized to the cursor's row count; every row yields exactly one item.
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeKit _item;
          final LocalNodeEntity _tmpLocalNode;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          _tmpEntryType = LocalNodeDao_Impl.__entryTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLinks);
          }
          // The raw _links text goes to the converter unchanged, or null when the column is NULL.
          _tmpLinks = LocalNodeDao_Impl.__getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_5);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_6;
          // Booleans are stored as integers, and any nonzero value reads as true.
          _tmp_6 = cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp_6 != 0;
          final boolean _tmpIsShared;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_7 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_8 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_9 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_10 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          // The embedded client data is null only when all four of its columns are NULL. If any
          // one is set, it is built, and each NULL column is kept as null.
          if (cursor.isNull(_cursorIndexOfClientDataCreatedAt) && cursor.isNull(_cursorIndexOfClientDataModifiedAt) && cursor.isNull(_cursorIndexOfClientDataDeviceId) && cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
            _tmpClientData = null;
          } else {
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
          }
          final FileInfoEmb _tmpFileInfo;
          // File info is null only when all five of its columns are NULL. Otherwise it is built
          // even if some columns are NULL. Size is read without a NULL check, so a NULL size reads
          // as 0. A NULL type stays null instead of being converted.
          if (cursor.isNull(_cursorIndexOfFileInfoId) && cursor.isNull(_cursorIndexOfFileInfoSize) && cursor.isNull(_cursorIndexOfFileInfoMime) && cursor.isNull(_cursorIndexOfFileInfoType) && cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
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
              _tmpType = LocalNodeDao_Impl.__fileInfoTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          // Thumbnails are null only when all three columns are NULL. Otherwise the object is
          // built from the columns as read, including any NULL ones.
          if (cursor.isNull(_cursorIndexOfThumbnailsSmall) && cursor.isNull(_cursorIndexOfThumbnailsMiddle) && cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          // The related rows loaded above are read back here by the same node id used to gather
          // them.
          final FileUploadEntity _tmpUpload;
          final String _tmpKey_5;
          _tmpKey_5 = cursor.getString(_cursorIndexOfId);
          _tmpUpload = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
          final FileDownloadEntity _tmpDownload;
          final String _tmpKey_6;
          _tmpKey_6 = cursor.getString(_cursorIndexOfId);
          _tmpDownload = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
          final OfflineInfoEntity _tmpOfflineInfo;
          final String _tmpKey_7;
          _tmpKey_7 = cursor.getString(_cursorIndexOfId);
          _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
          final CacheEntity _tmpCache;
          final String _tmpKey_8;
          _tmpKey_8 = cursor.getString(_cursorIndexOfId);
          _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
          final SharedLinkEntity _tmpSharedLink;
          final String _tmpKey_9;
          // share_id is checked for NULL again with the same test as the first pass. A row without
          // one gets a null link and is never looked up.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_9 != null) {
            _tmpSharedLink = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
          } else {
            _tmpSharedLink = null;
          }
          _item = new LocalNodeKit(_tmpLocalNode,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Same filters, binding and row mapping as the name-sorted variant; only the ordering differs.
   */
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortBySize(
      final String parentId, final Boolean isShared, final boolean isMyOwn,
      final boolean onlyWithOpened, final int limit) {
    // Within each entry_type, larger files come first. Rows with a NULL file_info__size sort after
    // sized ones, since SQLite places NULLs last under DESC.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, file_info__size DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The placeholder order matches the name-sorted query, so the binds below are identical to it.
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isShared == null) {
      _tmp = null;
    } else {
      _tmp = isShared ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isShared == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isShared ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = onlyWithOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    _statement.bindLong(_argIndex, limit);
    // Same table list as the name-sorted source. Each table must stay listed for changes in it to
    // reload the pages.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      @Override
      public List<LocalNodeKit> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = B.d_2.w(cursor, "id");
        final int _cursorIndexOfEntryType = B.d_2.w(cursor, "entry_type");
        final int _cursorIndexOfName = B.d_2.w(cursor, "name");
        final int _cursorIndexOfParentId = B.d_2.w(cursor, "parent_id");
        final int _cursorIndexOfLinks = B.d_2.w(cursor, "_links");
        final int _cursorIndexOfCreatedAt = B.d_2.w(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = B.d_2.w(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = B.d_2.w(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = B.d_2.w(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = B.d_2.w(cursor, "is_my_own");
        final int _cursorIndexOfShareId = B.d_2.w(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = B.d_2.w(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = B.d_2.w(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = B.d_2.w(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = B.d_2.w(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = B.d_2.w(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = B.d_2.w(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = B.d_2.w(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = B.d_2.w(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = B.d_2.w(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = B.d_2.w(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = B.d_2.w(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = B.d_2.w(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = B.d_2.w(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = B.d_2.w(cursor, "thumbnails__preview");
        final androidx.collection.ArrayMap _collectionFileUpload = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionFileDownload = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap();
        final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap();
        // As in the name-sorted source, keys are gathered first so each relation is loaded once.
        // The four file relations use the node id and the shared link uses share_id.
        final androidx.collection.ArrayMap _collectionSharedLink = new androidx.collection.ArrayMap();
        // Collect relation keys first so related rows can be loaded in bulk.
        while (cursor.moveToNext()) {
          final String _tmpKey = cursor.getString(_cursorIndexOfId);
          _collectionFileUpload.put(_tmpKey, null);
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionFileDownload.put(_tmpKey_1, null);
          final String _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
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
        // Rewinds for the second pass; without it no items would be built.
        cursor.moveToPosition(-1);
        LocalNodeDao_Impl.__fetchRelationshipfileUploadAscomSdkEvsatroFilesInternalDataEntityFileUploadEntity(LocalNodeDao_Impl.this, _collectionFileUpload);
        LocalNodeDao_Impl.__fetchRelationshipfileDownloadAscomSdkEvsatroFilesInternalDataEntityFileDownloadEntity(LocalNodeDao_Impl.this, _collectionFileDownload);
        LocalNodeDao_Impl.__fetchRelationshipofflineInfoAscomSdkEvsatroFilesInternalDataEntityOfflineInfoEntity(LocalNodeDao_Impl.this, _collectionOfflineInfo);
        LocalNodeDao_Impl.__fetchRelationshipfileCacheAscomSdkEvsatroFilesInternalDataEntityCacheEntity(LocalNodeDao_Impl.this, _collectionCache);
        LocalNodeDao_Impl.__fetchRelationshipsharedLinkAscomSdkEvsatroFilesInternalDataEntityShareSharedLinkEntity(LocalNodeDao_Impl.this, _collectionSharedLink);
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeKit _item;
          final LocalNodeEntity _tmpLocalNode;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          _tmpEntryType = LocalNodeDao_Impl.__entryTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLinks);
          }
          _tmpLinks = LocalNodeDao_Impl.__getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_5);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp_6 != 0;
          final boolean _tmpIsShared;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_7 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_8 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_9 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_10 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          if (cursor.isNull(_cursorIndexOfClientDataCreatedAt) && cursor.isNull(_cursorIndexOfClientDataModifiedAt) && cursor.isNull(_cursorIndexOfClientDataDeviceId) && cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
            _tmpClientData = null;
          } else {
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
          }
          final FileInfoEmb _tmpFileInfo;
          // File info is null only when all five columns are NULL. A NULL size in a partly set row
          // reads as 0, which places that row after larger files in this ordering.
          if (cursor.isNull(_cursorIndexOfFileInfoId) && cursor.isNull(_cursorIndexOfFileInfoSize) && cursor.isNull(_cursorIndexOfFileInfoMime) && cursor.isNull(_cursorIndexOfFileInfoType) && cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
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
              _tmpType = LocalNodeDao_Impl.__fileInfoTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          if (cursor.isNull(_cursorIndexOfThumbnailsSmall) && cursor.isNull(_cursorIndexOfThumbnailsMiddle) && cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _tmpLocalNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpUpload;
          final String _tmpKey_5;
          _tmpKey_5 = cursor.getString(_cursorIndexOfId);
          _tmpUpload = (FileUploadEntity) _collectionFileUpload.get(_tmpKey_5);
          final FileDownloadEntity _tmpDownload;
          final String _tmpKey_6;
          _tmpKey_6 = cursor.getString(_cursorIndexOfId);
          _tmpDownload = (FileDownloadEntity) _collectionFileDownload.get(_tmpKey_6);
          final OfflineInfoEntity _tmpOfflineInfo;
          final String _tmpKey_7;
          _tmpKey_7 = cursor.getString(_cursorIndexOfId);
          _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
          final CacheEntity _tmpCache;
          final String _tmpKey_8;
          _tmpKey_8 = cursor.getString(_cursorIndexOfId);
          _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
          final SharedLinkEntity _tmpSharedLink;
          final String _tmpKey_9;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_9 != null) {
            _tmpSharedLink = (SharedLinkEntity) _collectionSharedLink.get(_tmpKey_9);
          } else {
            _tmpSharedLink = null;
          }
          _item = new LocalNodeKit(_tmpLocalNode,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

}
