package com.evsatro.sdk.files.internal.data.dao;

import query.RoomQueryFactory;

import B.d_2;

import kotlin.Unit;

import androidx.collection.ArrayMap;

import app.ui.FragmentViewBindingKt;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;
import androidx.room.util.DBUtil;
import text.BundleHelper;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed access to local node rows. The relationship loaders below fill caller-supplied maps
 * with rows from the related tables, keyed by the value each query matches on.
 */
public final class LocalNodeDao_Impl extends LocalNodeDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfLocalNodeEntity;

    private final EntityInsertionAdapter __insertionAdapterOfLocalNodeEntity_1;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNodeById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNotExistingNodes;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithExclude;

    /**
     * Used only to turn the stored `_links` text into a Links object when shared links are loaded.
     */
    private final Converters __converters = new Converters();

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
            FragmentViewBindingKt.processInChunks(_map, false, __dataMap -> {
                __fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(__dataMap);
                return Pb.g_2.a;
            });
            return;
        }
        // The column order here fixes the cursor indexes assigned further down. Adding, removing
        // or reordering a column means renumbering them.
        final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT `node_id`,`user_id`,`name`,`parent_id`,`path`,`uri`,`mime`,`type`,`file_length`,`taken_at`,`modified_at`,`proxy_upload_id`,`is_new_file_version`,`upload_status`,`upload_progress`,`work_id` FROM `file_upload` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        // Only the keys are bound. The query has no other parameters, so with 3 keys the statement
        // takes 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
        // Statement parameters are numbered from 1, not 0.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = d_2.v(_cursor, "node_id");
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
            FragmentViewBindingKt.processInChunks(_map, false, __dataMap -> {
                __fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(__dataMap);
                return Pb.g_2.a;
            });
            return;
        }
        // The cursor indexes below follow this column order.
        final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT `node_id`,`name`,`folder_uri`,`taken_at`,`modified_at`,`download_status`,`is_need_scan`,`remove_after_complete`,`priority`,`download_progress`,`download_type` FROM `file_download` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = d_2.v(_cursor, "node_id");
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
            FragmentViewBindingKt.processInChunks(_map, false, __dataMap -> {
                __fetchRelationshipofflineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(__dataMap);
                return Pb.g_2.a;
            });
            return;
        }
        final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT `node_id`,`file_uri`,`state` FROM `offline_info` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = d_2.v(_cursor, "node_id");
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
            FragmentViewBindingKt.processInChunks(_map, false, __dataMap -> {
                __fetchRelationshipsharedLinkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(__dataMap);
                return Pb.g_2.a;
            });
            return;
        }
        // `node_id` comes first in this list, so the key column `id` is at position 1.
        final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT `node_id`,`id`,`access_type`,`created_at`,`updated_at`,`expires`,`permission`,`collaborators_count`,`public_link`,`_links`,`is_exist`,`is_my_own` FROM `shared_link` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key is read from `id`, matching the WHERE clause above.
            final int _itemKeyIndex = d_2.v(_cursor, "id");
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
            FragmentViewBindingKt.processInChunks(_map, false, __dataMap -> {
                __fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(__dataMap);
                return Pb.g_2.a;
            });
            return;
        }
        final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT `node_id`,`local_path`,`version`,`cache_type` FROM `file_cache` WHERE `node_id` IN (");
        final int _inputSize = __mapKeySet.size();
        final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = d_2.v(_cursor, "node_id");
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
}
