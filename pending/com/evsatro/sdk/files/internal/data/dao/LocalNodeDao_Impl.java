package com.evsatro.sdk.files.internal.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;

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
        stmt.bindString(2, LocalNodeDao_Impl.entryTypeToString(LocalNodeDao_Impl.this, value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).fromLinks(value.getLinks());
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
            stmt.bindString(24, LocalNodeDao_Impl.fileInfoTypeToString(LocalNodeDao_Impl.this, _tmpFileInfo.getType()));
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
        stmt.bindString(2, LocalNodeDao_Impl.entryTypeToString(LocalNodeDao_Impl.this, value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).fromLinks(value.getLinks());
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
            stmt.bindString(24, LocalNodeDao_Impl.fileInfoTypeToString(LocalNodeDao_Impl.this, _tmpFileInfo.getType()));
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
        stmt.bindString(2, LocalNodeDao_Impl.entryTypeToString(LocalNodeDao_Impl.this, value.getEntryType()));
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).fromLinks(value.getLinks());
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
            stmt.bindString(24, LocalNodeDao_Impl.fileInfoTypeToString(LocalNodeDao_Impl.this, _tmpFileInfo.getType()));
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
  public static void fetchSharedLinkRelationship(LocalNodeDao_Impl impl, androidx.collection.ArrayMap map) {
    // Public entry point so code outside this class can fill the shared link map through the
    // private relationship fetch.
    impl.__fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(map);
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
}
