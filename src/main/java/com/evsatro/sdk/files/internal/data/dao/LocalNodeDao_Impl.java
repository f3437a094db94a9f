package com.evsatro.sdk.files.internal.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.ArrayMap;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.StringUtil;

/**
 * Room data access for the local_node table, binding LocalNodeEntity and its embedded client data,
 * file info and thumbnails to 28 columns. Statements and adapters are built once in the
 * constructor and reused on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  // One converter instance serves all three write adapters. A null result from fromLinks is stored
  // as SQL NULL in the _links column.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<LocalNodeEntity> __insertionAdapterOfLocalNodeEntity;

  private final EntityInsertionAdapter<LocalNodeEntity> __insertionAdapterOfLocalNodeEntity_1;

  private final EntityDeletionOrUpdateAdapter<LocalNodeEntity> __updateAdapterOfLocalNodeEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOpenTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNodeById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotExistingNodes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithExclude;

  private final SharedSQLiteStatement __preparedStmtOfMarkNodesForDeletionByParentId;

  private final SharedSQLiteStatement __preparedStmtOfResetOpenTimeNodes;

  public LocalNodeDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    // INSERT OR IGNORE keeps the existing row when the id is already present, so the new values
    // are silently dropped, including open_time and is_for_deletion.
    this.__insertionAdapterOfLocalNodeEntity = new EntityInsertionAdapter<LocalNodeEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: 1 is id and 28 is
        // thumbnails__preview. Adding a column means renumbering every later index in all three
        // adapters.
        return "INSERT OR IGNORE INTO `local_node` (`id`,`entry_type`,`name`,`parent_id`,`_links`,`created_at`,`updated_at`,`is_trashed`,`is_shared`,`is_my_own`,`share_id`,`is_explicitly_trashed`,`created_at_ordered`,`modified_at_ordered`,`is_for_deletion`,`open_time`,`client_data__created_at`,`client_data__modified_at`,`client_data__device_id`,`client_data__device_ref`,`file_info__id`,`file_info__size`,`file_info__mime`,`file_info__type`,`file_info__checksum`,`thumbnails__small`,`thumbnails__middle`,`thumbnails__preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNodeEntity value) {
        // id, entry type, name and parentId are bound without a null check, so these values must
        // not be null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, __EntryType_enumToString(value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = __converters.fromLinks(value.getLinks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        // Booleans are stored as 1 or 0. The is_for_deletion = 1 filter in the delete statement
        // depends on this encoding.
        final int _tmp_1 = value.isTrashed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isShared() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getShareId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareId());
        }
        final int _tmp_4 = value.isExplicitlyTrashed() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getCreatedAtOrdered());
        stmt.bindLong(14, value.getModifiedAtOrdered());
        final int _tmp_5 = value.isForDeletion() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindLong(16, value.getOpenTime());
        final ClientDataEmb _tmpClientData = value.getClientData();
        if (_tmpClientData != null) {
          // Each nullable field of the embedded client data maps to NULL on its own. A null
          // ClientDataEmb writes the same four NULLs as one whose fields are all null.
          if (_tmpClientData.getCreatedAt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpClientData.getCreatedAt());
          }
          if (_tmpClientData.getModifiedAt() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpClientData.getModifiedAt());
          }
          if (_tmpClientData.getDeviceId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpClientData.getDeviceId());
          }
          if (_tmpClientData.getDeviceRef() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpClientData.getDeviceRef());
          }
        } else {
          // No client data at all clears all four client_data__ columns together, keeping them
          // consistent as one group.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final FileInfoEmb _tmpFileInfo = value.getFileInfo();
        if (_tmpFileInfo != null) {
          if (_tmpFileInfo.getCurrentVersionId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFileInfo.getCurrentVersionId());
          }
          // When file info is present, size, mime and checksum are required. Only the version id
          // and type may be NULL.
          stmt.bindLong(22, _tmpFileInfo.getSize());
          stmt.bindString(23, _tmpFileInfo.getMime());
          if (_tmpFileInfo.getType() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, __Type_enumToString(_tmpFileInfo.getType()));
          }
          stmt.bindString(25, _tmpFileInfo.getChecksum());
        } else {
          // A directory or other entry without file info leaves all five file_info__ columns NULL,
          // including size.
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final ThumbnailsEmb _tmpThumbnails = value.getThumbnails();
        if (_tmpThumbnails != null) {
          // Thumbnails are all-or-nothing: when present, small, middle and preview must each be
          // non-null.
          stmt.bindString(26, _tmpThumbnails.getSmall());
          stmt.bindString(27, _tmpThumbnails.getMiddle());
          stmt.bindString(28, _tmpThumbnails.getPreview());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // INSERT OR REPLACE deletes any row with the same id and writes a fresh one. Every column
    // comes from the entity, so a stale open_time or is_for_deletion in the entity replaces the
    // stored value.
    this.__insertionAdapterOfLocalNodeEntity_1 = new EntityInsertionAdapter<LocalNodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_node` (`id`,`entry_type`,`name`,`parent_id`,`_links`,`created_at`,`updated_at`,`is_trashed`,`is_shared`,`is_my_own`,`share_id`,`is_explicitly_trashed`,`created_at_ordered`,`modified_at_ordered`,`is_for_deletion`,`open_time`,`client_data__created_at`,`client_data__modified_at`,`client_data__device_id`,`client_data__device_ref`,`file_info__id`,`file_info__size`,`file_info__mime`,`file_info__type`,`file_info__checksum`,`thumbnails__small`,`thumbnails__middle`,`thumbnails__preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNodeEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, __EntryType_enumToString(value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = __converters.fromLinks(value.getLinks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        final int _tmp_1 = value.isTrashed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isShared() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getShareId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareId());
        }
        final int _tmp_4 = value.isExplicitlyTrashed() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getCreatedAtOrdered());
        stmt.bindLong(14, value.getModifiedAtOrdered());
        final int _tmp_5 = value.isForDeletion() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindLong(16, value.getOpenTime());
        final ClientDataEmb _tmpClientData = value.getClientData();
        if (_tmpClientData != null) {
          if (_tmpClientData.getCreatedAt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpClientData.getCreatedAt());
          }
          if (_tmpClientData.getModifiedAt() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpClientData.getModifiedAt());
          }
          if (_tmpClientData.getDeviceId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpClientData.getDeviceId());
          }
          if (_tmpClientData.getDeviceRef() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpClientData.getDeviceRef());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final FileInfoEmb _tmpFileInfo = value.getFileInfo();
        if (_tmpFileInfo != null) {
          if (_tmpFileInfo.getCurrentVersionId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFileInfo.getCurrentVersionId());
          }
          stmt.bindLong(22, _tmpFileInfo.getSize());
          stmt.bindString(23, _tmpFileInfo.getMime());
          if (_tmpFileInfo.getType() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, __Type_enumToString(_tmpFileInfo.getType()));
          }
          stmt.bindString(25, _tmpFileInfo.getChecksum());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final ThumbnailsEmb _tmpThumbnails = value.getThumbnails();
        if (_tmpThumbnails != null) {
          stmt.bindString(26, _tmpThumbnails.getSmall());
          stmt.bindString(27, _tmpThumbnails.getMiddle());
          stmt.bindString(28, _tmpThumbnails.getPreview());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // UPDATE OR ABORT matches on id. An entity whose id has no row changes nothing, and a
    // constraint failure rolls back this statement.
    this.__updateAdapterOfLocalNodeEntity = new EntityDeletionOrUpdateAdapter<LocalNodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `local_node` SET `id` = ?,`entry_type` = ?,`name` = ?,`parent_id` = ?,`_links` = ?,`created_at` = ?,`updated_at` = ?,`is_trashed` = ?,`is_shared` = ?,`is_my_own` = ?,`share_id` = ?,`is_explicitly_trashed` = ?,`created_at_ordered` = ?,`modified_at_ordered` = ?,`is_for_deletion` = ?,`open_time` = ?,`client_data__created_at` = ?,`client_data__modified_at` = ?,`client_data__device_id` = ?,`client_data__device_ref` = ?,`file_info__id` = ?,`file_info__size` = ?,`file_info__mime` = ?,`file_info__type` = ?,`file_info__checksum` = ?,`thumbnails__small` = ?,`thumbnails__middle` = ?,`thumbnails__preview` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNodeEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, __EntryType_enumToString(value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = __converters.fromLinks(value.getLinks());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        final int _tmp_1 = value.isTrashed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isShared() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getShareId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareId());
        }
        final int _tmp_4 = value.isExplicitlyTrashed() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getCreatedAtOrdered());
        stmt.bindLong(14, value.getModifiedAtOrdered());
        final int _tmp_5 = value.isForDeletion() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindLong(16, value.getOpenTime());
        final ClientDataEmb _tmpClientData = value.getClientData();
        if (_tmpClientData != null) {
          if (_tmpClientData.getCreatedAt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpClientData.getCreatedAt());
          }
          if (_tmpClientData.getModifiedAt() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpClientData.getModifiedAt());
          }
          if (_tmpClientData.getDeviceId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpClientData.getDeviceId());
          }
          if (_tmpClientData.getDeviceRef() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpClientData.getDeviceRef());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final FileInfoEmb _tmpFileInfo = value.getFileInfo();
        if (_tmpFileInfo != null) {
          if (_tmpFileInfo.getCurrentVersionId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFileInfo.getCurrentVersionId());
          }
          stmt.bindLong(22, _tmpFileInfo.getSize());
          stmt.bindString(23, _tmpFileInfo.getMime());
          if (_tmpFileInfo.getType() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, __Type_enumToString(_tmpFileInfo.getType()));
          }
          stmt.bindString(25, _tmpFileInfo.getChecksum());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final ThumbnailsEmb _tmpThumbnails = value.getThumbnails();
        if (_tmpThumbnails != null) {
          stmt.bindString(26, _tmpThumbnails.getSmall());
          stmt.bindString(27, _tmpThumbnails.getMiddle());
          stmt.bindString(28, _tmpThumbnails.getPreview());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The WHERE id gets the same value as parameter 1, so an update can never move a row to a
        // different id.
        stmt.bindString(29, value.getId());
      }
    };
    // Each shared statement is compiled once and reused between calls on this DAO.
    this.__preparedStmtOfUpdateOpenTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_node SET open_time = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNodeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that is not present removes nothing.
        final String _query = "DELETE FROM local_node WHERE id = ?";
        return _query;
      }
    };
    // Removes only rows flagged by the mark-for-deletion statement. Running it without marking
    // first deletes nothing new.
    this.__preparedStmtOfDeleteNotExistingNodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_node WHERE is_for_deletion = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every node, even those with pending uploads. Use the exclude variant to keep
        // those.
        final String _query = "\n"
                + "        DELETE FROM local_node\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWithExclude = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only nodes that have at least one file_upload row whose status differs from the
        // bound value. Example: a node with one upload in the bound status and no others is
        // deleted, while a node with one upload in any other status survives. Nodes with no upload
        // row are always deleted.
        final String _query = "\n"
                + "        DELETE FROM local_node \n"
                + "        WHERE id NOT IN (\n"
                + "        SELECT id FROM local_node \n"
                + "        INNER JOIN file_upload \n"
                + "        WHERE node_id = id \n"
                + "        AND upload_status != ?)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNodesForDeletionByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags the direct children of one parent, skipping any node referenced by file_upload in
        // any status. Rows re-saved during a refresh with is_for_deletion false stay, and the rest
        // go in the delete statement.
        final String _query = "\n"
                + "        UPDATE local_node SET is_for_deletion = 1 \n"
                + "        WHERE parent_id = ?\n"
                + "        AND id NOT IN (SELECT node_id FROM file_upload)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfResetOpenTimeNodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows strictly below the bound are reset. A row whose open_time equals the bound
        // keeps its value.
        final String _query = "UPDATE local_node SET open_time = 0 WHERE open_time < ?";
        return _query;
      }
    };
  }

  // Static bridge to the private shared link relationship fetch.
  public static void fetchSharedLinkRelationship(LocalNodeDao_Impl impl, ArrayMap map) {
    // Public entry point so code outside this class can fill the shared link map through the
    // private relationship fetch.
    impl.__fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(map);
  }

  // Static bridges for LocalNodeDaoDispatcher, one per relation fetch.
  public static Unit fetchFileDownloadRelation(LocalNodeDao_Impl impl, ArrayMap map) {
    impl.__fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(map);
    return Unit.INSTANCE;
  }

  public static Unit fetchFileUploadRelation(LocalNodeDao_Impl impl, ArrayMap map) {
    impl.__fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(map);
    return Unit.INSTANCE;
  }

  public static Unit fetchFileCacheRelation(LocalNodeDao_Impl impl, ArrayMap map) {
    impl.__fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(map);
    return Unit.INSTANCE;
  }

  public static Unit fetchOfflineInfoRelation(LocalNodeDao_Impl impl, ArrayMap map) {
    impl.__fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(map);
    return Unit.INSTANCE;
  }

  public static Unit fetchSharedLinkRelation(LocalNodeDao_Impl impl, ArrayMap map) {
    impl.__fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(map);
    return Unit.INSTANCE;
  }

  // Stored names must match the enum constants exactly and are case-sensitive. Any other text
  // throws IllegalArgumentException, and a null value throws NullPointerException from the string
  // switch.
  private CacheType __CacheType_stringToEnum(String _value) {
    switch (_value) {
      case "UNSPECIFIC": return CacheType.UNSPECIFIC;
      case "OPEN_WITH": return CacheType.OPEN_WITH;
      case "EXPORT": return CacheType.EXPORT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Download status text read from the database must be one of these five names, or reading the
  // row fails.
  private FileDownloadEntity.DownloadStatus __DownloadStatus_stringToEnum(String _value) {
    switch (_value) {
      case "DONE": return FileDownloadEntity.DownloadStatus.DONE;
      case "PENDING": return FileDownloadEntity.DownloadStatus.PENDING;
      case "ERROR": return FileDownloadEntity.DownloadStatus.ERROR;
      case "INTERRUPTED": return FileDownloadEntity.DownloadStatus.INTERRUPTED;
      case "DOWNLOADING": return FileDownloadEntity.DownloadStatus.DOWNLOADING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The five download type names must match how they were written. An unknown value aborts the
  // read with IllegalArgumentException.
  private FileDownloadEntity.DownloadType __DownloadType_stringToEnum(String _value) {
    switch (_value) {
      case "DOWNLOAD": return FileDownloadEntity.DownloadType.DOWNLOAD;
      case "CACHE_EXPORT": return FileDownloadEntity.DownloadType.CACHE_EXPORT;
      case "OFFLINE": return FileDownloadEntity.DownloadType.OFFLINE;
      case "CACHE_OPEN_WITH": return FileDownloadEntity.DownloadType.CACHE_OPEN_WITH;
      case "CACHE_UNSPECIFIC": return FileDownloadEntity.DownloadType.CACHE_UNSPECIFIC;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The strings written here must match those accepted by the string-to-enum mapping below, or
  // rows written as FILE or DIR could not be read back.
  private String __EntryType_enumToString(LocalNodeEntity.EntryType _value) {
    switch (_value) {
      case FILE: return "FILE";
      case DIR: return "DIR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private LocalNodeEntity.EntryType __EntryType_stringToEnum(String _value) {
    switch (_value) {
      case "DIR": return LocalNodeEntity.EntryType.DIR;
      case "FILE": return LocalNodeEntity.EntryType.FILE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Offline state names are checked exactly. A value outside these six makes the whole read throw.
  private OfflineInfoEntity.FileOfflineState __FileOfflineState_stringToEnum(String _value) {
    switch (_value) {
      case "UPLOADING": return OfflineInfoEntity.FileOfflineState.UPLOADING;
      case "PENDING": return OfflineInfoEntity.FileOfflineState.PENDING;
      case "ERROR": return OfflineInfoEntity.FileOfflineState.ERROR;
      case "NOT_AVAILABLE": return OfflineInfoEntity.FileOfflineState.NOT_AVAILABLE;
      case "DOWNLOADING": return OfflineInfoEntity.FileOfflineState.DOWNLOADING;
      case "AVAILABLE": return OfflineInfoEntity.FileOfflineState.AVAILABLE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Only NORMAL and HIGH are accepted. Any other stored priority throws instead of falling back to
  // a default.
  private FileDownloadEntity.Priority __Priority_stringToEnum(String _value) {
    switch (_value) {
      case "NORMAL": return FileDownloadEntity.Priority.NORMAL;
      case "HIGH": return FileDownloadEntity.Priority.HIGH;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Stores a type as its exact constant name. The text must stay in step with
     * __Type_stringToEnum, or rows written here cannot be read back. A constant added to the enum
     * but not listed here falls to the default branch and throws.
     */
    private String __Type_enumToString(final FileInfoEmb.Type _value) {
        switch (_value) {
            case APPLICATION:
                return "APPLICATION";
            case ARCHIVE:
                return "ARCHIVE";
            case AUDIO:
                return "AUDIO";
            case BINARY:
                return "BINARY";
            case CODE:
                return "CODE";
            case DATABASE:
                return "DATABASE";
            case DOCUMENT:
                return "DOCUMENT";
            case DOCUMENT_OFFICE:
                return "DOCUMENT_OFFICE";
            case DOCUMENT_TEXT:
                return "DOCUMENT_TEXT";
            case EBOOK:
                return "EBOOK";
            case EBOOK_ADOBE:
                return "EBOOK_ADOBE";
            case EMAIL_DATA:
                return "EMAIL_DATA";
            case FONT:
                return "FONT";
            case IMAGE:
                return "IMAGE";
            case INTERNET:
                return "INTERNET";
            case PRESENTATION:
                return "PRESENTATION";
            case PRESENTATION_OFFICE:
                return "PRESENTATION_OFFICE";
            case SETTING:
                return "SETTING";
            case SPREADSHEET:
                return "SPREADSHEET";
            case SPREADSHEET_OFFICE:
                return "SPREADSHEET_OFFICE";
            case SYSTEM:
                return "SYSTEM";
            case VECTOR:
                return "VECTOR";
            case VIDEO:
                return "VIDEO";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of __Type_enumToString. Any stored text not listed throws IllegalArgumentException
     * and aborts the whole read, so renaming a constant breaks rows already saved under the old
     * name. A null argument makes the string switch throw NullPointerException, so callers check
     * the column for NULL first.
     */
    private FileInfoEmb.Type __Type_stringToEnum(final String _value) {
        switch (_value) {
            case "APPLICATION":
                return FileInfoEmb.Type.APPLICATION;
            case "ARCHIVE":
                return FileInfoEmb.Type.ARCHIVE;
            case "AUDIO":
                return FileInfoEmb.Type.AUDIO;
            case "BINARY":
                return FileInfoEmb.Type.BINARY;
            case "CODE":
                return FileInfoEmb.Type.CODE;
            case "DATABASE":
                return FileInfoEmb.Type.DATABASE;
            case "DOCUMENT":
                return FileInfoEmb.Type.DOCUMENT;
            case "DOCUMENT_OFFICE":
                return FileInfoEmb.Type.DOCUMENT_OFFICE;
            case "DOCUMENT_TEXT":
                return FileInfoEmb.Type.DOCUMENT_TEXT;
            case "EBOOK":
                return FileInfoEmb.Type.EBOOK;
            case "EBOOK_ADOBE":
                return FileInfoEmb.Type.EBOOK_ADOBE;
            case "EMAIL_DATA":
                return FileInfoEmb.Type.EMAIL_DATA;
            case "FONT":
                return FileInfoEmb.Type.FONT;
            case "IMAGE":
                return FileInfoEmb.Type.IMAGE;
            case "INTERNET":
                return FileInfoEmb.Type.INTERNET;
            case "PRESENTATION":
                return FileInfoEmb.Type.PRESENTATION;
            case "PRESENTATION_OFFICE":
                return FileInfoEmb.Type.PRESENTATION_OFFICE;
            case "SETTING":
                return FileInfoEmb.Type.SETTING;
            case "SPREADSHEET":
                return FileInfoEmb.Type.SPREADSHEET;
            case "SPREADSHEET_OFFICE":
                return FileInfoEmb.Type.SPREADSHEET_OFFICE;
            case "SYSTEM":
                return FileInfoEmb.Type.SYSTEM;
            case "VECTOR":
                return FileInfoEmb.Type.VECTOR;
            case "VIDEO":
                return FileInfoEmb.Type.VIDEO;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Stores an upload status as its constant name. It must match __UploadStatus_stringToEnum
     * exactly.
     */
    private String __UploadStatus_enumToString(
            final FileUploadEntity.UploadStatus _value) {
        switch (_value) {
            case PENDING:
                return "PENDING";
            case UPLOADING:
                return "UPLOADING";
            case INTERRUPTED:
                return "INTERRUPTED";
            case DONE:
                return "DONE";
            case ERROR:
                return "ERROR";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * The cases match on the stored text, so their order differs from the writer's without effect.
     * Unknown text throws and aborts the read.
     */
    private FileUploadEntity.UploadStatus __UploadStatus_stringToEnum(
            final String _value) {
        switch (_value) {
            case "UPLOADING":
                return FileUploadEntity.UploadStatus.UPLOADING;
            case "DONE":
                return FileUploadEntity.UploadStatus.DONE;
            case "PENDING":
                return FileUploadEntity.UploadStatus.PENDING;
            case "ERROR":
                return FileUploadEntity.UploadStatus.ERROR;
            case "INTERRUPTED":
                return FileUploadEntity.UploadStatus.INTERRUPTED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Fills the map with file_upload rows. The map's keys are the node ids to look up, and it is
     * both input and output. Keys with no matching row keep whatever value they already had. An
     * empty map runs no query.
     */
    private void __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(
            final ArrayMap<String, FileUploadEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys the work is split, and this method is rerun on each sub-map. That keeps
        // each IN list within SQLite's default limit of 999 bound parameters. For example, 2,500
        // keys must not reach the single-query path below.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, __dataMap -> {
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }
        // The column order here fixes the cursor indexes assigned further down. Adding, removing
        // or reordering a column means renumbering them.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `node_id`,`user_id`,`name`,`parent_id`,`path`,`uri`,`mime`,`type`,`file_length`,`taken_at`,`modified_at`,`proxy_upload_id`,`is_new_file_version`,`upload_status`,`upload_progress`,`work_id` FROM `file_upload` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        // Only the keys are bound. The query has no other parameters, so with 3 keys the statement
        // takes 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Statement parameters are numbered from 1, not 0.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            // If the key column index comes back as -1, nothing is read and the map is left as it
            // was. The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These constants are positions in the SELECT list above, not lookups by name.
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
                // A row is stored only under a key the caller asked for.
                if (_map.containsKey(_tmpKey)) {
                    final FileUploadEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final Long _tmpUserId;
                    // Columns read through isNull may be NULL. Columns read directly with
                    // getString are expected to hold a value.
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
                    // The NULL check must come before conversion, because the string switch throws
                    // on null.
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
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
                    // Booleans are stored as integers, and any nonzero value reads as true.
                    _tmpIsNewFileVersion = _tmp != 0;
                    final FileUploadEntity.UploadStatus _tmpUploadStatus;
                    // No NULL check here, so this relies on upload_status always holding a value.
                    // A NULL would make the conversion throw.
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
                    // put replaces any earlier value, so if several rows share a key the last one
                    // read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed on every exit, including the early return and exceptions from
            // the enum or Links conversion.
            _cursor.close();
        }
    }

    /**
     * Fills the map with file_download rows keyed by node id. Keys with no row keep their existing
     * value, and an empty map runs no query.
     */
    private void __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(
            final ArrayMap<String, FileDownloadEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are split above 999 for the same bound-parameter limit as the upload loader.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, __dataMap -> {
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }
        // The cursor indexes below follow this column order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `node_id`,`name`,`folder_uri`,`taken_at`,`modified_at`,`download_status`,`is_need_scan`,`remove_after_complete`,`priority`,`download_progress`,`download_type` FROM `file_download` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
            // With no key column, the map is left unchanged.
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
                    // Status, priority and download type are converted without NULL checks.
                    // Unknown or missing text aborts the whole fetch.
                    _tmpDownloadStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                    final boolean _tmpIsNeedScan;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsNeedScan);
                    // Nonzero means true for both is_need_scan and remove_after_complete.
                    _tmpIsNeedScan = _tmp != 0;
                    final boolean _tmpRemoveAfterComplete;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                    _tmpRemoveAfterComplete = _tmp_1 != 0;
                    final FileDownloadEntity.Priority _tmpPriority;
                    _tmpPriority = __Priority_stringToEnum(_cursor.getString(_cursorIndexOfPriority));
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    final FileDownloadEntity.DownloadType _tmpDownloadType;
                    _tmpDownloadType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType));
                    _item_1 = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpDownloadProgress,_tmpDownloadType);
                    // For a repeated key, the last row read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the map with offline_info rows keyed by node id. Only file_uri may be NULL, and state
     * must hold a known value.
     */
    private void __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(
            final ArrayMap<String, OfflineInfoEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are split above 999 to stay within the bound-parameter limit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, __dataMap -> {
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `node_id`,`file_uri`,`state` FROM `offline_info` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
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
                    if (_cursor.isNull(_cursorIndexOfFileUri)) {
                        _tmpFileUri = null;
                    } else {
                        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                    }
                    final OfflineInfoEntity.FileOfflineState _tmpState;
                    // State text outside the known values throws and stops the fetch.
                    _tmpState = __FileOfflineState_stringToEnum(_cursor.getString(_cursorIndexOfState));
                    _item_1 = new OfflineInfoEntity(_tmpNodeId,_tmpFileUri,_tmpState);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the map with shared_link rows. Unlike the other loaders, the keys here are link ids,
     * matched against the `id` column rather than `node_id`.
     */
    private void __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(
            final ArrayMap<String, SharedLinkEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are split above 999 to stay within the bound-parameter limit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, __dataMap -> {
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }
        // `node_id` comes first in this list, so the key column `id` is at position 1.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `node_id`,`id`,`access_type`,`created_at`,`updated_at`,`expires`,`permission`,`collaborators_count`,`public_link`,`_links`,`is_exist`,`is_my_own` FROM `shared_link` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key is read from `id`, matching the WHERE clause above.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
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
                    final Links _tmpLinks;
                    final String _tmp;
                    // The `_links` text may be NULL and is handed to the converter either way.
                    if (_cursor.isNull(_cursorIndexOfLinks)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfLinks);
                    }
                    _tmpLinks = __converters.toLinks(_tmp);
                    // A null result from the converter, for any input, aborts the fetch with
                    // IllegalStateException. Every stored row must therefore convert to a Links
                    // object.
                    if (_tmpLinks == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
                    }
                    final boolean _tmpIsExist;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
                    // Nonzero means true for is_exist and is_my_own.
                    _tmpIsExist = _tmp_1 != 0;
                    final boolean _tmpIsMyOwn;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
                    _tmpIsMyOwn = _tmp_2 != 0;
                    _item_1 = new SharedLinkEntity(_tmpNodeId,_tmpId,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpires,_tmpPermission,_tmpCollaboratorsCount,_tmpPublicLink,_tmpLinks,_tmpIsExist,_tmpIsMyOwn);
                    // For a repeated id, the last row read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the map with file_cache rows keyed by node id. Keys with no row keep their existing
     * value, and an empty map runs no query.
     */
    private void __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(
            final ArrayMap<String, CacheEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are split above 999 to stay within the bound-parameter limit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, __dataMap -> {
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `node_id`,`local_path`,`version`,`cache_type` FROM `file_cache` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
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
                if (_map.containsKey(_tmpKey)) {
                    final CacheEntity _item_1;
                    final String _tmpNodeId;
                    _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                    final String _tmpLocalPath;
                    // local_path and version are read without NULL checks and are expected to hold
                    // values.
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                    final String _tmpVersion;
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    final CacheType _tmpCacheType;
                    // Unknown cache_type text throws and stops the fetch.
                    _tmpCacheType = __CacheType_stringToEnum(_cursor.getString(_cursorIndexOfCacheType));
                    _item_1 = new CacheEntity(_tmpNodeId,_tmpLocalPath,_tmpVersion,_tmpCacheType);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

  @Override
  public Object countByNameAndParentId(final String name, final String parentId,
      final Continuation<? super Integer> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // Name is matched with LIKE, so SQLite compares ASCII letters without regard to case. The
    // characters %, _ and \ in the name are escaped so they match only themselves. Trashed rows
    // are not counted.
    final String _sql = "SELECT COUNT(*) FROM local_node WHERE name LIKE ? ESCAPE '\\' AND parent_id = ? AND is_trashed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_"));
    _argIndex = 2;
    _statement.bindString(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so a zero count comes from the row
          // itself; the else branch only covers a cursor with no row.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so a released query is never read
          // through a live cursor. After release the query must not be bound or run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The delete runs in its own transaction. If executeUpdateDelete throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the change back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement is released in the outer finally, so it goes back for reuse
          // whether the delete commits or fails.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllWithExclude(final FileUploadEntity.UploadStatus includeUploadState,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithExclude.acquire();
        int _argIndex = 1;
        // The status is stored as text, so it is converted to its string form before binding.
        final String _tmp = __UploadStatus_enumToString(includeUploadState);
        _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfDeleteAllWithExclude.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNodeById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNodeById.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteNodeById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNodesByIds(final List<String> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the IN list grows with the number of ids. Such
        // a statement cannot come from a shared prepared statement and is compiled fresh each
        // time.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM local_node WHERE id IN (");
        final String _sql = K_2.m(ids, _stringBuilder, ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from index 1 in list order, one parameter per id. For example, three ids bind
        // indices 1, 2 and 3. Every id counts against SQLite's limit on bound parameters.
        for (String _item : ids) {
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

  @Override
  public Object deleteNotExistingNodes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotExistingNodes.acquire();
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
          __preparedStmtOfDeleteNotExistingNodes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllNodesOfParent(final String parentId,
      final Continuation<? super List<LocalNodeEntity>> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // Only nodes owned by the user are returned. Trashed and for-deletion rows are not filtered
    // out here.
    final String _sql = "\n        SELECT *\n        FROM local_node\n        WHERE\n            parent_id = ?\n            AND is_my_own = 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, parentId);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalNodeEntity>>() {
      @Override
      public List<LocalNodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are worked out once, before the row loop, and reused for every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfClientData_CreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfClientData_ModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfClientData_DeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfClientData_DeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfFileInfo_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfFileInfo_Size = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfFileInfo_Mime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfFileInfo_Type = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfFileInfo_Checksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfThumbnails_Small = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfThumbnails_Middle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfThumbnails_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          // The list is sized to the cursor's row count, so it does not grow while rows are added.
          final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalNodeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEntryType);
            _tmpEntryType = __EntryType_stringToEnum(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Links _tmpLinks;
            final String _tmp_1;
            // The links column may be NULL, and the converter is then given null.
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
            }
            _tmpLinks = __converters.toLinks(_tmp_1);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
            // Flags are stored as integers, and any non-zero value reads as true.
            _tmpIsTrashed = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_4 != 0;
            final String _tmpShareId;
            // A NULL share id stays null.
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_5 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final boolean _tmpIsForDeletion;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp_6 != 0;
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final ClientDataEmb _tmpClientData;
            // The embedded client data is null only when all four of its columns are NULL; if any
            // one is set, the object is built and each NULL column becomes a null member.
            if (_cursor.isNull(_cursorIndexOfClientData_CreatedAt) && _cursor.isNull(_cursorIndexOfClientData_ModifiedAt) && _cursor.isNull(_cursorIndexOfClientData_DeviceId) && _cursor.isNull(_cursorIndexOfClientData_DeviceRef)) {
              _tmpClientData = null;
            } else {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfClientData_CreatedAt)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientData_CreatedAt);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfClientData_ModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientData_ModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfClientData_DeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfClientData_DeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfClientData_DeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfClientData_DeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            }
            final FileInfoEmb _tmpFileInfo;
            // File info is dropped only when all five columns are NULL. Otherwise id and type keep
            // NULL as null, while size, mime and checksum are read directly.
            if (_cursor.isNull(_cursorIndexOfFileInfo_Id) && _cursor.isNull(_cursorIndexOfFileInfo_Size) && _cursor.isNull(_cursorIndexOfFileInfo_Mime) && _cursor.isNull(_cursorIndexOfFileInfo_Type) && _cursor.isNull(_cursorIndexOfFileInfo_Checksum)) {
              _tmpFileInfo = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfFileInfo_Id)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfFileInfo_Id);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfFileInfo_Size);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfFileInfo_Mime);
              final FileInfoEmb.Type _tmpType;
              // The type string is mapped to the enum only when present, so a NULL column gives a
              // null type.
              if (_cursor.isNull(_cursorIndexOfFileInfo_Type)) {
                _tmpType = null;
              } else {
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFileInfo_Type);
                _tmpType = __Type_stringToEnum(_tmp_7);
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfo_Checksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            }
            final ThumbnailsEmb _tmpThumbnails;
            // Thumbnails are null only when small, middle and preview are all NULL.
            if (_cursor.isNull(_cursorIndexOfThumbnails_Small) && _cursor.isNull(_cursorIndexOfThumbnails_Middle) && _cursor.isNull(_cursorIndexOfThumbnails_Preview)) {
              _tmpThumbnails = null;
            } else {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfThumbnails_Small);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnails_Middle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfThumbnails_Preview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            }
            // Arguments must follow the LocalNodeEntity constructor order, which differs from the
            // column order: the three embedded objects come before the ordered timestamps,
            // deletion flag and open time.
            _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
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

  @Override
  public Object getMaxUpdateTime(final Continuation<? super Long> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // This reads interim_node, not local_node. MAX over an empty table still returns one row
    // holding NULL, so an empty interim_node yields null rather than 0.
    final String _sql = "\n        SELECT MAX(updated_at) FROM interim_node\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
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

  /**
   * Looks up a node by id. It completes with the mapped entity, or with null when no row matches.
   */
  @Override
  public Object getNodeById(final String id,
      final Continuation<? super LocalNodeEntity> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE id = ?\n"
            + "    ";
    // The first argument is the number of ? placeholders in the SQL. It must change whenever the
    // placeholders do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
    // The false flag runs this read outside a transaction. The Callable does the cursor work, and
    // its result is delivered through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeEntity>() {
      @Override
      public LocalNodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are resolved by name, not by position, because SELECT * returns them in the
          // table's column order, and that order can change with the schema.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          final LocalNodeEntity _result;
          // Only the first row is mapped, and any further rows are ignored. When nothing matches,
          // the method completes with null rather than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            // A NULL _links column is handed to the converter as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            // The converter turns the stored _links text into a Links value. It also receives null
            // for a NULL column.
            _tmpLinks = __converters.toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
            // SQLite has no boolean type, so flags are read as integers. Any non-zero value counts
            // as true: both 1 and 2 give true, and only 0 gives false.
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
            // The embedded client data is null only when all four of its columns are NULL. If any
            // one is set, the object is built and the others stay null. For example, only
            // client_data__device_id set gives ClientDataEmb(null, null, thatId, null).
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            // File info follows the same rule: one non-NULL column among the five is enough to
            // build the object. A NULL file_info__type becomes a null type and is never passed to
            // the converter.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            // Thumbnails use the same any-non-NULL rule across their three columns. All three NULL
            // gives a null ThumbnailsEmb.
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // The constructor order differs from the column order: the three embedded groups come
            // before the two *_ordered values, is_for_deletion and open_time. This list must stay
            // in step with LocalNodeEntity's constructor.
            _result = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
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

  /**
   * Looks up a node whose share_id and parent_id both match. It completes with the first matching
   * row, or with null. A node with the right share_id under another parent is not returned.
   */
  @Override
  public Object getNodeByShareId(final String shareId, final String parentId,
      final Continuation<? super LocalNodeEntity> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE share_id = ?\n"
            + "        AND parent_id = ?\n"
            + "    ";
    // Two placeholders here, which matches the two bind calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indices start at 1 and follow the placeholder order: share_id first, then parent_id.
    // Swapping them would test each value against the wrong column and silently match nothing.
    _statement.bindString(_argIndex, shareId);
    _argIndex = 2;
    _statement.bindString(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The cancellation signal is handed to Room along with the query, so the read can be cancelled
    // together with the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeEntity>() {
      @Override
      public LocalNodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          final LocalNodeEntity _result;
          // Mapping is identical to getNodeById, so any change to the column handling must be made
          // in both places.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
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
            // Same all-NULL rule as in getNodeById for the client data group.
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // Same constructor order as in getNodeById.
            _result = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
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

  /**
   * Loads a node by id together with its upload, download, offline-info, cache and shared-link
   * rows. It completes with null when no node has that id, and each relation is null when it has
   * no row.
   */
  @Override
  public Object getNodeKitById(final String id,
      final Continuation<? super LocalNodeKit> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeKit>() {
      @Override
      public LocalNodeKit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          // The maps are created fresh for each call with no preset capacity, so they hold only
          // this query's keys.
          final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>(0);
          final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>(0);
          final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfos = new ArrayMap<String, OfflineInfoEntity>(0);
          final ArrayMap<String, CacheEntity> _collectionCaches = new ArrayMap<String, CacheEntity>(0);
          final ArrayMap<String, SharedLinkEntity> _collectionSharedLinks = new ArrayMap<String, SharedLinkEntity>(0);
          // The first pass reads every row but only gathers keys. Each map gets the key with a
          // null value, so each fetch call below can load the related rows for all collected keys
          // at once instead of once per row.
          while (_cursor.moveToNext()) {
            // Uploads, downloads, offline info and caches are all keyed by the node id. The shared
            // link is keyed by share_id instead.
            _collectionUploads.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionDownloads.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionOfflineInfos.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionCaches.put(_cursor.getString(_cursorIndexOfId), null);
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
            }
            // A row with a NULL share_id adds no key, so the shared-link fetch is only asked about
            // real share ids. For example, rows with share ids "a" and NULL put only "a" into the
            // map.
            if (_tmpKey_4 != null) {
              _collectionSharedLinks.put(_tmpKey_4, null);
            }
          }
          // Rewinds the cursor to before the first row once the key-collection pass is done. The
          // same cursor is then read a second time below to build the result.
          _cursor.moveToPosition(-1);
          // All five relation maps are filled here, before any row is mapped, so the lookups
          // further down see the fetched values. A key the fetch leaves unset stays mapped to
          // null, and that relation comes out null in the kit.
          __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUploads);
          __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownloads);
          __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfos);
          __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCaches);
          __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLinks);
          final LocalNodeKit _result;
          if (_cursor.moveToFirst()) {
            final LocalNodeEntity _tmpNode;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = __converters.toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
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
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // The node is built exactly as in getNodeById. The relations are looked up separately
            // and attached next to it in the kit.
            _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
            final FileUploadEntity _tmpUploadsCollection;
            final String _tmpKey_5;
            // Each relation lookup uses the same id column that supplied its key during the first
            // pass.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpUploadsCollection = _collectionUploads.get(_tmpKey_5);
            final FileDownloadEntity _tmpDownloadsCollection;
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpDownloadsCollection = _collectionDownloads.get(_tmpKey_6);
            final OfflineInfoEntity _tmpOfflineInfoCollection;
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpOfflineInfoCollection = _collectionOfflineInfos.get(_tmpKey_7);
            final CacheEntity _tmpCachesCollection;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpCachesCollection = _collectionCaches.get(_tmpKey_8);
            final SharedLinkEntity _tmpSharedLink;
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
            }
            // Matches the collection pass: a NULL share_id never reaches the map and gives a null
            // shared link without a lookup.
            if (_tmpKey_9 != null) {
              _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_9);
            } else {
              _tmpSharedLink = null;
            }
            // Kit arguments are in this order: node, upload, download, offline info, cache, shared
            // link. Any of the last five may be null.
            _result = new LocalNodeKit(_tmpNode,_tmpUploadsCollection,_tmpDownloadsCollection,_tmpOfflineInfoCollection,_tmpCachesCollection,_tmpSharedLink);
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
	public Object getNodeLinksByIds(List<String> list, kotlin.coroutines.Continuation<? super List<Links>> continuation) {
		StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT _links FROM local_node WHERE id IN (");
		final int _argCount = K_2.b(list, _stringBuilder, ")");
		String _sql = _stringBuilder.toString();
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : list) {
			_statement.bindString(_argIndex, _item);
			++_argIndex;
		}
		CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Links>>() {
			@Override
			public List<Links> call() throws Exception {
				Cursor _cursor = DBUtil.query(__db, _statement, false);
				try {
					List<Links> _result = new ArrayList<Links>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _link;
						if (_cursor.isNull(0)) {
							_link = null;
						} else {
							_link = _cursor.getString(0);
						}
						final Links _item_1 = __converters.toLinks(_link);
						if (_item_1 == null) {
							throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
						} else {
							_result.add(_item_1);
						}
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	@Override
	public Object getNodesByIds(List<String> ids,
			kotlin.coroutines.Continuation<? super List<LocalNodeEntity>> cont) {
		final StringBuilder _sb = StringUtil.newStringBuilder().append("\n");
		_sb.append("        SELECT *\n");
		_sb.append("        FROM local_node\n");
		_sb.append("        WHERE id IN (");
		final int _inputSize = ids.size();
		StringUtil.appendPlaceholders(_sb, _inputSize);
		_sb.append(")");
		_sb.append("\n");
		_sb.append("    ");
		final String _sql = _sb.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String id : ids) {
			_statement.bindString(_argIndex, id);
			_argIndex++;
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalNodeEntity>>() {
			@Override
			public List<LocalNodeEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
					final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
					final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
					final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
					final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
					final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
					final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
					final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
					final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
					final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
					final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
					final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
					final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
					final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
					final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
					final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
					final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
					final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
					final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
					final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
					final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
					final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
					final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
					final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
					final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final LocalNodeEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final LocalNodeEntity.EntryType _tmpEntryType;
						_tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final String _tmpParentId;
						_tmpParentId = _cursor.getString(_cursorIndexOfParentId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfLinks)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfLinks);
						}
						final Links _tmpLinks;
						_tmpLinks = __converters.toLinks(_tmp);
						final long _tmpCreatedAt;
						_tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
						final long _tmpUpdatedAt;
						_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
						final boolean _tmpIsTrashed;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
						_tmpIsTrashed = _tmp_1 != 0;
						final boolean _tmpIsShared;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
						_tmpIsShared = _tmp_2 != 0;
						final boolean _tmpIsFavorite;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
						_tmpIsFavorite = _tmp_3 != 0;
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
						if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)
								&& _cursor.isNull(_cursorIndexOfClientDataModifiedAt)
								&& _cursor.isNull(_cursorIndexOfClientDataDeviceId)
								&& _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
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
							_tmpClientData = new ClientDataEmb(_tmpCreatedAt_1, _tmpModifiedAt, _tmpDeviceId, _tmpDeviceRef);
						}
						final FileInfoEmb _tmpFileInfo;
						if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize)
								&& _cursor.isNull(_cursorIndexOfFileInfoMime)
								&& _cursor.isNull(_cursorIndexOfFileInfoType)
								&& _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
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
								_tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
							}
							final String _tmpChecksum;
							_tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
							_tmpFileInfo = new FileInfoEmb(_tmpId_1, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
						}
						final ThumbnailsEmb _tmpThumbnails;
						if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle)
								&& _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
							_tmpThumbnails = null;
						} else {
							final String _tmpSmall;
							_tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
							final String _tmpMiddle;
							_tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
							final String _tmpPreview;
							_tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
							_tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
						}
						_item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsTrashed, _tmpIsShared, _tmpIsFavorite, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails, _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, cont);
	}

	@Override
	public kotlinx.coroutines.flow.Flow getNodesByIdsAsFlow(List<String> list) {
		StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM local_node WHERE id IN (");
		final int _inputSize = K_2.b(list, _stringBuilder, ")");
		String _sql = _stringBuilder.toString();
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
		int _argIndex = 1;
		for (String _item : list) {
			_statement.bindString(_argIndex, _item);
			++_argIndex;
		}
		return CoroutinesRoom.createFlow(__db, true, new String[]{"file_download", "local_node"}, new Callable<List<LocalNodeWithDownload>>() {
			@Override
			public void finalize() {
				_statement.release();
			}

			@Override
			public List<LocalNodeWithDownload> call() throws Exception {
				__db.beginTransaction();
				try {
					final Cursor _cursor = DBUtil.query(__db, _statement, true);
					try {
						final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
						final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
						final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
						final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
						final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
						final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
						final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
						final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
						final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
						final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
						final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
						final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
						final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
						final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
						final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
						final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
						final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
						final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
						final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
						final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
						final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
						final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
						final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
						final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
						final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
						final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
						final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
						final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
						// Collect the node ids first so the related downloads are loaded in one pass.
						final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
						while (_cursor.moveToNext()) {
							final String _tmpKey;
							_tmpKey = _cursor.getString(_cursorIndexOfId);
							_collectionDownload.put(_tmpKey, null);
						}
						_cursor.moveToPosition(-1);
						__fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
						final List<LocalNodeWithDownload> _result = new ArrayList<LocalNodeWithDownload>(_cursor.getCount());
						while (_cursor.moveToNext()) {
							final LocalNodeEntity _tmpEntity;
							final String _tmpId;
							_tmpId = _cursor.getString(_cursorIndexOfId);
							final LocalNodeEntity.EntryType _tmpEntryType;
							_tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
							final String _tmpName;
							_tmpName = _cursor.getString(_cursorIndexOfName);
							final String _tmpParentId;
							_tmpParentId = _cursor.getString(_cursorIndexOfParentId);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfLinks)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfLinks);
							}
							final Links _tmpLinks;
							_tmpLinks = __converters.toLinks(_tmp);
							final long _tmpCreatedAt;
							_tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
							final long _tmpUpdatedAt;
							_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
							final boolean _tmpIsTrashed;
							final int _tmp_1;
							_tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
							_tmpIsTrashed = _tmp_1 != 0;
							final boolean _tmpIsShared;
							final int _tmp_2;
							_tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
							_tmpIsShared = _tmp_2 != 0;
							final boolean _tmpIsFavorite;
							final int _tmp_3;
							_tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
							_tmpIsFavorite = _tmp_3 != 0;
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
							if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)
									&& _cursor.isNull(_cursorIndexOfClientDataModifiedAt)
									&& _cursor.isNull(_cursorIndexOfClientDataDeviceId)
									&& _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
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
								_tmpClientData = new ClientDataEmb(_tmpCreatedAt_1, _tmpModifiedAt, _tmpDeviceId, _tmpDeviceRef);
							}
							final FileInfoEmb _tmpFileInfo;
							if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize)
									&& _cursor.isNull(_cursorIndexOfFileInfoMime)
									&& _cursor.isNull(_cursorIndexOfFileInfoType)
									&& _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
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
									_tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
								}
								final String _tmpChecksum;
								_tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
								_tmpFileInfo = new FileInfoEmb(_tmpId_1, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
							}
							final ThumbnailsEmb _tmpThumbnails;
							if (_cursor.isNull(_cursorIndexOfThumbnailsSmall)
									&& _cursor.isNull(_cursorIndexOfThumbnailsMiddle)
									&& _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
								_tmpThumbnails = null;
							} else {
								final String _tmpSmall;
								_tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
								final String _tmpMiddle;
								_tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
								final String _tmpPreview;
								_tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
								_tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
							}
							_tmpEntity = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsTrashed, _tmpIsShared, _tmpIsFavorite, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails, _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
							final FileDownloadEntity _tmpDownload;
							_tmpDownload = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
							_result.add(new LocalNodeWithDownload(_tmpEntity, _tmpDownload));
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

    @Override
    public Flow getNodesOfParentAsFlow(String parentId, Boolean isShared, boolean isMyOwn, boolean recentOnly,
            boolean searchOnly, int limit) {
        TreeMap map = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n        SELECT *\n        FROM local_node\n        WHERE is_trashed = 0\n        AND (? IS NULL OR parent_id = ?)\n        AND (? IS NULL OR is_shared = ?)\n        AND (? IS NULL OR ? = 0 OR open_time > 0)\n        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n        AND is_my_own = ?\n        ORDER BY \n        CASE WHEN ? THEN open_time END DESC\n        LIMIT ?\n    ", 10);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        if (parentId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parentId);
        }
        Integer _tmp_1 = null;
        Integer _tmp;
        if (isShared == null) {
            _tmp = null;
        } else {
            _tmp = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp.intValue());
        }
        if (isShared != null) {
            _tmp_1 = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_1.intValue());
        }
        long _recentFlag = (long) (recentOnly ? 1 : 0);
        _statement.bindLong(5, _recentFlag);
        _statement.bindLong(6, _recentFlag);
        _statement.bindLong(7, (long) (searchOnly ? 1 : 0));
        _statement.bindLong(8, (long) (isMyOwn ? 1 : 0));
        _statement.bindLong(9, _recentFlag);
        _statement.bindLong(10, limit);
        return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"}, new Callable<List<LocalNodeKit>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LocalNodeKit> call() throws Exception {
                __db.beginTransaction();
                ArrayList<LocalNodeKit> _result;
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                        final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
                        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
                        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
                        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
                        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
                        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
                        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
                        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
                        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
                        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
                        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
                        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
                        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
                        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
                        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
                        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
                        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                        final ArrayMap _collectionUpload = new ArrayMap(0);
                        final ArrayMap _collectionDownload = new ArrayMap(0);
                        final ArrayMap _collectionInfo = new ArrayMap(0);
                        final ArrayMap _collectionCache = new ArrayMap(0);
                        final ArrayMap _collectionLinkInfo = new ArrayMap(0);
                        // First pass: collect the keys of the related rows
                        while (_cursor.moveToNext()) {
                            _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionInfo.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfShareId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfShareId);
                            }
                            if (_tmpKey != null) {
                                _collectionLinkInfo.put(_tmpKey, null);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
                        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
                        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionInfo);
                        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
                        __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionLinkInfo);
                        _result = new ArrayList<>(_cursor.getCount());
                        // Second pass: build the kits
                        while (_cursor.moveToNext()) {
                            final String _tmpId = _cursor.getString(_cursorIndexOfId);
                            final LocalNodeEntity.EntryType _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
                            final String _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            final String _tmp_links = _cursor.isNull(_cursorIndexOfLinks) ? null : _cursor.getString(_cursorIndexOfLinks);
                            final Links _tmpLinks = __converters.toLinks(_tmp_links);
                            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            final boolean _tmpIsTrashed = _cursor.getInt(_cursorIndexOfIsTrashed) != 0;
                            final boolean _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                            final boolean _tmpIsMyOwn = _cursor.getInt(_cursorIndexOfIsMyOwn) != 0;
                            final String _tmpShareId = _cursor.isNull(_cursorIndexOfShareId) ? null : _cursor.getString(_cursorIndexOfShareId);
                            final boolean _tmpIsExplicitlyTrashed = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed) != 0;
                            final long _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                            final long _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                            final boolean _tmpIsForDeletion;
                            if (_cursor.getInt(_cursorIndexOfIsForDeletion) != 0) {
                                _tmpIsForDeletion = true;
                            } else {
                                _tmpIsForDeletion = false;
                            }
                            final long _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                            final ClientDataEmb _tmpClientData;
                            if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                                _tmpClientData = null;
                            } else {
                                final Long _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
                                }
                                final Long _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
                                }
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfClientDataDeviceId);
                                }
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
                                }
                                _tmpClientData = new ClientDataEmb(_tmp_6, _tmp_7, _tmp_8, _tmp_9);
                            }
                            final FileInfoEmb _tmpFileInfo;
                            if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                                _tmpFileInfo = null;
                            } else {
                                final String _tmp_10 = _cursor.isNull(_cursorIndexOfFileInfoId) ? null : _cursor.getString(_cursorIndexOfFileInfoId);
                                final long _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
                                final String _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
                                final FileInfoEmb.Type _tmpType;
                                if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
                                }
                                final String _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                                _tmpFileInfo = new FileInfoEmb(_tmp_10, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
                            }
                            final ThumbnailsEmb _tmpThumbnails;
                            if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
                                _tmpThumbnails = null;
                            } else {
                                final String _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
                                final String _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
                                final String _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
                                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
                            }
                            final LocalNodeEntity _item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt,
                                    _tmpIsTrashed, _tmpIsShared, _tmpIsMyOwn, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails,
                                    _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
                            final FileUploadEntity _tmpUploadEntity = (FileUploadEntity) _collectionUpload.get(_cursor.getString(_cursorIndexOfId));
                            final FileDownloadEntity _tmpDownloadEntity = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
                            final OfflineInfoEntity _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionInfo.get(_cursor.getString(_cursorIndexOfId));
                            final CacheEntity _tmpCacheEntity = (CacheEntity) _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                            final String _tmpKey_5;
                            if (_cursor.isNull(_cursorIndexOfShareId)) {
                                _tmpKey_5 = null;
                            } else {
                                _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                            }
                            final SharedLinkEntity _tmpSharedLinkEntity = _tmpKey_5 != null ? (SharedLinkEntity) _collectionLinkInfo.get(_tmpKey_5) : null;
                            _result.add(new LocalNodeKit(_item, _tmpUploadEntity, _tmpDownloadEntity, _tmpOfflineInfoEntity, _tmpCacheEntity, _tmpSharedLinkEntity));
                        }
                        __db.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
                return _result;
            }
        });
    }

    @Override
    public PagingSource getNodesOfParentPagingSource(String parentId, Boolean isShared, boolean isMyOwn, boolean recentOnly,
            int limit) {
        TreeMap map = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n        SELECT * \n        FROM local_node \n        WHERE is_trashed = 0\n        AND (? IS NULL OR parent_id = ?)\n        AND (? IS NULL OR is_shared = ?)\n        AND (? IS NULL OR ? = 0 OR open_time > 0)\n        AND is_my_own = ?\n        ORDER BY CASE WHEN ? THEN open_time END DESC\n        LIMIT ?\n    ", 9);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        if (parentId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parentId);
        }
        Integer _tmp_1 = null;
        Integer _tmp;
        if (isShared == null) {
            _tmp = null;
        } else {
            _tmp = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp.intValue());
        }
        if (isShared != null) {
            _tmp_1 = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_1.intValue());
        }
        long _recentFlag = (long) (recentOnly ? 1 : 0);
        _statement.bindLong(5, _recentFlag);
        _statement.bindLong(6, _recentFlag);
        _statement.bindLong(7, (long) (isMyOwn ? 1 : 0));
        _statement.bindLong(8, _recentFlag);
        _statement.bindLong(9, limit);
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache",
                "shared_link", "local_node") {
            @Override
            public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
                // Rows are read twice (related keys first, then the kits), and the paging cursor of the
                // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
                final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
                final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
                final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
                final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
                final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
                final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
                final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
                final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
                final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
                final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
                final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
                final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
                final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                final ArrayMap _collectionUpload = new ArrayMap();
                final ArrayMap _collectionDownload = new ArrayMap();
                final ArrayMap _collectionInfo = new ArrayMap();
                final ArrayMap _collectionCache = new ArrayMap();
                final ArrayMap _collectionLinkInfo = new ArrayMap();
                // First pass: collect the keys of the related rows
                while (_cursor.moveToNext()) {
                    _collectionDownload.put(K_2.f(_cursor, _cursorIndexOfId, _collectionUpload, null, _cursorIndexOfId), null);
                    _collectionCache.put(K_2.f(_cursor, _cursorIndexOfId, _collectionInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey != null) {
                        _collectionLinkInfo.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionLinkInfo);
                ArrayList<LocalNodeKit> _result = new ArrayList<>(_cursor.getCount());
                // Second pass: build the kits
                while (_cursor.moveToNext()) {
                    final String _tmpId = _cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final String _tmp_links = _cursor.isNull(_cursorIndexOfLinks) ? null : _cursor.getString(_cursorIndexOfLinks);
                    final Links _tmpLinks = __converters.toLinks(_tmp_links);
                    final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpIsTrashed = _cursor.getInt(_cursorIndexOfIsTrashed) != 0;
                    final boolean _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                    final boolean _tmpIsMyOwn = _cursor.getInt(_cursorIndexOfIsMyOwn) != 0;
                    final String _tmpShareId = _cursor.isNull(_cursorIndexOfShareId) ? null : _cursor.getString(_cursorIndexOfShareId);
                    final boolean _tmpIsExplicitlyTrashed = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed) != 0;
                    final long _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpIsForDeletion;
                    if (_cursor.getInt(_cursorIndexOfIsForDeletion) != 0) {
                        _tmpIsForDeletion = true;
                    } else {
                        _tmpIsForDeletion = false;
                    }
                    final long _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                        _tmpClientData = null;
                    } else {
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
                        }
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
                        }
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfClientDataDeviceId);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmp_6, _tmp_7, _tmp_8, _tmp_9);
                    }
                    final FileInfoEmb _tmpFileInfo;
                    if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                        _tmpFileInfo = null;
                    } else {
                        final String _tmp_10 = _cursor.isNull(_cursorIndexOfFileInfoId) ? null : _cursor.getString(_cursorIndexOfFileInfoId);
                        final long _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
                        final String _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
                        final FileInfoEmb.Type _tmpType;
                        if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
                        }
                        final String _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmp_10, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
                        _tmpThumbnails = null;
                    } else {
                        final String _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
                        final String _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
                        final String _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
                    }
                    final LocalNodeEntity _item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt,
                            _tmpIsTrashed, _tmpIsShared, _tmpIsMyOwn, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails,
                            _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
                    final FileUploadEntity _tmpUploadEntity = (FileUploadEntity) _collectionUpload.get(_cursor.getString(_cursorIndexOfId));
                    final FileDownloadEntity _tmpDownloadEntity = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
                    final OfflineInfoEntity _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionInfo.get(_cursor.getString(_cursorIndexOfId));
                    final CacheEntity _tmpCacheEntity = (CacheEntity) _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                    }
                    final SharedLinkEntity _tmpSharedLinkEntity = _tmpKey_5 != null ? (SharedLinkEntity) _collectionLinkInfo.get(_tmpKey_5) : null;
                    _result.add(new LocalNodeKit(_item, _tmpUploadEntity, _tmpDownloadEntity, _tmpOfflineInfoEntity, _tmpCacheEntity, _tmpSharedLinkEntity));
                }
                return _result;
            }
        };
    }

  // Pages the non-trashed children of a folder, directories and files grouped by entry_type,
  // newest created first. A null parentId or isShared drops that filter; isMyOwn is always
  // applied.
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByCreatedDate(
      final String parentId, final Boolean isShared, final boolean isMyOwn, final boolean opened,
      final int limit) {
    // Nine placeholders, in order: parentId twice, isShared twice, opened twice, isMyOwn, opened,
    // limit. Each ? takes its own binding, so a value used twice in the SQL is bound twice.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, created_at DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The 9 here must equal the number of ? in _sql; the bindings below fill indices 1 to 9.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // Indices 1 and 2 both carry parentId. Binding NULL makes "? IS NULL" true, so the parent_id
    // test is skipped and nodes of every parent match.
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
    // Indices 3 and 4 carry isShared as 1, 0 or NULL. NULL keeps shared and unshared nodes alike;
    // 1 or 0 must match the stored is_shared value.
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
    // Indices 5 and 6 carry opened as 1 or 0, never NULL. With 0 the open_time test passes for
    // every row; with 1 only rows with open_time > 0 remain.
    _argIndex = 5;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 7;
    // isMyOwn is primitive, so this filter always applies: 1 keeps only is_my_own = 1 rows, 0 only
    // is_my_own = 0 rows.
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    // Index 8 drives the first sort key. When opened is 0 the CASE yields NULL for every row, so
    // all rows tie and the order falls through to entry_type, then created_at. When it is 1, the
    // most recently opened come first.
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 9;
    // This LIMIT sits inside the query that the paging source pages over, so it caps the total
    // number of rows across all pages, not the size of one page.
    _statement.bindLong(_argIndex, limit);
    // A write to any table in this list invalidates the source and triggers a reload. The related
    // tables are listed so that a change in, for example, upload state refreshes the page, not
    // only a change in local_node itself.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      // Maps one page of local_node rows to LocalNodeKit. It makes two passes over the cursor: the
      // first gathers keys for the related tables, the second builds the results.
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
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
        // One map per relation. Upload, download, offline info and cache are keyed by node id;
        // shared links are keyed by share_id.
        final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionLink = new ArrayMap<String, SharedLinkEntity>();
        // Collect the keys first so each related table is loaded in one batch
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfId);
          // Each key is seeded with null. The fetch calls below store the related rows under these
          // keys.
          _collectionUpload.put(_tmpKey, null);
          final String _tmpKey_1;
          _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionDownload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
          final String _tmpKey_4;
          // A node without a share_id gets no shared-link key. Rows with the same share_id put the
          // same key, so that link is fetched once.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _collectionLink.put(_tmpKey_4, null);
          }
        }
        // Rewind to before the first row. Without this the second moveToNext loop would start past
        // the end and return an empty list.
        cursor.moveToPosition(-1);
        // The related rows are loaded only after every key is known, so each relation is read once
        // per page rather than once per node.
        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
        __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionLink);
        // The capacity is presized to the row count, since each row adds exactly one LocalNodeKit.
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          final String _tmp_5;
          _tmp_5 = cursor.getString(_cursorIndexOfEntryType);
          _tmpEntryType = __EntryType_stringToEnum(_tmp_5);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfLinks);
          }
          // A NULL _links value is still handed to the converter, so the converter decides what a
          // missing value becomes.
          _tmpLinks = __converters.toLinks(_tmp_6);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsTrashed);
          // Flags are stored as integers; any non-zero value reads as true.
          _tmpIsTrashed = _tmp_7 != 0;
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_8 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_9 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_10 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_11 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          // The embedded client data is null only when all four of its columns are NULL. If any
          // one is set, the object is built and the NULL columns become null fields.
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
          // The same all-NULL rule applies to file info across its five columns. Only the id and
          // type columns are null-checked here; size, mime and checksum are read as they are.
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
              // A non-NULL type string goes through fileInfoTypeFromString; a NULL type gives a
              // null Type.
              _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          // Thumbnails are null only when small, middle and preview are all NULL. Otherwise all
          // three are read and stored as they are.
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
          _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpUploadEntity;
          // The related entities are read back by the same node id used as the key in the first
          // pass.
          _tmpUploadEntity = _collectionUpload.get(cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpDownloadEntity;
          _tmpDownloadEntity = _collectionDownload.get(cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpOfflineInfoEntity;
          _tmpOfflineInfoEntity = _collectionOfflineInfo.get(cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpCacheEntity;
          _tmpCacheEntity = _collectionCache.get(cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpSharedLinkEntity;
          final String _tmpKey_5;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfShareId);
          }
          // Without a share_id there is no key to look up, so the link is null without a map
          // access.
          if (_tmpKey_5 != null) {
            _tmpSharedLinkEntity = _collectionLink.get(_tmpKey_5);
          } else {
            _tmpSharedLinkEntity = null;
          }
          // The related entities are passed as the maps return them, so the kit may carry null for
          // any relation.
          _result.add(new LocalNodeKit(_item,_tmpUploadEntity,_tmpDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity));
        }
        return _result;
      }
    };
  }

  // Same filters, bindings and related loads as the created-date query. The only difference is
  // that the last sort key is updated_at DESC, so the newest modified come first within each
  // entry_type.
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByModifiedDate(
      final String parentId, final Boolean isShared, final boolean isMyOwn, final boolean opened,
      final int limit) {
    // Placeholder order matches the created-date query: parentId ×2, isShared ×2, opened ×2,
    // isMyOwn, opened, limit.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, updated_at DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The 9 must match the ? count in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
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
    // opened is never NULL, so "? IS NULL" is always false. With 0 every row passes; with 1 only
    // rows with open_time > 0 pass.
    _argIndex = 5;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    // When opened is 0 the CASE is NULL for all rows, so it has no effect and ordering is
    // entry_type, then updated_at.
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 9;
    // This caps the total row count across all pages.
    _statement.bindLong(_argIndex, limit);
    // Any change to these tables, not only local_node, invalidates the source.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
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
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
        final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionLink = new ArrayMap<String, SharedLinkEntity>();
        // Collect the keys first so each related table is loaded in one batch
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfId);
          _collectionUpload.put(_tmpKey, null);
          final String _tmpKey_1;
          _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionDownload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _collectionLink.put(_tmpKey_4, null);
          }
        }
        // Rewind so the second pass starts again at the first row.
        cursor.moveToPosition(-1);
        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
        __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionLink);
        // One result per cursor row.
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          final String _tmp_5;
          _tmp_5 = cursor.getString(_cursorIndexOfEntryType);
          _tmpEntryType = __EntryType_stringToEnum(_tmp_5);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfLinks);
          }
          _tmpLinks = __converters.toLinks(_tmp_6);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp_7 != 0;
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_8 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_9 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_10 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_11 != 0;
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
              _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfFileInfoType));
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
          _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpUploadEntity;
          _tmpUploadEntity = _collectionUpload.get(cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpDownloadEntity;
          _tmpDownloadEntity = _collectionDownload.get(cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpOfflineInfoEntity;
          _tmpOfflineInfoEntity = _collectionOfflineInfo.get(cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpCacheEntity;
          _tmpCacheEntity = _collectionCache.get(cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpSharedLinkEntity;
          final String _tmpKey_5;
          // A NULL share_id gives a null link, with no map lookup.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_5 != null) {
            _tmpSharedLinkEntity = _collectionLink.get(_tmpKey_5);
          } else {
            _tmpSharedLinkEntity = null;
          }
          _result.add(new LocalNodeKit(_item,_tmpUploadEntity,_tmpDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity));
        }
        return _result;
      }
    };
  }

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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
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
        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
        __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
        // Sized to the cursor's row count; every row yields exactly one item.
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
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLinks);
          }
          // The raw _links text goes to the converter unchanged, or null when the column is NULL.
          _tmpLinks = __converters.toLinks(_tmp_5);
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
              _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfFileInfoType));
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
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
        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionFileUpload);
        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionFileDownload);
        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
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
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLinks);
          }
          _tmpLinks = __converters.toLinks(_tmp_5);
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
              _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfFileInfoType));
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

  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByType(String parentId,
      Boolean isShared, boolean isMyOwn, boolean openTimeFirst, int limit) {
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
            + "        entry_type ASC, file_info__mime ASC, name ASC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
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
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 9;
    _statement.bindLong(_argIndex, limit);
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      @Override
      public List<LocalNodeKit> convertRows(final Cursor compatCursor) {
        // Rows are read twice (related keys first, then the kits), and the paging cursor of the
        // Room runtime only moves forward, so the page is copied into a cursor that can rewind.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
        final int _cursorIndexOfThumbSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
        final int _cursorIndexOfThumbMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
        final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = K_2.f(_cursor, _cursorIndexOfId, _collectionUploads, null, _cursorIndexOfId);
          _collectionDownloads.put(_tmpKey, null);
          final String _tmpKey_2 = K_2.f(_cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId);
          _collectionCache.put(_tmpKey_2, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_1 != null) {
            _collectionSharedLink.put(_tmpKey_1, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUploads);
        __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownloads);
        __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
        __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
        __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LocalNodeKit _item;
          final LocalNodeEntity _tmpNode;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final String _tmpLinksJson;
          if (_cursor.isNull(_cursorIndexOfLinks)) {
            _tmpLinksJson = null;
          } else {
            _tmpLinksJson = _cursor.getString(_cursorIndexOfLinks);
          }
          final Links _tmpLinks;
          _tmpLinks = __converters.toLinks(_tmpLinksJson);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp != 0;
          final boolean _tmpIsShared;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_1 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_2 != 0;
          final String _tmpShareId;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_3 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_4 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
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
              _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          if (_cursor.isNull(_cursorIndexOfThumbSmall) && _cursor.isNull(_cursorIndexOfThumbMiddle) && _cursor.isNull(_cursorIndexOfThumbPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = _cursor.getString(_cursorIndexOfThumbSmall);
            final String _tmpMiddle;
            _tmpMiddle = _cursor.getString(_cursorIndexOfThumbMiddle);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfThumbPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpReltionshipFileUploadEntity;
          _tmpReltionshipFileUploadEntity = _collectionUploads.get(_cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpReltionshipFileDownloadEntity;
          _tmpReltionshipFileDownloadEntity = _collectionDownloads.get(_cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpReltionshipOfflineInfoEntity;
          _tmpReltionshipOfflineInfoEntity = _collectionOfflineInfo.get(_cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpReltionshipCacheEntity;
          _tmpReltionshipCacheEntity = _collectionCache.get(_cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpReltionshipSharedLinkEntity;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _tmpReltionshipSharedLinkEntity = _collectionSharedLink.get(_tmpKey_4);
          } else {
            _tmpReltionshipSharedLinkEntity = null;
          }
          _item = new LocalNodeKit(_tmpNode,_tmpReltionshipFileUploadEntity,_tmpReltionshipFileDownloadEntity,_tmpReltionshipOfflineInfoEntity,_tmpReltionshipCacheEntity,_tmpReltionshipSharedLinkEntity);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByCreatedDateAsFlow(String parentId,
      Boolean isShared, boolean isMyOwn, boolean openTimeFirst, boolean searchResultsOnly,
      int limit) {
    final String _sql = "\n"
            + "        SELECT * FROM local_node \n"
            + "        WHERE is_trashed = 0 \n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, created_at DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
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
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, searchResultsOnly ? 1L : 0L);
    _argIndex = 8;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 9;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"},
        new Callable<List<LocalNodeKit>>() {
          @Override
          public void finalize() {
            _statement.release();
          }

          @Override
          public List<LocalNodeKit> call() throws Exception {
            __db.beginTransaction();
            try {
              final Cursor _cursor = DBUtil.query(__db, _statement, true);
              try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
                final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
                final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
                final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
                final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
                final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
                final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
                final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
                final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
                final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
                final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
                final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
                final int _cursorIndexOfThumbSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                final int _cursorIndexOfThumbMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                final int _cursorIndexOfThumbPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>(0);
                final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>(0);
                final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
                final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
                final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
                while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                  _collectionUploads.put(_tmpKey, null);
                  final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                  _collectionDownloads.put(_tmpKey_2, null);
                  final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                  _collectionOfflineInfo.put(_tmpKey_3, null);
                  final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                  _collectionCache.put(_tmpKey_4, null);
                  final String _tmpKey_1;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpKey_1 = null;
                  } else {
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfShareId);
                  }
                  if (_tmpKey_1 != null) {
                    _collectionSharedLink.put(_tmpKey_1, null);
                  }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUploads);
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownloads);
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  final LocalNodeKit _item;
                  final LocalNodeEntity _tmpNode;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final LocalNodeEntity.EntryType _tmpEntryType;
                  _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpParentId;
                  _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  final String _tmpLinksJson;
                  if (_cursor.isNull(_cursorIndexOfLinks)) {
                    _tmpLinksJson = null;
                  } else {
                    _tmpLinksJson = _cursor.getString(_cursorIndexOfLinks);
                  }
                  final Links _tmpLinks;
                  _tmpLinks = __converters.toLinks(_tmpLinksJson);
                  final long _tmpCreatedAt;
                  _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  final long _tmpUpdatedAt;
                  _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  final boolean _tmpIsTrashed;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsTrashed);
                  _tmpIsTrashed = _tmp != 0;
                  final boolean _tmpIsShared;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                  _tmpIsShared = _tmp_1 != 0;
                  final boolean _tmpIsMyOwn;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
                  _tmpIsMyOwn = _tmp_2 != 0;
                  final String _tmpShareId;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpShareId = null;
                  } else {
                    _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                  }
                  final boolean _tmpIsExplicitlyTrashed;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
                  _tmpIsExplicitlyTrashed = _tmp_3 != 0;
                  final long _tmpCreatedAtOrdered;
                  _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                  final long _tmpModifiedAtOrdered;
                  _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                  final boolean _tmpIsForDeletion;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsForDeletion);
                  _tmpIsForDeletion = _tmp_4 != 0;
                  final long _tmpOpenTime;
                  _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                  final ClientDataEmb _tmpClientData;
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
                      _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
                    }
                    final String _tmpChecksum;
                    _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                    _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                  }
                  final ThumbnailsEmb _tmpThumbnails;
                  if (_cursor.isNull(_cursorIndexOfThumbSmall) && _cursor.isNull(_cursorIndexOfThumbMiddle) && _cursor.isNull(_cursorIndexOfThumbPreview)) {
                    _tmpThumbnails = null;
                  } else {
                    final String _tmpSmall;
                    _tmpSmall = _cursor.getString(_cursorIndexOfThumbSmall);
                    final String _tmpMiddle;
                    _tmpMiddle = _cursor.getString(_cursorIndexOfThumbMiddle);
                    final String _tmpPreview;
                    _tmpPreview = _cursor.getString(_cursorIndexOfThumbPreview);
                    _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                  }
                  _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
                  final FileUploadEntity _tmpReltionshipFileUploadEntity;
                  _tmpReltionshipFileUploadEntity = _collectionUploads.get(_cursor.getString(_cursorIndexOfId));
                  final FileDownloadEntity _tmpReltionshipFileDownloadEntity;
                  _tmpReltionshipFileDownloadEntity = _collectionDownloads.get(_cursor.getString(_cursorIndexOfId));
                  final OfflineInfoEntity _tmpReltionshipOfflineInfoEntity;
                  _tmpReltionshipOfflineInfoEntity = _collectionOfflineInfo.get(_cursor.getString(_cursorIndexOfId));
                  final CacheEntity _tmpReltionshipCacheEntity;
                  _tmpReltionshipCacheEntity = _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                  final SharedLinkEntity _tmpReltionshipSharedLinkEntity;
                  final String _tmpKey_5;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpKey_5 = null;
                  } else {
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                  }
                  if (_tmpKey_5 != null) {
                    _tmpReltionshipSharedLinkEntity = _collectionSharedLink.get(_tmpKey_5);
                  } else {
                    _tmpReltionshipSharedLinkEntity = null;
                  }
                  _item = new LocalNodeKit(_tmpNode,_tmpReltionshipFileUploadEntity,_tmpReltionshipFileDownloadEntity,_tmpReltionshipOfflineInfoEntity,_tmpReltionshipCacheEntity,_tmpReltionshipSharedLinkEntity);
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
        });
  }

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByModifiedDateAsFlow(final String parentId,
      final Boolean isShared, final boolean isMyOwn, final boolean isOpened,
      final boolean isSearchResult, final int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ?\n"
        + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, updated_at DESC\n"
        + "        LIMIT ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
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
    final Integer _tmp = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSearchResult ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"}, new Callable<List<LocalNodeKit>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<LocalNodeKit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndex(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndex(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndex(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndex(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndex(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndex(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndex(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndex(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndex(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndex(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndex(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(_cursor, "thumbnails__preview");
            final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>(0);
            final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>(0);
            final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
            final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
            final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionUpload.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionDownload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _collectionOfflineInfo.put(_tmpKey_2, null);
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _collectionCache.put(_tmpKey_3, null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
            __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
            __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
            __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
            __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeEntity _tmpPk;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfEntryType);
              _tmpEntryType = __EntryType_stringToEnum(_tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfLinks);
              }
              _tmpLinks = __converters.toLinks(_tmp_8);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsTrashed);
              _tmpIsTrashed = _tmp_9 != 0;
              final boolean _tmpIsShared;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShared);
              _tmpIsShared = _tmp_10 != 0;
              final boolean _tmpIsMyOwn;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyOwn);
              _tmpIsMyOwn = _tmp_11 != 0;
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              final boolean _tmpIsExplicitlyTrashed;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
              _tmpIsExplicitlyTrashed = _tmp_12 != 0;
              final long _tmpCreatedAtOrdered;
              _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
              final long _tmpModifiedAtOrdered;
              _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
              final boolean _tmpIsForDeletion;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp_13 != 0;
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final ClientDataEmb _tmpClientData;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
                final Long _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Long _tmpModifiedAt;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                  _tmpModifiedAt = null;
                } else {
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                  _tmpDeviceId = null;
                } else {
                  _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpDeviceRef;
                if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                  _tmpDeviceRef = null;
                } else {
                  _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
                }
                _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpMime;
                _tmpMime = _cursor.getString(_cursorIndexOfMime);
                final FileInfoEmb.Type _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  final String _tmp_14;
                  _tmp_14 = _cursor.getString(_cursorIndexOfType);
                  _tmpType = __Type_stringToEnum(_tmp_14);
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpPk = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUpload;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUpload = _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownload;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownload = _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpSharedLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpSharedLink = _collectionSharedLink.get(_tmpKey_9);
              } else {
                _tmpSharedLink = null;
              }
              _result.add(new LocalNodeKit(_tmpPk,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink));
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

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByNameAsFlow(final String parentId,
      final Boolean isShared, final boolean isMyOwn, final boolean isOpened,
      final boolean isSearchResult, final int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ?\n"
        + "        ORDER BY \n"
        + "        CASE WHEN ? THEN open_time END DESC,\n"
        + "        entry_type ASC, name ASC\n"
        + "        LIMIT ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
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
    final Integer _tmp = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSearchResult ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"}, new Callable<List<LocalNodeKit>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<LocalNodeKit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndex(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndex(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "is_my_own");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndex(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndex(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndex(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndex(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndex(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndex(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndex(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndex(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndex(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(_cursor, "thumbnails__preview");
            final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>(0);
            final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>(0);
            final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
            final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
            final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionUpload.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionDownload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _collectionOfflineInfo.put(_tmpKey_2, null);
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _collectionCache.put(_tmpKey_3, null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
            __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
            __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
            __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
            __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeEntity _tmpPk;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfEntryType);
              _tmpEntryType = __EntryType_stringToEnum(_tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfLinks);
              }
              _tmpLinks = __converters.toLinks(_tmp_8);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsTrashed);
              _tmpIsTrashed = _tmp_9 != 0;
              final boolean _tmpIsShared;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShared);
              _tmpIsShared = _tmp_10 != 0;
              final boolean _tmpIsMyOwn;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyOwn);
              _tmpIsMyOwn = _tmp_11 != 0;
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              final boolean _tmpIsExplicitlyTrashed;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
              _tmpIsExplicitlyTrashed = _tmp_12 != 0;
              final long _tmpCreatedAtOrdered;
              _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
              final long _tmpModifiedAtOrdered;
              _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
              final boolean _tmpIsForDeletion;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp_13 != 0;
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final ClientDataEmb _tmpClientData;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
                final Long _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Long _tmpModifiedAt;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                  _tmpModifiedAt = null;
                } else {
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                  _tmpDeviceId = null;
                } else {
                  _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpDeviceRef;
                if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                  _tmpDeviceRef = null;
                } else {
                  _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
                }
                _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpMime;
                _tmpMime = _cursor.getString(_cursorIndexOfMime);
                final FileInfoEmb.Type _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  final String _tmp_14;
                  _tmp_14 = _cursor.getString(_cursorIndexOfType);
                  _tmpType = __Type_stringToEnum(_tmp_14);
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpPk = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUpload;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUpload = _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownload;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownload = _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpSharedLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpSharedLink = _collectionSharedLink.get(_tmpKey_9);
              } else {
                _tmpSharedLink = null;
              }
              _result.add(new LocalNodeKit(_tmpPk,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink));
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

  @Override
  public kotlinx.coroutines.flow.Flow getNodesOfParentSortBySizeAsFlow(String parentId, Boolean isMyProperty,
      boolean isMyOwn, boolean isOnlyOpened, boolean isFavourite, int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ? \n"
        + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, file_info__size DESC  \n"
        + "        LIMIT ?\n"
        + "    ";
    TreeMap map = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    if (parentId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentId);
    }
    final Integer _tmp;
    if (isMyProperty == null) {
      _tmp = null;
    } else {
      _tmp = isMyProperty ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    final Integer _tmp_1;
    if (isMyProperty == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isMyProperty ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, _tmp_1);
    }
    final int _tmp_2 = isOnlyOpened ? 1 : 0;
    _statement.bindLong(5, _tmp_2);
    _statement.bindLong(6, _tmp_2);
    final int _tmp_3 = isFavourite ? 1 : 0;
    _statement.bindLong(7, _tmp_3);
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(8, _tmp_4);
    _statement.bindLong(9, _tmp_2);
    _statement.bindLong(10, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"}, new Callable<List<LocalNodeKit>>() {
      @Override
      public List<LocalNodeKit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
            final androidx.collection.ArrayMap _collectionUpload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionToSharedLink = new androidx.collection.ArrayMap(0);
            while (_cursor.moveToNext()) {
              _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionOfflineInfo.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionToSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
            __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
            __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
            __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
            __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionToSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeKit _item;
              final LocalNodeEntity _tmpNode;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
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
              _tmpLinks = __converters.toLinks(_tmp);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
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
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
                final Long _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Long _tmpModifiedAt;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                  _tmpModifiedAt = null;
                } else {
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                  _tmpDeviceId = null;
                } else {
                  _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpDeviceRef;
                if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                  _tmpDeviceRef = null;
                } else {
                  _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
                }
                _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpMime;
                _tmpMime = _cursor.getString(_cursorIndexOfMime);
                final FileInfoEmb.Type _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUploadFile;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUploadFile = (FileUploadEntity) _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownloadFile;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownloadFile = (FileDownloadEntity) _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpShareLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpShareLink = (SharedLinkEntity) _collectionToSharedLink.get(_tmpKey_9);
              } else {
                _tmpShareLink = null;
              }
              _item = new LocalNodeKit(_tmpNode,_tmpUploadFile,_tmpDownloadFile,_tmpOfflineInfo,_tmpCache,_tmpShareLink);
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
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow getNodesOfParentSortByTypeAsFlow(String parentId,
      Boolean isMyProperty, boolean isMyOwn, boolean isOnlyOpened, boolean isFavourite, int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ? \n"
        + "        ORDER BY \n"
        + "        CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, file_info__mime ASC, name ASC\n"
        + "        LIMIT ?\n"
        + "    ";
    TreeMap map = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    if (parentId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentId);
    }
    final Integer _tmp;
    if (isMyProperty == null) {
      _tmp = null;
    } else {
      _tmp = isMyProperty ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    final Integer _tmp_1;
    if (isMyProperty == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isMyProperty ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, _tmp_1);
    }
    final int _tmp_2 = isOnlyOpened ? 1 : 0;
    _statement.bindLong(5, _tmp_2);
    _statement.bindLong(6, _tmp_2);
    final int _tmp_3 = isFavourite ? 1 : 0;
    _statement.bindLong(7, _tmp_3);
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(8, _tmp_4);
    _statement.bindLong(9, _tmp_2);
    _statement.bindLong(10, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"file_upload", "file_download", "offline_info", "file_cache", "shared_link", "file_search_result", "local_node"}, new Callable<List<LocalNodeKit>>() {
      @Override
      public List<LocalNodeKit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
            final androidx.collection.ArrayMap _collectionUpload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionToSharedLink = new androidx.collection.ArrayMap(0);
            while (_cursor.moveToNext()) {
              _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionOfflineInfo.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionToSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(_collectionUpload);
            __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(_collectionDownload);
            __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(_collectionOfflineInfo);
            __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(_collectionCache);
            __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(_collectionToSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeKit _item;
              final LocalNodeEntity _tmpNode;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              _tmpEntryType = __EntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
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
              _tmpLinks = __converters.toLinks(_tmp);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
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
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
                final Long _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Long _tmpModifiedAt;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                  _tmpModifiedAt = null;
                } else {
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                  _tmpDeviceId = null;
                } else {
                  _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpDeviceRef;
                if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                  _tmpDeviceRef = null;
                } else {
                  _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
                }
                _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpMime;
                _tmpMime = _cursor.getString(_cursorIndexOfMime);
                final FileInfoEmb.Type _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUploadFile;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUploadFile = (FileUploadEntity) _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownloadFile;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownloadFile = (FileDownloadEntity) _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpShareLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpShareLink = (SharedLinkEntity) _collectionToSharedLink.get(_tmpKey_9);
              } else {
                _tmpShareLink = null;
              }
              _item = new LocalNodeKit(_tmpNode,_tmpUploadFile,_tmpDownloadFile,_tmpOfflineInfo,_tmpCache,_tmpShareLink);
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
        _statement.release();
      }
    });
  }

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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The source watches the "local_node" table, so any write to that table invalidates it and
    // makes the pager reload.
    return new LimitOffsetPagingSource<LocalNodeEntity>(_statement, __db, "local_node") {
      @Override
      public List<LocalNodeEntity> convertRows(final Cursor cursor) {
        // Column indexes are looked up once per page and reused for every row in the loop below.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entry_type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnails__preview");
        // The list is presized to the page's row count, so it does not grow while rows are added.
        final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          // entry_type is read without a null check and passed as a string to the enum converter.
          _tmpEntryType = __EntryType_stringToEnum(cursor.getString(_cursorIndexOfEntryType));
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
          _tmpLinks = __converters.toLinks(_tmp);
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
              _tmpType = __Type_stringToEnum(cursor.getString(_cursorIndexOfFileInfoType));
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
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each write runs in its own transaction. setTransactionSuccessful must run before
        // endTransaction, or the insert is rolled back.
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted node. How conflicts are handled is set by the
          // insertion adapter.
          final Long _result = __insertionAdapterOfLocalNodeEntity.insertAndReturnId(node);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction sits in finally, so an exception from the insert rolls back and still
          // closes the transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertNodes(final List<LocalNodeEntity> nodes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction. If one row fails, every row in the
          // batch is rolled back. An empty list commits with no change.
          __insertionAdapterOfLocalNodeEntity_1.insert(nodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markNodesForDeletionByParentId(final String parentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared and reused across calls. It is acquired and bound before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNodesForDeletionByParentId.acquire();
        int _argIndex = 1;
        // parentId fills the single placeholder at index 1 of the mark-for-deletion statement.
        _stmt.bindString(_argIndex, parentId);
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
          // Release happens in the outer finally, so the shared statement goes back even when
          // execution or the transaction throws.
          __preparedStmtOfMarkNodesForDeletionByParentId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetOpenTimeNodes(final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetOpenTimeNodes.acquire();
        int _argIndex = 1;
        // time is the only bound value, at index 1.
        _stmt.bindLong(_argIndex, time);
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
          // Like the other shared statements, this one is released after the transaction ends,
          // whether it committed or not.
          __preparedStmtOfResetOpenTimeNodes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNode(final LocalNodeEntity node, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The update adapter matches the node to its row. The affected-row count it reports is
          // discarded, so a missing row ends silently.
          __updateAdapterOfLocalNodeEntity.handle(node);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNodes(final List<LocalNodeEntity> nodes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All nodes are updated in one transaction, so a failure part-way leaves none of them
          // changed.
          __updateAdapterOfLocalNodeEntity.handleMultiple(nodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOpenTime(final String id, final long openTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpenTime.acquire();
        int _argIndex = 1;
        // Bind indexes follow the placeholder order in the statement: openTime at index 1, id at
        // index 2. Swapping them would write the wrong column.
        _stmt.bindLong(_argIndex, openTime);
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
          // The statement is released after the transaction closes, which keeps it reusable by the
          // next updateOpenTime call.
          __preparedStmtOfUpdateOpenTime.release(_stmt);
        }
      }
    }, $completion);
  }
}
