/*
 * Stores and reads documents, their backend metadata rows, cache rows, linked tasks and document
 * types in SQLite through Room. Writes go through insertion or update adapters, reusable shared
 * statements, or statements compiled per call, and each runs inside an explicit database
 * transaction handed to CoroutinesRoom, so suspending callers resume only after the commit or the
 * rollback. Reads that return DocumentKit or DocumentTypeKit run a parent query, collect the
 * parent ids into maps with placeholder values, fill those maps with the private fetch methods in
 * batched IN queries, then rewind the cursor and build each result from the maps. Rows flagged
 * with is_for_deletion = 1, whether set by a mark method or by an entity's own flag at insert, are
 * removed only when the matching delete-flagged method runs.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.RelationUtil;

import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.dao.RewindableCursor;
import androidx.paging.PagingSource;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask;
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentKit;
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentTypeKit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Each public method implements a DocumentDao member. The ones that take a Continuation and return
 * Object are Kotlin suspend functions as Java sees them: the Object is either the result or the
 * coroutine suspension marker, and the result reaches the caller through $completion.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl implements DocumentDao {
  // The one database handle behind every adapter, shared statement and query in this class. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write, and
  // the nested relation reads take place inside the transaction of the method that started them.
  private final RoomDatabase __db;

  // Inserts documents rows and reports the new row id. Its SQL maps an entity id of 0 to NULL, so
  // callers pass 0 to ask for a fresh id rather than choosing one themselves.
  private final EntityInsertionAdapter<EntityDocument> __insertionAdapterOfEntityDocument;

  // Inserts backend metadata rows. OR IGNORE leaves the table unchanged when the new row would
  // break a constraint, such as a duplicate key, instead of throwing, so a repeated insert of the
  // same row is silently skipped.
  private final EntityInsertionAdapter<EntityDocumentBackendMeta> __insertionAdapterOfEntityDocumentBackendMeta;

  // Inserts document_types rows with the same OR IGNORE behaviour: a conflicting type row is
  // skipped and the insert reports -1 instead of a row id.
  private final EntityInsertionAdapter<EntityDocumentType> __insertionAdapterOfEntityDocumentType;

  // Update adapters rewrite every column of the row whose id equals the entity's id. OR ABORT
  // undoes the change of that one statement when it breaks a constraint, and the exception then
  // ends the surrounding transaction without commit.
  private final EntityDeletionOrUpdateAdapter<EntityDocumentBackendMeta> __updateAdapterOfEntityDocumentBackendMeta;

  private final EntityDeletionOrUpdateAdapter<EntityDocumentType> __updateAdapterOfEntityDocumentType;

  // The shared statements below each hold one fixed SQL text. A method acquires the statement,
  // binds its arguments, runs it inside a transaction and releases it in a finally block, so that
  // a later call can reuse the same statement.
  private final SharedSQLiteStatement __updateDocumentTypeCoverIdStatement;

  private final SharedSQLiteStatement __markDocumentTypesAsForDeletionWithNullPersonStatement;

  private final SharedSQLiteStatement __markBackendDocumentsForDeletionStatement;

  private final SharedSQLiteStatement __markDocumentForDeletionByIdStatement;

  private final SharedSQLiteStatement __deleteDocumentTypeByIdStatement;

  private final SharedSQLiteStatement __deleteDocumentsByIdStatement;

  private final SharedSQLiteStatement __deleteDocumentTypesForDeletionStatement;

  private final SharedSQLiteStatement __deleteDocumentBackendMetaByIdStatement;

  private final SharedSQLiteStatement __deleteNoneBackendDocumentsStatement;

  private final SharedSQLiteStatement __deleteDocumentsMarkedAsForDeletionStatement;

  // Builds every adapter and shared statement up front from the SQL returned by each createQuery.
  // The Room base classes call createQuery when a statement is first needed, so constructing this
  // object runs no SQL.
  public DocumentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityDocument = new EntityInsertionAdapter<EntityDocument>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which SQLite takes as a request for a new row
        // id. An entity with id 0 might land as row 7, and insertAndReturnId then reports 7. A
        // nonzero id that already exists meets OR IGNORE, so nothing is written and -1 comes back.
        return "INSERT OR IGNORE INTO `documents` (`id`,`id_document_type`,`file_path`,`is_for_deletion`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocument entity) {
        // Parameter positions must match the column list in createQuery: 1 id, 2 document type id,
        // 3 file path, 4 deletion flag. Adding a column means changing the SQL and this method
        // together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getIdDocumentType());
        // file_path is the only documents column that can receive NULL from this adapter. A null
        // path is bound with bindNull, because it cannot be passed to bindString.
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Every reader in this class
        // turns it back with != 0, so any nonzero stored value reads as true.
        final int _tmp = entity.isForDeletion() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfEntityDocumentBackendMeta = new EntityInsertionAdapter<EntityDocumentBackendMeta>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sixteen columns, bound in the same order by bind below. Every value is bound with
        // bindString or bindLong, never bindNull, so this adapter writes no NULL into any metadata
        // column.
        return "INSERT OR IGNORE INTO `document_backend_meta` (`id`,`id_document`,`checksum`,`source_size`,`encrypted_size`,`document_key`,`iv`,`created_at`,`updated_at`,`encrypted_client_data`,`mime_type`,`link_self`,`link_content`,`link_preview`,`link_middle_preview`,`link_small_preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocumentBackendMeta entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getIdDocument());
        statement.bindString(3, entity.getChecksum());
        statement.bindLong(4, entity.getSourceSize());
        statement.bindLong(5, entity.getEncryptedSize());
        statement.bindString(6, entity.getDocumentKey());
        statement.bindString(7, entity.getIv());
        statement.bindString(8, entity.getCreatedAt());
        statement.bindString(9, entity.getUpdatedAt());
        statement.bindString(10, entity.getEncryptedClientData());
        statement.bindString(11, entity.getMimeType());
        statement.bindString(12, entity.getLinkSelf());
        statement.bindString(13, entity.getLinkContent());
        statement.bindString(14, entity.getLinkPreview());
        statement.bindString(15, entity.getLinkMiddlePreview());
        statement.bindString(16, entity.getLinkSmallPreview());
      }
    };
    this.__insertionAdapterOfEntityDocumentType = new EntityInsertionAdapter<EntityDocumentType>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `document_types` (`id`,`id_review`,`id_person`,`id_cover_document`,`is_for_deletion`,`name`,`created`,`updated`,`documents_count`,`documentsSize`,`link_self`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocumentType entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdPreview());
        // id_person and id_cover_document are the only nullable columns of a type row. A null
        // person is what markDocumentTypesAsForDeletionWithNullPerson matches. A null cover id
        // makes createDocumentTypeFlowByPersonId attach no cover document.
        if (entity.getIdPerson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdPerson());
        }
        if (entity.getIdCoverDocument() == null) {
          statement.bindNull(4);
        } else {
          // The cover id is a documents row id, a long. It is the key
          // createDocumentTypeFlowByPersonId collects to fetch the cover DocumentKit, and
          // updateDocumentTypeCoverId can set it afterwards.
          statement.bindLong(4, entity.getIdCoverDocument());
        }
        final int _tmp = entity.isForDeletion() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getCreated());
        statement.bindString(8, entity.getUpdated());
        statement.bindLong(9, entity.getDocumentsCount());
        statement.bindLong(10, entity.getDocumentsSize());
        statement.bindString(11, entity.getLinkSelf());
      }
    };
    this.__updateAdapterOfEntityDocumentBackendMeta = new EntityDeletionOrUpdateAdapter<EntityDocumentBackendMeta>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET id = ? and WHERE id = ? both receive entity.getId(), so the key itself never
        // changes. If no row has that id, the UPDATE changes nothing and raises no error.
        return "UPDATE OR ABORT `document_backend_meta` SET `id` = ?,`id_document` = ?,`checksum` = ?,`source_size` = ?,`encrypted_size` = ?,`document_key` = ?,`iv` = ?,`created_at` = ?,`updated_at` = ?,`encrypted_client_data` = ?,`mime_type` = ?,`link_self` = ?,`link_content` = ?,`link_preview` = ?,`link_middle_preview` = ?,`link_small_preview` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocumentBackendMeta entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getIdDocument());
        statement.bindString(3, entity.getChecksum());
        statement.bindLong(4, entity.getSourceSize());
        statement.bindLong(5, entity.getEncryptedSize());
        statement.bindString(6, entity.getDocumentKey());
        statement.bindString(7, entity.getIv());
        statement.bindString(8, entity.getCreatedAt());
        statement.bindString(9, entity.getUpdatedAt());
        statement.bindString(10, entity.getEncryptedClientData());
        statement.bindString(11, entity.getMimeType());
        statement.bindString(12, entity.getLinkSelf());
        statement.bindString(13, entity.getLinkContent());
        statement.bindString(14, entity.getLinkPreview());
        statement.bindString(15, entity.getLinkMiddlePreview());
        statement.bindString(16, entity.getLinkSmallPreview());
        // Parameter 17 is the WHERE key. It is the same id as parameter 1, so the statement
        // targets the row it rewrites.
        statement.bindString(17, entity.getId());
      }
    };
    this.__updateAdapterOfEntityDocumentType = new EntityDeletionOrUpdateAdapter<EntityDocumentType>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same pattern as the metadata update: all eleven columns are set, and parameter 12 in
        // bind below repeats the id as the WHERE key.
        return "UPDATE OR ABORT `document_types` SET `id` = ?,`id_review` = ?,`id_person` = ?,`id_cover_document` = ?,`is_for_deletion` = ?,`name` = ?,`created` = ?,`updated` = ?,`documents_count` = ?,`documentsSize` = ?,`link_self` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocumentType entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdPreview());
        if (entity.getIdPerson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdPerson());
        }
        if (entity.getIdCoverDocument() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIdCoverDocument());
        }
        final int _tmp = entity.isForDeletion() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getCreated());
        statement.bindString(8, entity.getUpdated());
        statement.bindLong(9, entity.getDocumentsCount());
        statement.bindLong(10, entity.getDocumentsSize());
        statement.bindString(11, entity.getLinkSelf());
        // WHERE key, equal to the id bound at position 1.
        statement.bindString(12, entity.getId());
      }
    };
    this.__updateDocumentTypeCoverIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IS compares like = but also treats two NULLs as equal. Here the type id is always bound
        // with bindString, so only the row with that exact id is changed.
        final String _query = "UPDATE document_types SET id_cover_document = ? WHERE id IS ?";
        return _query;
      }
    };
    this.__markDocumentTypesAsForDeletionWithNullPersonStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags every document type whose person id is NULL in a single statement and binds no
        // arguments. Nothing is removed until deleteDocumentTypesForDeletion runs.
        final String _query = "UPDATE document_types SET is_for_deletion = 1 WHERE id_person IS NULL";
        return _query;
      }
    };
    this.__markBackendDocumentsForDeletionStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags only the documents of one type that have at least one document_backend_meta row
        // pointing at them. Documents of that type with no metadata row keep their current flag.
        final String _query = "UPDATE documents SET is_for_deletion = 1 WHERE id_document_type IS ? AND EXISTS(SELECT id_document FROM document_backend_meta WHERE id_document IS documents.id)";
        return _query;
      }
    };
    this.__markDocumentForDeletionByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new flag as 1 or 0 and parameter 2 is the document row id, so the
        // same statement both sets and clears the flag.
        final String _query = "UPDATE documents SET is_for_deletion = ? WHERE id IS ?";
        return _query;
      }
    };
    this.__deleteDocumentTypeByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM document_types WHERE id IS ?";
        return _query;
      }
    };
    this.__deleteDocumentsByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM documents WHERE id IS ?";
        return _query;
      }
    };
    this.__deleteDocumentTypesForDeletionStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every flagged type, whichever mark method flagged it and whatever person it
        // belongs to.
        final String _query = "DELETE FROM document_types WHERE is_for_deletion IS 1";
        return _query;
      }
    };
    this.__deleteDocumentBackendMetaByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed by the metadata row's own string id, not by id_document. To go from a document id
        // to this key, read it through getDocumentBackendMetaByDocumentId.
        final String _query = "DELETE FROM document_backend_meta WHERE id IS ?";
        return _query;
      }
    };
    this.__deleteNoneBackendDocumentsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Runs across every document type. Any documents row with no document_backend_meta row
        // pointing at it is deleted, for example a row added by insertDocument whose metadata was
        // never inserted.
        final String _query = "DELETE FROM documents WHERE NOT EXISTS(SELECT id_document FROM document_backend_meta WHERE id_document IS documents.id)";
        return _query;
      }
    };
    this.__deleteDocumentsMarkedAsForDeletionStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Scoped to one document type, so flagged documents of other types stay until this method
        // is called for their type.
        final String _query = "DELETE FROM documents WHERE is_for_deletion = 1 AND id_document_type IS ?";
        return _query;
      }
    };
  }

  // Fills _map, keyed by documents id, with the metadata row whose id_document equals the key.
  // Callers put each key with a null value first. Keys with no matching row keep that null, and
  // when several rows share one id_document, the row read last replaces the earlier ones.
  private void __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(
      @NonNull final HashMap<Long, EntityDocumentBackendMeta> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and returning here also avoids building an IN list
    // that would hold no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > 999) {
      // false marks a single-valued relation. The helper passes batches of keys to the recursive
      // call and copies the filled values back into _map, because a null placeholder cannot be
      // filled in place the way a list can.
      RelationUtil.recursiveFetchHashMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_tmpMap);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_document`,`checksum`,`source_size`,`encrypted_size`,`document_key`,`iv`,`created_at`,`updated_at`,`encrypted_client_data`,`mime_type`,`link_self`,`link_content`,`link_preview`,`link_middle_preview`,`link_small_preview` FROM `document_backend_meta` WHERE `id_document` IN (");
    // One placeholder per key: three keys give IN (?,?,?). The loop below binds them 1, 2, 3 in
    // the iteration order of the key set.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: no in-memory copy is asked for, because this cursor is read once from front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex yields -1 when the column is absent. Then no value is filled, the map keeps
      // its placeholders, and the return still passes through finally, which closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_document");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the order of the SELECT list above. Reordering that list would
      // mean renumbering every one of them.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdDocument = 1;
      final int _cursorIndexOfChecksum = 2;
      final int _cursorIndexOfSourceSize = 3;
      final int _cursorIndexOfEncryptedSize = 4;
      final int _cursorIndexOfDocumentKey = 5;
      final int _cursorIndexOfIv = 6;
      final int _cursorIndexOfCreatedAt = 7;
      final int _cursorIndexOfUpdatedAt = 8;
      final int _cursorIndexOfEncryptedClientData = 9;
      final int _cursorIndexOfMimeType = 10;
      final int _cursorIndexOfLinkSelf = 11;
      final int _cursorIndexOfLinkContent = 12;
      final int _cursorIndexOfLinkPreview = 13;
      final int _cursorIndexOfLinkMiddlePreview = 14;
      final int _cursorIndexOfLinkSmallPreview = 15;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used instead of a null check from get, because every requested value
        // starts out as null. Only keys that were requested receive a row.
        if (_map.containsKey(_tmpKey)) {
          final EntityDocumentBackendMeta _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final long _tmpIdDocument;
          _tmpIdDocument = _cursor.getLong(_cursorIndexOfIdDocument);
          final String _tmpChecksum;
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
          final int _tmpSourceSize;
          _tmpSourceSize = _cursor.getInt(_cursorIndexOfSourceSize);
          final int _tmpEncryptedSize;
          _tmpEncryptedSize = _cursor.getInt(_cursorIndexOfEncryptedSize);
          final String _tmpDocumentKey;
          _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
          final String _tmpIv;
          _tmpIv = _cursor.getString(_cursorIndexOfIv);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          final String _tmpEncryptedClientData;
          _tmpEncryptedClientData = _cursor.getString(_cursorIndexOfEncryptedClientData);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          final String _tmpLinkSelf;
          _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          final String _tmpLinkContent;
          _tmpLinkContent = _cursor.getString(_cursorIndexOfLinkContent);
          final String _tmpLinkPreview;
          _tmpLinkPreview = _cursor.getString(_cursorIndexOfLinkPreview);
          final String _tmpLinkMiddlePreview;
          _tmpLinkMiddlePreview = _cursor.getString(_cursorIndexOfLinkMiddlePreview);
          final String _tmpLinkSmallPreview;
          _tmpLinkSmallPreview = _cursor.getString(_cursorIndexOfLinkSmallPreview);
          _item_1 = new EntityDocumentBackendMeta(_tmpId,_tmpIdDocument,_tmpChecksum,_tmpSourceSize,_tmpEncryptedSize,_tmpDocumentKey,_tmpIv,_tmpCreatedAt,_tmpUpdatedAt,_tmpEncryptedClientData,_tmpMimeType,_tmpLinkSelf,_tmpLinkContent,_tmpLinkPreview,_tmpLinkMiddlePreview,_tmpLinkSmallPreview);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list already placed in _map the document_cache rows whose id_document equals
  // the key. A key with no cache rows keeps the empty list its caller put there, so DocumentKit
  // never receives null for its cache collection.
  private void __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(
      @NonNull final HashMap<Long, ArrayList<EntityDocumentCache>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > 999) {
      // true marks a list relation. Each recursive call appends to the same list objects held in
      // _map, so nothing has to be copied back after a batch.
      RelationUtil.recursiveFetchHashMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_tmpMap);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_document`,`content_size_name`,`file_path` FROM `document_cache` WHERE `id_document` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_document");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdDocument = 1;
      final int _cursorIndexOfContentSizeName = 2;
      final int _cursorIndexOfFilePath = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // get returns the list the caller placed for this key. It is null only for a key that was
        // never requested, and such rows are skipped.
        final ArrayList<EntityDocumentCache> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EntityDocumentCache _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpIdDocument;
          _tmpIdDocument = _cursor.getLong(_cursorIndexOfIdDocument);
          final String _tmpContentSizeName;
          _tmpContentSizeName = _cursor.getString(_cursorIndexOfContentSizeName);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          _item_1 = new EntityDocumentCache(_tmpId,_tmpIdDocument,_tmpContentSizeName,_tmpFilePath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves a set of documents ids into full DocumentKits; createDocumentTypeFlowByPersonId uses
  // it for cover documents. It repeats the parent-then-relations pattern one level down: it reads
  // the documents rows, fills metadata, cache and task maps for them with the other three fetch
  // methods, then rewinds and builds one kit per row. The results go back into the caller's map,
  // not into a returned list.
  private void __fetchRelationshipdocumentsAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentAscomEvsatroSdkDocumentwalletImplDatabaseRelationsDocumentKit(
      @NonNull final HashMap<Long, DocumentKit> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchHashMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipdocumentsAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentAscomEvsatroSdkDocumentwalletImplDatabaseRelationsDocumentKit(_tmpMap);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_document_type`,`file_path`,`is_for_deletion` FROM `documents` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // true lets Room return an in-memory copy of the rows when needed. This cursor is read twice,
    // once to collect keys and once after moveToPosition(-1) to build kits.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Three relation maps keyed by documents id. They are filled during the first pass over the
      // cursor and read during the second.
      final HashMap<Long, EntityDocumentBackendMeta> _collectionDocumentBackendMeta = new HashMap<Long, EntityDocumentBackendMeta>();
      final HashMap<Long, ArrayList<EntityDocumentCache>> _collectionDocumentCache = new HashMap<Long, ArrayList<EntityDocumentCache>>();
      final HashMap<Long, ArrayList<EntityTask>> _collectionTasks = new HashMap<Long, ArrayList<EntityTask>>();
      while (_cursor.moveToNext()) {
        // Column 0 is id in the SELECT above. The key is read again for each map, so every map
        // ends up with exactly the same key set.
        final long _tmpKey = _cursor.getLong(0);
        // Null placeholder: the metadata fetch reads only the key set and overwrites the value
        // when it finds a row.
        _collectionDocumentBackendMeta.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(0);
        // containsKey keeps a single list per document id, so a repeated id does not replace a
        // list that a relation fetch might already be filling.
        if (!_collectionDocumentCache.containsKey(_tmpKey_1)) {
          _collectionDocumentCache.put(_tmpKey_1, new ArrayList<EntityDocumentCache>());
        }
        final long _tmpKey_2 = _cursor.getLong(0);
        if (!_collectionTasks.containsKey(_tmpKey_2)) {
          _collectionTasks.put(_tmpKey_2, new ArrayList<EntityTask>());
        }
      }
      // Rewind so the next loop starts before the first row again. The three relation maps have to
      // be complete before any kit is built.
      _cursor.moveToPosition(-1);
      // Each of these runs its own query while this cursor is still open. They add to the maps,
      // which the second loop then reads.
      __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_collectionDocumentBackendMeta);
      __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_collectionDocumentCache);
      __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_collectionTasks);
      while (_cursor.moveToNext()) {
        final long _tmpKey_3 = _cursor.getLong(_itemKeyIndex);
        // Only ids the caller asked for become kits. Each kit is stored back under its own id in
        // the caller's map.
        if (_map.containsKey(_tmpKey_3)) {
          final DocumentKit _item_1;
          final EntityDocument _tmpDocument;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpIdDocumentType;
          _tmpIdDocumentType = _cursor.getString(1);
          final String _tmpFilePath;
          if (_cursor.isNull(2)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(2);
          }
          final boolean _tmpIsForDeletion;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpIsForDeletion = _tmp != 0;
          _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
          final EntityDocumentBackendMeta _tmpDocumentBackendMeta;
          // A document with no metadata row gets null here, while its cache and task collections
          // are empty lists rather than null, thanks to the placeholders set in the first pass.
          _tmpDocumentBackendMeta = _collectionDocumentBackendMeta.get(_cursor.getLong(0));
          final ArrayList<EntityDocumentCache> _tmpDocumentCacheCollection;
          _tmpDocumentCacheCollection = _collectionDocumentCache.get(_cursor.getLong(0));
          final ArrayList<EntityTask> _tmpTaskCollection;
          _tmpTaskCollection = _collectionTasks.get(_cursor.getLong(0));
          _item_1 = new DocumentKit(_tmpDocument,_tmpDocumentBackendMeta,_tmpDocumentCacheCollection,_tmpTaskCollection);
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list in _map the tasks linked to the key document through task_to_document.
  // The INNER JOIN drops junction rows whose task id matches no tasks row. A task linked to
  // several requested documents is added to the list of each of them.
  private void __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(
      @NonNull final HashMap<Long, ArrayList<EntityTask>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchHashMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_tmpMap);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    // The junction's id_document is selected last, after the four task columns, so the task fields
    // keep positions 0 to 3 and the grouping key sits at position 4.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `tasks`.`id` AS `id`,`tasks`.`id_task_dependent` AS `id_task_dependent`,`tasks`.`type` AS `type`,`tasks`.`state` AS `state`,_junction.`id_document` FROM `task_to_document` AS _junction INNER JOIN `tasks` ON (_junction.`id_task` = `tasks`.`id`) WHERE _junction.`id_document` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The junction's id_document is the fifth selected column
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdTaskDependent = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfState = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<EntityTask> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EntityTask _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Long _tmpIdTaskDependent;
          // id_task_dependent is the only nullable task column read here. NULL becomes a null Long
          // instead of 0, so a task with no dependent stays distinct from one pointing at id 0.
          if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
            _tmpIdTaskDependent = null;
          } else {
            _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
          }
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _item_1 = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list: every column this class reads or writes maps to a string, a long, an
  // int or a 0/1 flag, so no type converter is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertDocument(final EntityDocument container,
      final Continuation<? super Long> $completion) {
    // true asks CoroutinesRoom for a transaction context. The callable still opens its own
    // transaction explicitly, and the caller suspends until the callable has returned or thrown.
    return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
      __db.beginTransaction();
      try {
        // insertAndReturnId returns the new row id, or -1 when OR IGNORE skipped the row, for
        // example because a nonzero id was already present.
        final Long _result = __insertionAdapterOfEntityDocument.insertAndReturnId(container);
        // Marks the transaction for commit. If the insert throws, this line is skipped and
        // endTransaction in finally rolls the work back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertDocumentBackendMeta(final EntityDocumentBackendMeta documentBackendMeta,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
      __db.beginTransaction();
      try {
        // The value returned is SQLite's row id for the new metadata row, a long, not the entity's
        // string id. It is -1 when the insert was ignored.
        final Long _result = __insertionAdapterOfEntityDocumentBackendMeta.insertAndReturnId(documentBackendMeta);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertDocumentType(final EntityDocumentType documentType,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
      __db.beginTransaction();
      try {
        // Same rule as the other inserts: a row id on success and -1 when a conflicting type row
        // made OR IGNORE skip the insert.
        final Long _result = __insertionAdapterOfEntityDocumentType.insertAndReturnId(documentType);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateDocumentBackendMeta(final EntityDocumentBackendMeta meta,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default method body inside withTransaction, a suspending transaction.
    // Every DAO call that body makes commits together, or rolls back together if it throws.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DocumentDao.DefaultImpls.insertOrUpdateDocumentBackendMeta(DocumentDao_Impl.this, meta, __cont), $completion);
  }

  @Override
  public Object insertOrUpdateDocumentType(final EntityDocumentType type,
      final Continuation<? super Unit> $completion) {
    // Same delegation for document types: the default body of the interface runs as a whole inside
    // one suspending transaction.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DocumentDao.DefaultImpls.insertOrUpdateDocumentType(DocumentDao_Impl.this, type, __cont), $completion);
  }

  @Override
  public Object updateDocumentBackendMeta(final EntityDocumentBackendMeta documentBackendMeta,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        // handle runs the UPDATE for this one entity. The count of changed rows it yields is not
        // used, so an entity whose id matches no row completes normally.
        __updateAdapterOfEntityDocumentBackendMeta.handle(documentBackendMeta);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object updateDocumentType(final EntityDocumentType documentType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        // Runs the full-row update for the type inside the transaction. A constraint violation
        // throws through OR ABORT, and the finally below rolls the transaction back.
        __updateAdapterOfEntityDocumentType.handle(documentType);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object updateDocumentTypeCoverId(final String documentTypeId, final long coverId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is reused from call to call, so its arguments are bound again each
        // time, right after it is acquired.
        final SupportSQLiteStatement _stmt = __updateDocumentTypeCoverIdStatement.acquire();
        // Cover id goes into parameter 1 and type id into parameter 2, following the SET ... WHERE
        // order of the SQL.
        _stmt.bindLong(1, coverId);
        _stmt.bindString(2, documentTypeId);
        try {
          // The transaction starts only after binding. release sits in the outer finally, so the
          // statement goes back for reuse even when beginTransaction or the update throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // After release, the statement may be handed to another call, so nothing here touches
          // _stmt any more.
          __updateDocumentTypeCoverIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markDocumentTypesAsForDeletionWithNullPerson(
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing to bind: the fixed SQL flags every type with a NULL person at once.
        final SupportSQLiteStatement _stmt = __markDocumentTypesAsForDeletionWithNullPersonStatement.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of flagged rows, but this method does not
            // pass it back. Zero matching rows still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __markDocumentTypesAsForDeletionWithNullPersonStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markDocumentTypesAsForDeletionByPersonIds(final List<String> personIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      // Compiled anew on each call, because the number of placeholders depends on personIds, so
      // one shared statement cannot fit every call.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("UPDATE document_types SET is_for_deletion = 1 WHERE id_person IN (");
      final String _sql = K_2.m(personIds, _stringBuilder, ")");
      // The compiled SQL has to hold exactly one parameter per element of personIds, because the
      // loop binds personIds.size() strings starting at index 1. With ids "a" and "b", "a" fills
      // parameter 1 and "b" fills parameter 2.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      for (String _item : personIds) {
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
    }, $completion);
  }

  @Override
  public Object markBackendDocumentsForDeletion(final String documentTypeId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __markBackendDocumentsForDeletionStatement.acquire();
        // documentTypeId fills the id_document_type parameter. The EXISTS subquery needs no
        // argument, since it is tied to the outer row through documents.id.
        _stmt.bindString(1, documentTypeId);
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
          __markBackendDocumentsForDeletionStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markDocumentForDeletionById(final long id, final boolean forDeletion,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __markDocumentForDeletionByIdStatement.acquire();
        // markDocumentForDeletionById(5, false) binds 0 and 5 and clears the flag of document 5,
        // so a mark can be undone before deleteDocumentsMarkedAsForDeletion removes the row.
        final int _tmp = forDeletion ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        _stmt.bindLong(2, id);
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
          __markDocumentForDeletionByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDocumentTypeById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteDocumentTypeByIdStatement.acquire();
        _stmt.bindString(1, id);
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
          __deleteDocumentTypeByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDocumentsById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteDocumentsByIdStatement.acquire();
        _stmt.bindLong(1, id);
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
          __deleteDocumentsByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDocumentsByIds(final List<Long> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      // Like the person-id update, this SQL is built per call with one parameter per element of
      // ids. A duplicated id only repeats a value inside IN, and each row is still deleted once.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM documents WHERE id IN (");
      final String _sql = K_2.m(ids, _stringBuilder, ")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      // Each element is unboxed to long while binding, starting at parameter 1 and following list
      // order.
      for (long _item : ids) {
        _stmt.bindLong(_argIndex, _item);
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
    }, $completion);
  }

  @Override
  public Object deleteDocumentTypesForDeletion(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every type flagged by either mark method, without regard to person. Documents
        // rows are not named by this statement.
        final SupportSQLiteStatement _stmt = __deleteDocumentTypesForDeletionStatement.acquire();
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
          __deleteDocumentTypesForDeletionStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDocumentBackendMetaById(final String id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binds the metadata row's string id. Once the row is gone, the document no longer counts
        // as having metadata, so a later deleteNoneBackendDocuments removes the document as well.
        final SupportSQLiteStatement _stmt = __deleteDocumentBackendMetaByIdStatement.acquire();
        _stmt.bindString(1, id);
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
          __deleteDocumentBackendMetaByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNoneBackendDocuments(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No argument: the statement scans all documents, and a document survives only if some
        // metadata row still points at it.
        final SupportSQLiteStatement _stmt = __deleteNoneBackendDocumentsStatement.acquire();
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
          __deleteNoneBackendDocumentsStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDocumentsMarkedAsForDeletion(final String documentTypeId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // documentTypeId limits the delete to one type, so flagged documents of other types stay
        // until this method is called for their type.
        final SupportSQLiteStatement _stmt = __deleteDocumentsMarkedAsForDeletionStatement.acquire();
        _stmt.bindString(1, documentTypeId);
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
          __deleteDocumentsMarkedAsForDeletionStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, DocumentKit> createDocumentPagingFlowByDocumentTypeId(
      @NonNull final String id) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // IS ? with bindString matches only documents of this exact type. The statement is bound once,
    // before the paging source receives it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id_document_type IS ?", 1);
    _statement.bindString(1, id);
    // The table names list every table convertRows reads, including the relation tables, not only
    // documents.
    return new LimitOffsetPagingSource<DocumentKit>(_statement, __db, "document_backend_meta","document_cache","task_to_document","tasks","documents") {
      @Override
      @NonNull
      public List<DocumentKit> convertRows(@NonNull final Cursor compatCursor) {
        // The page is read twice (relation keys, then rows): from a copy, as the paging cursor only moves forward.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        // OrThrow: a missing column in the page cursor throws here, unlike the -1 check in the
        // relation fetchers, which only leaves placeholders.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
        final HashMap<Long, EntityDocumentBackendMeta> _collectionDocumentBackendMeta = new HashMap<Long, EntityDocumentBackendMeta>();
        final HashMap<Long, ArrayList<EntityDocumentCache>> _collectionDocumentCache = new HashMap<Long, ArrayList<EntityDocumentCache>>();
        final HashMap<Long, ArrayList<EntityTask>> _collectionTasks = new HashMap<Long, ArrayList<EntityTask>>();
        // First pass over the copy: every document id on the page becomes a key in all three
        // relation maps, so the relation queries cover exactly this page.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          _collectionDocumentBackendMeta.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionDocumentCache.containsKey(_tmpKey_1)) {
            _collectionDocumentCache.put(_tmpKey_1, new ArrayList<EntityDocumentCache>());
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionTasks.containsKey(_tmpKey_2)) {
            _collectionTasks.put(_tmpKey_2, new ArrayList<EntityTask>());
          }
        }
        // The copy from RewindableCursor is what makes this rewind possible; the relation queries
        // then run before the second pass.
        _cursor.moveToPosition(-1);
        __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_collectionDocumentBackendMeta);
        __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_collectionDocumentCache);
        __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_collectionTasks);
        // Sized from the page's row count. The list gets one kit per cursor row, in cursor order.
        final List<DocumentKit> _result = new ArrayList<DocumentKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DocumentKit _item;
          final EntityDocument _tmpDocument;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpIdDocumentType;
          _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final boolean _tmpIsForDeletion;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp != 0;
          _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
          final EntityDocumentBackendMeta _tmpDocumentBackendMeta;
          // The id is read again to look up its relations. Every id on the page has map entries
          // because the first pass visited each row.
          _tmpDocumentBackendMeta = _collectionDocumentBackendMeta.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<EntityDocumentCache> _tmpDocumentCacheCollection;
          _tmpDocumentCacheCollection = _collectionDocumentCache.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<EntityTask> _tmpTaskCollection;
          _tmpTaskCollection = _collectionTasks.get(_cursor.getLong(_cursorIndexOfId));
          _item = new DocumentKit(_tmpDocument,_tmpDocumentBackendMeta,_tmpDocumentCacheCollection,_tmpTaskCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, DocumentKit> createUploadedDocumentPagingFlowByDocumentTypeId(
      @NonNull final String id) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // The plain paging query plus the EXISTS filter, so at query time each paged document has at
    // least one metadata row pointing at it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id_document_type IS ? AND EXISTS(SELECT id_document FROM document_backend_meta WHERE id_document IS documents.id)", 1);
    _statement.bindString(1, id);
    // Same table list as the unfiltered source: a change to document_backend_meta can add
    // documents to this filtered set or take them out.
    return new LimitOffsetPagingSource<DocumentKit>(_statement, __db, "document_backend_meta","document_cache","task_to_document","tasks","documents") {
      @Override
      @NonNull
      public List<DocumentKit> convertRows(@NonNull final Cursor compatCursor) {
        // The page is read twice (relation keys, then rows): from a copy, as the paging cursor only moves forward.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
        final HashMap<Long, EntityDocumentBackendMeta> _collectionDocumentBackendMeta = new HashMap<Long, EntityDocumentBackendMeta>();
        final HashMap<Long, ArrayList<EntityDocumentCache>> _collectionDocumentCache = new HashMap<Long, ArrayList<EntityDocumentCache>>();
        final HashMap<Long, ArrayList<EntityTask>> _collectionTasks = new HashMap<Long, ArrayList<EntityTask>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          _collectionDocumentBackendMeta.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionDocumentCache.containsKey(_tmpKey_1)) {
            _collectionDocumentCache.put(_tmpKey_1, new ArrayList<EntityDocumentCache>());
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionTasks.containsKey(_tmpKey_2)) {
            _collectionTasks.put(_tmpKey_2, new ArrayList<EntityTask>());
          }
        }
        // Rewinding the copy lets the build loop read the same page rows that supplied the
        // relation keys.
        _cursor.moveToPosition(-1);
        __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_collectionDocumentBackendMeta);
        __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_collectionDocumentCache);
        __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_collectionTasks);
        final List<DocumentKit> _result = new ArrayList<DocumentKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DocumentKit _item;
          final EntityDocument _tmpDocument;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpIdDocumentType;
          _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final boolean _tmpIsForDeletion;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp != 0;
          _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
          final EntityDocumentBackendMeta _tmpDocumentBackendMeta;
          // A document with more than one metadata row shows only the row the fetch read last,
          // because that map holds a single value per id.
          _tmpDocumentBackendMeta = _collectionDocumentBackendMeta.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<EntityDocumentCache> _tmpDocumentCacheCollection;
          _tmpDocumentCacheCollection = _collectionDocumentCache.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<EntityTask> _tmpTaskCollection;
          _tmpTaskCollection = _collectionTasks.get(_cursor.getLong(_cursorIndexOfId));
          _item = new DocumentKit(_tmpDocument,_tmpDocumentBackendMeta,_tmpDocumentCacheCollection,_tmpTaskCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<List<DocumentTypeKit>> createDocumentTypeFlowByPersonId(final String personId) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Only the document types of one person. Their cover documents are resolved further down
    // through the nested fetch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM document_types WHERE id_person IS ?", 1);
    // personId may be null. bindNull together with IS ? makes the query return the types whose
    // id_person is NULL, the same rows markDocumentTypesAsForDeletionWithNullPerson flags.
    if (personId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, personId);
    }
    // The flow runs call() again whenever one of the listed tables changes. Relation tables are
    // listed too, so a change to a cover document's metadata, cache or tasks also emits a new
    // list. true gives each run a transaction context, matching the begin and end inside.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"document_backend_meta","document_cache","task_to_document","tasks","documents","document_types"}, new Callable<List<DocumentTypeKit>>() {
      @Override
      @NonNull
      public List<DocumentTypeKit> call() throws Exception {
        // Groups the type query and all nested relation queries into one transaction, so no write
        // from this database lands between them while one list is being built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdReview = CursorUtil.getColumnIndexOrThrow(_cursor, "id_review");
            final int _cursorIndexOfIdPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "id_person");
            final int _cursorIndexOfIdCoverDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cover_document");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfDocumentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "documents_count");
            final int _cursorIndexOfDocumentsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsSize");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            // Keyed by cover document id. Types without a cover add no key, so a list made only of
            // uncovered types runs no relation query at all.
            final HashMap<Long, DocumentKit> _collectionDocument = new HashMap<Long, DocumentKit>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfIdCoverDocument)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfIdCoverDocument);
              }
              // Two types sharing one cover id share a single map entry, and so end up holding the
              // same DocumentKit object.
              if (_tmpKey != null) {
                _collectionDocument.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Resolves the cover documents, with their metadata, cache and tasks, before the
            // second pass reads the type rows.
            __fetchRelationshipdocumentsAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentAscomEvsatroSdkDocumentwalletImplDatabaseRelationsDocumentKit(_collectionDocument);
            final List<DocumentTypeKit> _result = new ArrayList<DocumentTypeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DocumentTypeKit _item;
              final EntityDocumentType _tmpDocumentType;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpIdPreview;
              _tmpIdPreview = _cursor.getString(_cursorIndexOfIdReview);
              final String _tmpIdPerson;
              if (_cursor.isNull(_cursorIndexOfIdPerson)) {
                _tmpIdPerson = null;
              } else {
                _tmpIdPerson = _cursor.getString(_cursorIndexOfIdPerson);
              }
              final Long _tmpIdCoverDocument;
              if (_cursor.isNull(_cursorIndexOfIdCoverDocument)) {
                _tmpIdCoverDocument = null;
              } else {
                _tmpIdCoverDocument = _cursor.getLong(_cursorIndexOfIdCoverDocument);
              }
              final boolean _tmpIsForDeletion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp != 0;
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpCreated;
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              final String _tmpUpdated;
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              final int _tmpDocumentsCount;
              _tmpDocumentsCount = _cursor.getInt(_cursorIndexOfDocumentsCount);
              final int _tmpDocumentsSize;
              _tmpDocumentsSize = _cursor.getInt(_cursorIndexOfDocumentsSize);
              final String _tmpLinkSelf;
              _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
              _tmpDocumentType = new EntityDocumentType(_tmpId,_tmpIdPreview,_tmpIdPerson,_tmpIdCoverDocument,_tmpIsForDeletion,_tmpName,_tmpCreated,_tmpUpdated,_tmpDocumentsCount,_tmpDocumentsSize,_tmpLinkSelf);
              final DocumentKit _tmpCoverDocument;
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfIdCoverDocument)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdCoverDocument);
              }
              // A null cover id gives a null cover. A cover id with no documents row also gives
              // null, because the fetch left that placeholder unset.
              if (_tmpKey_1 != null) {
                _tmpCoverDocument = _collectionDocument.get(_tmpKey_1);
              } else {
                _tmpCoverDocument = null;
              }
              _item = new DocumentTypeKit(_tmpDocumentType,_tmpCoverDocument);
              _result.add(_item);
            }
            // Commits the read-only transaction before the cursor closes. If mapping throws,
            // endTransaction runs without this mark and the flow gets the exception.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The same bound statement serves every run of call() as the flow emits again and again, so
      // it cannot be released after one run. It goes back to the pool only when this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getDocumentKitById(final long id, final Continuation<? super DocumentKit> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id IS ?", 1);
    _statement.bindLong(1, id);
    // The signal goes to CoroutinesRoom.execute, which cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DocumentKit>() {
      @Override
      public DocumentKit call() throws Exception {
        __db.beginTransaction();
        try {
          final DocumentKit _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final HashMap<Long, EntityDocumentBackendMeta> _collectionDocumentBackendMeta = new HashMap<Long, EntityDocumentBackendMeta>();
            final HashMap<Long, ArrayList<EntityDocumentCache>> _collectionDocumentCache = new HashMap<Long, ArrayList<EntityDocumentCache>>();
            final HashMap<Long, ArrayList<EntityTask>> _collectionTasks = new HashMap<Long, ArrayList<EntityTask>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDocumentBackendMeta.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDocumentCache.containsKey(_tmpKey_1)) {
                _collectionDocumentCache.put(_tmpKey_1, new ArrayList<EntityDocumentCache>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionTasks.containsKey(_tmpKey_2)) {
                _collectionTasks.put(_tmpKey_2, new ArrayList<EntityTask>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_collectionDocumentBackendMeta);
            __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_collectionDocumentCache);
            __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_collectionTasks);
            final DocumentKit _tmpDocumentKit;
            // Only the first row becomes the kit. With no matching row the method returns null,
            // and the three fetches saw empty maps, so they ran no queries.
            if (_cursor.moveToFirst()) {
              final EntityDocument _tmpDocument;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpIdDocumentType;
              _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
              final String _tmpFilePath;
              if (_cursor.isNull(_cursorIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              }
              final boolean _tmpIsForDeletion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp != 0;
              _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
              final EntityDocumentBackendMeta _tmpDocumentBackendMeta;
              _tmpDocumentBackendMeta = _collectionDocumentBackendMeta.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<EntityDocumentCache> _tmpDocumentCacheCollection;
              _tmpDocumentCacheCollection = _collectionDocumentCache.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<EntityTask> _tmpTaskCollection;
              _tmpTaskCollection = _collectionTasks.get(_cursor.getLong(_cursorIndexOfId));
              _tmpDocumentKit = new DocumentKit(_tmpDocument,_tmpDocumentBackendMeta,_tmpDocumentCacheCollection,_tmpTaskCollection);
            } else {
              _tmpDocumentKit = null;
            }
            // Marked successful before the cursor closes. If close or release throws afterwards,
            // endTransaction still runs in the outer finally.
            __db.setTransactionSuccessful();
            _result = _tmpDocumentKit;
          } finally {
            _cursor.close();
            // release follows close in the same finally, so the pooled query goes back whether
            // reading worked or threw. After this, the statement object must not be used again.
            _statement.release();
          }
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDocumentKitsByIds(final List<Long> ids,
      final Continuation<? super List<DocumentKit>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM documents WHERE id IN (");
    // _inputSize sets how many arguments the pooled query holds. The loop below then binds one
    // long per element of ids, starting at 1.
    final int _inputSize = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DocumentKit>>() {
      @Override
      @NonNull
      public List<DocumentKit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final HashMap<Long, EntityDocumentBackendMeta> _collectionDocumentBackendMeta = new HashMap<Long, EntityDocumentBackendMeta>();
            final HashMap<Long, ArrayList<EntityDocumentCache>> _collectionDocumentCache = new HashMap<Long, ArrayList<EntityDocumentCache>>();
            final HashMap<Long, ArrayList<EntityTask>> _collectionTasks = new HashMap<Long, ArrayList<EntityTask>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDocumentBackendMeta.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDocumentCache.containsKey(_tmpKey_1)) {
                _collectionDocumentCache.put(_tmpKey_1, new ArrayList<EntityDocumentCache>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionTasks.containsKey(_tmpKey_2)) {
                _collectionTasks.put(_tmpKey_2, new ArrayList<EntityTask>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdocumentbackendmetaAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentBackendMeta(_collectionDocumentBackendMeta);
            __fetchRelationshipdocumentcacheAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesDocumentsEntityDocumentCache(_collectionDocumentCache);
            __fetchRelationshipTasksAscomEvsatroSdkDocumentwalletImplDatabaseEntitiesTasksEntityTask(_collectionTasks);
            // The query has no ORDER BY, so this list follows SQLite's row order rather than the
            // order of ids. An id with no row is simply absent, and a duplicated id still yields a
            // single kit.
            final List<DocumentKit> _result = new ArrayList<DocumentKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DocumentKit _item_1;
              final EntityDocument _tmpDocument;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpIdDocumentType;
              _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
              final String _tmpFilePath;
              if (_cursor.isNull(_cursorIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              }
              final boolean _tmpIsForDeletion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp != 0;
              _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
              final EntityDocumentBackendMeta _tmpDocumentBackendMeta;
              _tmpDocumentBackendMeta = _collectionDocumentBackendMeta.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<EntityDocumentCache> _tmpDocumentCacheCollection;
              _tmpDocumentCacheCollection = _collectionDocumentCache.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<EntityTask> _tmpTaskCollection;
              _tmpTaskCollection = _collectionTasks.get(_cursor.getLong(_cursorIndexOfId));
              _item_1 = new DocumentKit(_tmpDocument,_tmpDocumentBackendMeta,_tmpDocumentCacheCollection,_tmpTaskCollection);
              _result.add(_item_1);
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

  @Override
  public Object getDocumentTypeById(final String id,
      final Continuation<? super EntityDocumentType> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM document_types WHERE id IS ?", 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    // false: a single-table read with no relations, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityDocumentType>() {
      @Override
      public EntityDocumentType call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdReview = CursorUtil.getColumnIndexOrThrow(_cursor, "id_review");
          final int _cursorIndexOfIdPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "id_person");
          final int _cursorIndexOfIdCoverDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cover_document");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfDocumentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "documents_count");
          final int _cursorIndexOfDocumentsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsSize");
          final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
          final EntityDocumentType _result;
          // Only the first row is used. With no type of that id, null reaches the suspending
          // caller.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpIdPreview;
            _tmpIdPreview = _cursor.getString(_cursorIndexOfIdReview);
            final String _tmpIdPerson;
            if (_cursor.isNull(_cursorIndexOfIdPerson)) {
              _tmpIdPerson = null;
            } else {
              _tmpIdPerson = _cursor.getString(_cursorIndexOfIdPerson);
            }
            final Long _tmpIdCoverDocument;
            if (_cursor.isNull(_cursorIndexOfIdCoverDocument)) {
              _tmpIdCoverDocument = null;
            } else {
              _tmpIdCoverDocument = _cursor.getLong(_cursorIndexOfIdCoverDocument);
            }
            final boolean _tmpIsForDeletion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final int _tmpDocumentsCount;
            _tmpDocumentsCount = _cursor.getInt(_cursorIndexOfDocumentsCount);
            final int _tmpDocumentsSize;
            _tmpDocumentsSize = _cursor.getInt(_cursorIndexOfDocumentsSize);
            final String _tmpLinkSelf;
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
            _result = new EntityDocumentType(_tmpId,_tmpIdPreview,_tmpIdPerson,_tmpIdCoverDocument,_tmpIsForDeletion,_tmpName,_tmpCreated,_tmpUpdated,_tmpDocumentsCount,_tmpDocumentsSize,_tmpLinkSelf);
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
  public Object getDocumentById(final long id,
      final Continuation<? super EntityDocument> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id IS ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Reads without a transaction: one table, one statement, and no relation maps to keep
    // consistent.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityDocument>() {
      @Override
      public EntityDocument call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final EntityDocument _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFilePath;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdDocumentType;
            _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final boolean _tmpIsForDeletion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp != 0;
            _result = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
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
  public Object getDocumentByTaskId(final long taskId,
      final Continuation<? super EntityDocument> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // The subquery picks the document ids linked to the task through task_to_document. A task with
    // no junction row yields no documents row and so a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id IN (SELECT id_document FROM task_to_document WHERE id_task IS ?)", 1);
    _statement.bindLong(1, taskId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<EntityDocument>() {
      @Override
      public EntityDocument call() throws Exception {
        __db.beginTransaction();
        try {
          final EntityDocument _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
            final EntityDocument _tmpDocument;
            // If several documents are linked to the task, moveToFirst takes the first row
            // returned and the others are ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpFilePath;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpIdDocumentType;
              _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
              if (_cursor.isNull(_cursorIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              }
              final boolean _tmpIsForDeletion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp != 0;
              _tmpDocument = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
            } else {
              _tmpDocument = null;
            }
            __db.setTransactionSuccessful();
            _result = _tmpDocument;
          } finally {
            _cursor.close();
            _statement.release();
          }
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDocumentEntityById(final long id,
      final Continuation<? super EntityDocument> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE id IS ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Same query and mapping as getDocumentById: a plain EntityDocument with no relations, or null
    // when the id has no row.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityDocument>() {
      @Override
      public EntityDocument call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document_type");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final EntityDocument _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFilePath;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdDocumentType;
            _tmpIdDocumentType = _cursor.getString(_cursorIndexOfIdDocumentType);
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final boolean _tmpIsForDeletion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp != 0;
            _result = new EntityDocument(_tmpId,_tmpIdDocumentType,_tmpFilePath,_tmpIsForDeletion);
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
  public Object getPersonIdByDocumentTypeId(final String id,
      final Continuation<? super String> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Returns null both when no type has this id and when the type exists with a NULL person, so
    // the result cannot tell those two cases apart.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_person FROM document_types WHERE id IS ?", 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
  public Object getIdPersonByDocumentTypeId(final String id,
      final Continuation<? super String> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Same SQL and mapping as getPersonIdByDocumentTypeId, so for the same id both return the same
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_person FROM document_types WHERE id IS ?", 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
  public Object getDocumentIdById(final long id, final Continuation<? super Long> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM documents WHERE id IS ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // Gives back the id when a documents row with that id exists and null otherwise, so the
          // result works as an existence check.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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
  public Object getDocumentIdByTaskId(final long taskId, final Continuation<? super Long> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Reads the junction table alone, without loading the document row itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_document FROM task_to_document WHERE id_task IS ?", 1);
    _statement.bindLong(1, taskId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // With several junction rows for the task, only the first document id returned is used;
          // with none, the result is null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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
  public Object getSelfLinkByDocumentId(final long documentId,
      final Continuation<? super String> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // link_self of the metadata row for the document. The result is null when the document has no
    // metadata row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT link_self FROM document_backend_meta WHERE id_document IS ?", 1);
    _statement.bindLong(1, documentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
  public Object getDocumentBackendMetaByDocumentId(final long documentId,
      final Continuation<? super EntityDocumentBackendMeta> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Looks up metadata by document row id. If more than one row shares that id_document, the
    // first one returned is used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM document_backend_meta WHERE id_document IS ?", 1);
    _statement.bindLong(1, documentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityDocumentBackendMeta>() {
      @Override
      public EntityDocumentBackendMeta call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfSourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "source_size");
          final int _cursorIndexOfEncryptedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_size");
          final int _cursorIndexOfDocumentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "document_key");
          final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfEncryptedClientData = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_client_data");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
          final int _cursorIndexOfLinkContent = CursorUtil.getColumnIndexOrThrow(_cursor, "link_content");
          final int _cursorIndexOfLinkPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_preview");
          final int _cursorIndexOfLinkMiddlePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_middle_preview");
          final int _cursorIndexOfLinkSmallPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_small_preview");
          final EntityDocumentBackendMeta _result;
          // Without a matching row the method returns null. That is the usual state of a document
          // whose metadata was never inserted.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIdDocument;
            _tmpIdDocument = _cursor.getLong(_cursorIndexOfIdDocument);
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final int _tmpSourceSize;
            _tmpSourceSize = _cursor.getInt(_cursorIndexOfSourceSize);
            final int _tmpEncryptedSize;
            _tmpEncryptedSize = _cursor.getInt(_cursorIndexOfEncryptedSize);
            final String _tmpDocumentKey;
            _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
            final String _tmpIv;
            _tmpIv = _cursor.getString(_cursorIndexOfIv);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpEncryptedClientData;
            _tmpEncryptedClientData = _cursor.getString(_cursorIndexOfEncryptedClientData);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpLinkSelf;
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
            final String _tmpLinkContent;
            _tmpLinkContent = _cursor.getString(_cursorIndexOfLinkContent);
            final String _tmpLinkPreview;
            _tmpLinkPreview = _cursor.getString(_cursorIndexOfLinkPreview);
            final String _tmpLinkMiddlePreview;
            _tmpLinkMiddlePreview = _cursor.getString(_cursorIndexOfLinkMiddlePreview);
            final String _tmpLinkSmallPreview;
            _tmpLinkSmallPreview = _cursor.getString(_cursorIndexOfLinkSmallPreview);
            _result = new EntityDocumentBackendMeta(_tmpId,_tmpIdDocument,_tmpChecksum,_tmpSourceSize,_tmpEncryptedSize,_tmpDocumentKey,_tmpIv,_tmpCreatedAt,_tmpUpdatedAt,_tmpEncryptedClientData,_tmpMimeType,_tmpLinkSelf,_tmpLinkContent,_tmpLinkPreview,_tmpLinkMiddlePreview,_tmpLinkSmallPreview);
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
  public Object getDocumentBackendMetaById(final String id,
      final Continuation<? super EntityDocumentBackendMeta> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Looks up metadata by its own string id, the key used by the update adapter and by
    // deleteDocumentBackendMetaById.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM document_backend_meta WHERE id IS ?", 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityDocumentBackendMeta>() {
      @Override
      public EntityDocumentBackendMeta call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "id_document");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfSourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "source_size");
          final int _cursorIndexOfEncryptedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_size");
          final int _cursorIndexOfDocumentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "document_key");
          final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfEncryptedClientData = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_client_data");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
          final int _cursorIndexOfLinkContent = CursorUtil.getColumnIndexOrThrow(_cursor, "link_content");
          final int _cursorIndexOfLinkPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_preview");
          final int _cursorIndexOfLinkMiddlePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_middle_preview");
          final int _cursorIndexOfLinkSmallPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "link_small_preview");
          final EntityDocumentBackendMeta _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIdDocument;
            _tmpIdDocument = _cursor.getLong(_cursorIndexOfIdDocument);
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final int _tmpSourceSize;
            _tmpSourceSize = _cursor.getInt(_cursorIndexOfSourceSize);
            final int _tmpEncryptedSize;
            _tmpEncryptedSize = _cursor.getInt(_cursorIndexOfEncryptedSize);
            final String _tmpDocumentKey;
            _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
            final String _tmpIv;
            _tmpIv = _cursor.getString(_cursorIndexOfIv);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpEncryptedClientData;
            _tmpEncryptedClientData = _cursor.getString(_cursorIndexOfEncryptedClientData);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpLinkSelf;
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
            final String _tmpLinkContent;
            _tmpLinkContent = _cursor.getString(_cursorIndexOfLinkContent);
            final String _tmpLinkPreview;
            _tmpLinkPreview = _cursor.getString(_cursorIndexOfLinkPreview);
            final String _tmpLinkMiddlePreview;
            _tmpLinkMiddlePreview = _cursor.getString(_cursorIndexOfLinkMiddlePreview);
            final String _tmpLinkSmallPreview;
            _tmpLinkSmallPreview = _cursor.getString(_cursorIndexOfLinkSmallPreview);
            _result = new EntityDocumentBackendMeta(_tmpId,_tmpIdDocument,_tmpChecksum,_tmpSourceSize,_tmpEncryptedSize,_tmpDocumentKey,_tmpIv,_tmpCreatedAt,_tmpUpdatedAt,_tmpEncryptedClientData,_tmpMimeType,_tmpLinkSelf,_tmpLinkContent,_tmpLinkPreview,_tmpLinkMiddlePreview,_tmpLinkSmallPreview);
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
  public Object getDocumentIdByBackendMetaId(final String id,
      final Continuation<? super Long> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Maps a metadata string id back to its documents row id. The result is null when no metadata
    // row has that id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_document FROM document_backend_meta WHERE id IS ?", 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    // true with an explicit transaction, although only one query runs. Any failure inside leaves
    // the transaction without the success mark.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getLong(0);
              }
            } else {
              _result = null;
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

  @Override
  public Object getDocumentTaskForCancellation(final Continuation<? super List<Long>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Zero arguments: the subquery picks every flagged document across all types, so this collects
    // the task ids linked to any of them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_task FROM task_to_document WHERE id_document IN (SELECT id FROM documents WHERE is_for_deletion = 1)", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            // Sized from getCount before filling. A task linked to two flagged documents appears
            // twice, because nothing removes duplicates.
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

  @Override
  public Object getTaskIdsByDocumentId(final long documentId,
      final Continuation<? super List<Long>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // One id per junction row for the document. The list is empty when no task is linked.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id_task FROM task_to_document WHERE id_document IS ?", 1);
    _statement.bindLong(1, documentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false: reads only the junction table, in a single statement, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item;
            _item = _cursor.getLong(0);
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
}
