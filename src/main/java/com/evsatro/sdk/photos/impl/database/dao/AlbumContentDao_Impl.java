/*
 * Reads and writes the links between photos and albums in photo_to_album_references, and builds
 * album contents as PhotoKitDto lists. Writes use one insertion adapter, two reusable shared
 * statements and one statement compiled per call, and each runs in its own transaction. A link
 * refresh for one album works as mark, re-insert, delete: the mark sets is_exists to 0,
 * insertLinks writes links back with their own flag, and the delete removes rows still at 0. The
 * PhotoKitDto readers join photo_master, photo_attr and the reference table and walk the result
 * twice: a first pass collects attribute ids, photo ids and backend ids into maps, the three
 * private fetch helpers fill those maps with batched IN queries, and a second pass builds one DTO
 * per row. The readers return a re-querying Flow, a suspend result or a paging source; a plain
 * list of ids and a Flow of month sections come from simpler single queries.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.util.RelationUtil;

import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.dao.RewindableCursor;

import androidx.room.util.CursorUtil;


import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference;


import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every method works against the one __db given to the constructor; besides it, the instance holds
 * only the insertion adapter and two reusable statements built once there, so calls share no other
 * state.
 */
public final class AlbumContentDao_Impl implements AlbumContentDao {
  /**
   * Database that runs every query, statement and transaction below; the Flow and suspend readers
   * open a transaction on it before calling the fetch helpers, so the main rows and the related
   * rows come from one transaction.
   */
  private final RoomDatabase __db;

  /**
   * Binds one EntityPhotoToAlbumReference per execution of the INSERT OR REPLACE statement;
   * insertLinks runs it for each element of a list inside one transaction.
   */
  private final EntityInsertionAdapter<EntityPhotoToAlbumReference> __insertionAdapterOfEntityPhotoToAlbumReference;

  /**
   * Compiled SQL reused across calls: acquire hands the statement out and release must follow in a
   * finally block, as markAlbumPhotosReferencesAsNotExists does, so the next caller can take it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAlbumPhotosReferencesAsNotExists;

  /**
   * Reusable delete statement with the same acquire-then-release rule;
   * deleteNonExistentAlbumsPhotoReferences is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistentAlbumsPhotoReferences;

  /**
   * Only sets up the adapter and the two shared statements around __db; no SQL runs until one of
   * the DAO methods is called.
   */
  public AlbumContentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityPhotoToAlbumReference = new EntityInsertionAdapter<EntityPhotoToAlbumReference>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new link that collides with an existing row on a unique or primary
        // key replaces that whole row instead of failing, so re-inserting a known link also
        // overwrites its is_exists value.
        return "INSERT OR REPLACE INTO `photo_to_album_references` (`id_photo`,`id_album`,`is_exists`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EntityPhotoToAlbumReference entity) {
        // Placeholders are bound by their position in the column list above: 1 is id_photo, 2 is
        // id_album and 3 is is_exists.
        statement.bindLong(1, entity.getIdPhoto());
        statement.bindString(2, entity.getIdAlbum());
        // SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for false;
        // markAlbumPhotosReferencesAsNotExists writes 0 and deleteNonExistentAlbumsPhotoReferences
        // matches 0 in this column.
        final int _tmp = entity.isExists() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfMarkAlbumPhotosReferencesAsNotExists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every link of one album as not existing without removing it; IS compares like =
        // for ordinary values and also matches when both sides are NULL.
        final String _query = "UPDATE photo_to_album_references SET is_exists = 0 WHERE id_album IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonExistentAlbumsPhotoReferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the album's links still flagged 0, so a link written again through
        // insertLinks with isExists true after the mark step is kept.
        final String _query = "DELETE FROM photo_to_album_references WHERE id_album IS ? AND is_exists = 0";
        return _query;
      }
    };
  }

  /**
   * Fills a map whose keys are attr_autoid values and whose values start as null placeholders,
   * replacing each placeholder with the PhotoAttributeEntity read from photo_attr. A key with no
   * matching row keeps its null value, and the DTO builders then pass null as the photo's
   * attribute.
   */
  private void fetchPhotoAttributes(final LongSparseArray<PhotoAttributeEntity> _map) {
    // With no keys there is nothing to look up, so no statement with an empty IN list is ever
    // built.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      // RelationUtil splits the map into smaller maps of at most 999 keys, calls this method on
      // each and copies the filled values back; a map of 2500 keys therefore leads to three
      // queries instead of one with 2500 placeholders.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
        fetchPhotoAttributes(map);
        return Unit.INSTANCE;
      });
      // Return here because the recursive calls have already filled every key, and running the
      // single-statement path as well would exceed the parameter limit.
      return;
    }
    // The column order in this SELECT fixes the positional reads below, from index 0 for
    // attr_autoid up to index 14 for is_bucket_enabled_a; reordering it means changing every getX
    // index too.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so a map with 3 keys ends the statement in IN (?,?,?) before the
    // closing parenthesis is added.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Acquires a pooled query object sized for exactly _inputSize arguments, which the loop below
    // fills one by one.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray index order starting at argument 1; IN does not depend on
    // that order.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs synchronously on the caller's thread; the false argument tells DBUtil not to copy the
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is found by name while the other columns are read by position; if the name
      // is missing, the method returns and every placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attr_autoid");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller asked for are written back, so the map never gains entries it did
        // not have on entry.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpAttr_autoid;
          _tmpAttr_autoid = _cursor.getLong(0);
          final long _tmpFile_id;
          _tmpFile_id = _cursor.getLong(1);
          final String _tmpFile_path;
          // file_path, file_local_id and motion_photo_full_checksum are checked for SQL NULL first
          // and become Java null; the other columns are read straight into their fields.
          if (_cursor.isNull(2)) {
            _tmpFile_path = null;
          } else {
            _tmpFile_path = _cursor.getString(2);
          }
          final Long _tmpFile_local_id;
          if (_cursor.isNull(3)) {
            _tmpFile_local_id = null;
          } else {
            _tmpFile_local_id = _cursor.getLong(3);
          }
          final String _tmpMedia_type;
          _tmpMedia_type = _cursor.getString(4);
          final String _tmpMime_type;
          _tmpMime_type = _cursor.getString(5);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(6);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(7);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(8);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(9);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(10);
          final String _tmpChecksum;
          _tmpChecksum = _cursor.getString(11);
          final String _tmpMotion_photo_full_checksum;
          if (_cursor.isNull(12)) {
            _tmpMotion_photo_full_checksum = null;
          } else {
            _tmpMotion_photo_full_checksum = _cursor.getString(12);
          }
          final int _tmpMotion_video_length;
          _tmpMotion_video_length = _cursor.getInt(13);
          final boolean _tmpIs_bucket_enabled_a;
          final int _tmp;
          // The flag is stored as an integer and any non-zero value reads as true, so both 1 and 2
          // give true and only 0 gives false.
          _tmp = _cursor.getInt(14);
          _tmpIs_bucket_enabled_a = _tmp != 0;
          final PhotoAttributeEntity _item_1 = new PhotoAttributeEntity(_tmpAttr_autoid,_tmpFile_id,_tmpFile_path,_tmpFile_local_id,_tmpMedia_type,_tmpMime_type,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotion_photo_full_checksum,_tmpMotion_video_length,_tmpIs_bucket_enabled_a);
          // put on a key already present overwrites the null placeholder; if two rows shared one
          // attr_autoid, the later row would be the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Keys are backend ids and each value is a list the caller created empty; every photo_extensions
   * row whose photo_backend_id matches is appended to its list, so one photo can gain several
   * extensions and a photo with none keeps an empty list.
   */
  private void fetchPhotoExtensions(final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means no photo on this page or result has a backend id, so nothing is
    // queried.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      // Chunks of at most 999 backend ids are handled by recursive calls, in the same way as the
      // attribute fetch, and the method returns once all chunks are done.
      RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
        fetchPhotoExtensions(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`photo_backend_id`,`type`,`content_url` FROM `photo_extensions` WHERE `photo_backend_id` IN (");
    final int _inputSize = __mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    // The statement is acquired with one argument slot per backend id, the same count used for its
    // placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Backend ids are bound as strings in key-set iteration order, starting at argument 1.
    for (final String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Rows are matched to lists through the photo_backend_id column; if it is missing, the
      // method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "photo_backend_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // get gives null only for ids that were not requested, and those rows are skipped; a
        // matching row is added to the caller's list in place, so no put is needed.
        final ArrayList<PhotoExtensionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PhotoExtensionEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpPhoto_backend_id;
          _tmpPhoto_backend_id = _cursor.getString(1);
          final String _tmpType;
          _tmpType = _cursor.getString(2);
          final String _tmpContent_url;
          // content_url may be SQL NULL and is then kept as Java null in the entity.
          if (_cursor.isNull(3)) {
            _tmpContent_url = null;
          } else {
            _tmpContent_url = _cursor.getString(3);
          }
          _item_1 = new PhotoExtensionEntity(_tmpId,_tmpPhoto_backend_id,_tmpType,_tmpContent_url);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same placeholder scheme as fetchPhotoAttributes but keyed by photo_autoid and matched
   * against photo_upload.id_media; a photo without an upload row keeps a null value, so its
   * PhotoKitDto carries no upload.
   */
  private void fetchMediaUploads(final LongSparseArray<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
        fetchMediaUploads(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Positions 0 to 5 in the reads below follow this column order: id_media, uploader_type,
    // state, seed, retry_count, retry_next_at.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per photo id; with 40 photos on a page the statement has 40 placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the id_media column cannot be found, every entry is left null and the cursor is still
      // closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_media");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are kept only for photo ids present in the map, replacing their null placeholders.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpId_media;
          _tmpId_media = _cursor.getLong(0);
          final String _tmpUploader_type;
          _tmpUploader_type = _cursor.getString(1);
          final String _tmpState;
          _tmpState = _cursor.getString(2);
          final long _tmpSeed;
          _tmpSeed = _cursor.getLong(3);
          final int _tmpRetry_count;
          _tmpRetry_count = _cursor.getInt(4);
          final long _tmpRetry_next_at;
          _tmpRetry_next_at = _cursor.getLong(5);
          // All six columns are read without NULL checks and passed straight to the entity
          // constructor.
          final EntityMediaUpload _item_1 = new EntityMediaUpload(_tmpId_media,_tmpUploader_type,_tmpState,_tmpSeed,_tmpRetry_count,_tmpRetry_next_at);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The mappings here need no type converter classes: booleans are stored as integers and the
   * other columns map to Java primitives or strings directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes all links in one transaction, so if any insert throws, none of the rows stays written.
   * The returned list holds one row id per input link in input order; an empty input gives an
   * empty list and writes nothing.
   */
  @Override
  public List<Long> insertLinks(final List<EntityPhotoToAlbumReference> linkList) {
    // Blocking call: this check throws IllegalStateException if the thread is inside a suspending
    // transaction, where this method must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEntityPhotoToAlbumReference.insertAndReturnIdsList(linkList);
      // Only after every insert has succeeded is the transaction marked successful; if
      // insertAndReturnIdsList throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * First step of refreshing one album's links: every row of the album gets is_exists 0, and only
   * rows later written again through insertLinks with isExists true escape the following
   * deleteNonExistentAlbumsPhotoReferences.
   */
  @Override
  public void markAlbumPhotosReferencesAsNotExists(final String album_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the bind below replaces whatever value
    // argument 1 held from an earlier use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAlbumPhotosReferencesAsNotExists.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, album_id);
    // Two nested finally blocks: the inner one always ends the transaction, and the outer one
    // always returns the statement with release, even if beginTransaction throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which this method does not use;
        // an album with no links changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next call reuse the same compiled statement instead of compiling a new
      // one.
      __preparedStmtOfMarkAlbumPhotosReferencesAsNotExists.release(_stmt);
    }
  }

  /**
   * Second step of a link refresh: removes the album's links whose is_exists is still 0. Called
   * right after the mark step with no insert in between, it deletes every link of the album.
   */
  @Override
  public void deleteNonExistentAlbumsPhotoReferences(final String album_id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction and release sequence as
    // markAlbumPhotosReferencesAsNotExists, on the other shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistentAlbumsPhotoReferences.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, album_id);
    try {
      __db.beginTransaction();
      try {
        // Only rows of this album with is_exists equal to 0 are deleted; links of other albums are
        // never touched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNonExistentAlbumsPhotoReferences.release(_stmt);
    }
  }

  /**
   * Deletes only the links between the listed photos and one album, leaving the album's other
   * links and the photos' links to other albums in place; photo rows themselves are not touched.
   */
  @Override
  public void deletePhotoToAlbumReference(final List<Long> photoIds, final String albumId) {
    final StringBuilder _builder = K_2.n(__db, "\n        DELETE FROM photo_to_album_references \n        WHERE \n            id_photo IN (");
    // The number of placeholders follows the list size, so the SQL text differs from call to call.
    final int _inputSize = photoIds.size();
    StringUtil.appendPlaceholders(_builder, _inputSize);
    _builder.append(") AND");
    _builder.append("\n");
    _builder.append("            id_album IS ");
    // With photoIds [7, 9] the finished SQL reads id_photo IN (?,?) AND id_album IS ?, with 7 and
    // 9 bound to arguments 1 and 2 and albumId to argument 3.
    final String _sql = _builder.append("?").append("\n").append("    ").toString();
    // Compiled fresh on each call because the placeholder count depends on the list size, so no
    // shared statement can be reused.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Photo ids are bound in list order from argument 1; a duplicated id in the list matches the
    // same rows twice and changes nothing extra.
    for (long _item : photoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The album id always follows the n photo-id placeholders, so it goes to index n + 1; with two
    // ids that is index 3.
    _argIndex = 1 + _inputSize;
    _stmt.bindString(_argIndex, albumId);
    // Runs in a transaction so the delete commits as one unit or, on failure, not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one MonthSectionDto per local year and month among the album's photos with is_deleted
   * 0, as a Flow that re-runs the query whenever photo_master, photo_attr or
   * photo_to_album_references changes. An album with no such photos emits an empty list.
   */
  @Override
  public Flow<List<MonthSectionDto>> getMonthSectionsFlow(final String albumId) {
    // created_orig_at is in milliseconds and is divided by 1000 before datetime reads it as Unix
    // seconds; 'localtime' makes both the month grouping and the year header follow the device
    // time zone. For three photos in one local month with created_orig_at 100, 250 and 400, the
    // group yields created_orig_at 401, the largest value plus one, and photo_count 3.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            max(photo_master.created_orig_at + 1) AS created_orig_at,\n"
            + "            count(*) AS photo_count,\n"
            + "            strftime('%Y', datetime(max(photo_master.created_orig_at)/1000, 'unixepoch', 'localtime')) AS header_year\n"
            + "        FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            INNER JOIN photo_to_album_references ON photo_master.photo_autoid = photo_to_album_references.id_photo\n"
            + "        WHERE\n"
            + "            photo_to_album_references.id_album = ?\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        GROUP BY strftime('%Y-%m', datetime(photo_master.created_orig_at/1000, 'unixepoch', 'localtime')) \n"
            + "    ";
    // Bound once per call; the same statement is rerun for every emission of the Flow, so it is
    // only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, albumId);
    // Each emission is a single aggregate query with no relation fetches, and the false argument
    // runs it outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"photo_master", "photo_attr", "photo_to_album_references"}, new Callable<List<MonthSectionDto>>() {
      @Override
      public List<MonthSectionDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The row count equals the number of month groups, which sizes the result list.
          final List<MonthSectionDto> _result = new ArrayList<MonthSectionDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpCreated_orig_at;
            // Columns are read by position in the SELECT order: the adjusted created_orig_at,
            // photo_count, then header_year.
            _tmpCreated_orig_at = _cursor.getLong(0);
            final int _tmpPhoto_count;
            _tmpPhoto_count = _cursor.getInt(1);
            final String _tmpHeader_year;
            _tmpHeader_year = _cursor.getString(2);
            _result.add(new MonthSectionDto(_tmpCreated_orig_at,_tmpPhoto_count,_tmpHeader_year));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is garbage-collected; releasing it earlier
      // would leave later emissions rerunning a statement already handed back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps backend ids to local photo_autoid values in one blocking query. A backend id given twice
   * still matches each photo once, ids without a photo add nothing, and without ORDER BY the
   * result order is not tied to the input order.
   */
  @Override
  public List<Long> getPhotoIdsByBackendIds(final List<String> backendIds) {
    final StringBuilder _sb = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE backend_id IN (");
    final int _inputSize = K_2.b(backendIds, _sb, ")");
    final String _sql = _sb.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each backend id is bound as a string from argument 1 upward, in list order.
    for (String _item : backendIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The check runs after binding but before the query touches the database, so a call from
    // inside a suspending transaction fails before any read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // One Long per matching photo_master row, read from the single selected column at index 0.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_1;
        _item_1 = _cursor.getLong(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike the Flow statements, because nothing reruns
      // it.
      _stmt.release();
    }
  }

  /**
   * Emits the newest loadLimit photos of the album, each with its attributes, upload row and
   * extensions, and emits again whenever any of the five listed tables changes, including
   * photo_upload and photo_extensions that the main query does not join. With loadLimit 50 and 120
   * linked photos, each emission holds the 50 with the largest created_orig_at.
   */
  @Override
  public Flow<List<PhotoKitDto>> getPhotosOfAlbum(final String albumId, final int loadLimit) {
    // SELECT * returns the columns of all three joined tables; the builder below looks up the
    // master columns it needs by name. The LEFT JOIN keeps photos with no photo_attr row, while
    // the INNER JOIN drops photos not linked to albumId.
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            INNER JOIN photo_to_album_references ON photo_master.photo_autoid = photo_to_album_references.id_photo\n"
            + "        WHERE\n"
            + "            photo_to_album_references.id_album = ?\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, albumId);
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, so a negative loadLimit returns every matching
    // photo, and 0 gives an empty list.
    _statement.bindLong(_argIndex, loadLimit);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_attr", "photo_upload", "photo_extensions", "photo_master", "photo_to_album_references"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public List<PhotoKitDto> call() throws Exception {
        // Opening the transaction before the main query keeps it and the three follow-up fetches
        // inside one transaction, so they read the same state.
        __db.beginTransaction();
        try {
          // The cursor is walked twice: a first pass for keys, then a rewind and a pass that
          // builds the DTOs.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Indices are resolved by name and throw if a column is absent, so a schema change
            // fails here instead of reading a wrong column.
            final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
            final int _cursorIndexOfAttrAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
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
            // Relation maps: attribute id to entity, photo id to upload, backend id to its
            // extensions list; all start with null or empty values and are filled by the fetch
            // helpers.
            final LongSparseArray<PhotoAttributeEntity> _collectionAttributeEntity = new LongSparseArray<PhotoAttributeEntity>();
            final LongSparseArray<EntityMediaUpload> _collectionEntityMediaUpload = new LongSparseArray<EntityMediaUpload>();
            final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
            // The first pass only records keys; a repeated key is overwritten with another null,
            // so each id is fetched once however many rows carry it.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrAutoId);
              _collectionAttributeEntity.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionEntityMediaUpload.put(_tmpKey_1, null);
              // Photos without a backend id get no map entry, so no extension lookup is made for
              // them.
              if (!_cursor.isNull(_cursorIndexOfBackendId)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
                if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
                  final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
                  _collectionExtensions.put(_tmpKey_2, _tmpExtensionsCollection);
                }
              }
            }
            // Rewinds to before the first row so the next moveToNext starts again at row 0.
            _cursor.moveToPosition(-1);
            // The fetches must run between the two passes: before them the maps hold only
            // placeholders, and the second pass reads their filled values.
            fetchPhotoAttributes(_collectionAttributeEntity);
            fetchMediaUploads(_collectionEntityMediaUpload);
            fetchPhotoExtensions(_collectionExtensions);
            // One DTO per cursor row, so the list keeps the created_orig_at DESC order of the
            // query.
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoKitDto _item;
              final PhotoMasterEntity _tmpPhotoMasterEntity;
              final long _tmpPhoto_autoid;
              _tmpPhoto_autoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              final long _tmpAttr_autoid;
              _tmpAttr_autoid = _cursor.getLong(_cursorIndexOfAttrAutoId);
              final String _tmpBackend_id;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpBackend_id = null;
              } else {
                _tmpBackend_id = _cursor.getString(_cursorIndexOfBackendId);
              }
              final Long _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
              }
              final Long _tmpCreated_at;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreated_at = null;
              } else {
                _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Long _tmpUpdated_at;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdated_at = null;
              } else {
                _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpDeleted_at;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmpDeleted_at = null;
              } else {
                _tmpDeleted_at = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              final long _tmpCreated_orig_at;
              _tmpCreated_orig_at = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpSelf_url;
              if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                _tmpSelf_url = null;
              } else {
                _tmpSelf_url = _cursor.getString(_cursorIndexOfSelfUrl);
              }
              final String _tmpPreview_url;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreview_url = null;
              } else {
                _tmpPreview_url = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              final String _tmpSmall_url;
              if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                _tmpSmall_url = null;
              } else {
                _tmpSmall_url = _cursor.getString(_cursorIndexOfSmallUrl);
              }
              final String _tmpMiddle_url;
              if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                _tmpMiddle_url = null;
              } else {
                _tmpMiddle_url = _cursor.getString(_cursorIndexOfMiddleUrl);
              }
              final String _tmpAlbum_thumb_url;
              if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                _tmpAlbum_thumb_url = null;
              } else {
                _tmpAlbum_thumb_url = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
              }
              final String _tmpContent_url;
              if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                _tmpContent_url = null;
              } else {
                _tmpContent_url = _cursor.getString(_cursorIndexOfContentUrl);
              }
              final String _tmpExtensions_url;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                _tmpExtensions_url = null;
              } else {
                _tmpExtensions_url = _cursor.getString(_cursorIndexOfExtensionsUrl);
              }
              final String _tmpExtensions_url_template;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                _tmpExtensions_url_template = null;
              } else {
                _tmpExtensions_url_template = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
              }
              final Long _tmpClient_created_at;
              if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                _tmpClient_created_at = null;
              } else {
                _tmpClient_created_at = _cursor.getLong(_cursorIndexOfClientCreatedAt);
              }
              final Long _tmpClient_modified_at;
              if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                _tmpClient_modified_at = null;
              } else {
                _tmpClient_modified_at = _cursor.getLong(_cursorIndexOfClientModifiedAt);
              }
              final boolean _tmpBackend_is_exist;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
              _tmpBackend_is_exist = _tmp != 0;
              final boolean _tmpBackend_trash_is_exist;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
              _tmpBackend_trash_is_exist = _tmp_1 != 0;
              final String _tmpUpload_status;
              _tmpUpload_status = _cursor.getString(_cursorIndexOfUploadStatus);
              final boolean _tmpIs_deleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIs_deleted = _tmp_2 != 0;
              final boolean _tmpIs_my_own_photo;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
              _tmpIs_my_own_photo = _tmp_3 != 0;
              final boolean _tmpIs_favorite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIs_favorite = _tmp_4 != 0;
              // The master entity is built only from photo_master columns; attribute data comes
              // from the fetched map, not from the joined photo_attr columns.
              _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhoto_autoid,_tmpAttr_autoid,_tmpBackend_id,_tmpUser_id,_tmpCreated_at,_tmpUpdated_at,_tmpDeleted_at,_tmpCreated_orig_at,_tmpDescription,_tmpSelf_url,_tmpPreview_url,_tmpSmall_url,_tmpMiddle_url,_tmpAlbum_thumb_url,_tmpContent_url,_tmpExtensions_url,_tmpExtensions_url_template,_tmpClient_created_at,_tmpClient_modified_at,_tmpBackend_is_exist,_tmpBackend_trash_is_exist,_tmpUpload_status,_tmpIs_deleted,_tmpIs_my_own_photo,_tmpIs_favorite);
              final PhotoAttributeEntity _tmpPhotoAttributeEntity;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrAutoId);
              // null when photo_attr has no row for this attribute id, which passes through into
              // the DTO.
              _tmpPhotoAttributeEntity = _collectionAttributeEntity.get(_tmpKey_3);
              final EntityMediaUpload _tmpEntityMediaUpload;
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              // null when the photo has no photo_upload row.
              _tmpEntityMediaUpload = _collectionEntityMediaUpload.get(_tmpKey_4);
              final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection_1;
              // A null backend id gets a fresh empty list; for a non-null id the list always
              // exists because the first pass added it, so the DTO never receives a null
              // extensions list.
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpExtensionsCollection_1 = new ArrayList<PhotoExtensionEntity>();
              } else {
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
                _tmpExtensionsCollection_1 = _collectionExtensions.get(_tmpKey_5);
              }
              _item = new PhotoKitDto(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpEntityMediaUpload,_tmpExtensionsCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every DTO is built; the outer finally ends the
            // transaction either way.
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
        // Same late release as in getMonthSectionsFlow, since every emission of this Flow reruns
        // _statement with albumId and loadLimit still bound.
        _statement.release();
      }
    });
  }

  /**
   * Suspend read for a time window: returns the album's photos with is_deleted 0 and dateFrom <=
   * created_orig_at <= dateTo, newest first, built by the same two-pass scheme as
   * getPhotosOfAlbum. Both bounds are inclusive, so dateFrom 100 and dateTo 200 include photos at
   * exactly 100 and 200; a dateFrom above dateTo gives an empty list.
   */
  @Override
  public Object getPhotosOfAlbumInRange(final String albumId, final long dateFrom,
      final long dateTo, final Continuation<? super List<PhotoKitDto>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            INNER JOIN photo_to_album_references ON photo_master.photo_autoid = photo_to_album_references.id_photo\n"
            + "        WHERE\n"
            + "            photo_to_album_references.id_album = ?\n"
            + "            AND\n"
            + "            created_orig_at >= ?\n"
            + "            AND\n"
            + "            created_orig_at <= ?\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        ORDER BY created_orig_at DESC\n"
            + "    ";
    // Three arguments in SQL order: album id at 1, lower bound at 2, upper bound at 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, albumId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateTo);
    // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true argument asks CoroutinesRoom to run the Callable as a transaction; the Callable
    // also opens a transaction itself around the main query and the fetches.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PhotoKitDto>>() {
      @Override
      public List<PhotoKitDto> call() throws Exception {
        __db.beginTransaction();
        try {
          // As in getPhotosOfAlbum, this cursor is read twice, with a rewind between the passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Each index lookup throws if the column is absent, before any row is read.
            final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
            final int _cursorIndexOfAttrAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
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
            final LongSparseArray<PhotoAttributeEntity> _collectionAttributeEntity = new LongSparseArray<PhotoAttributeEntity>();
            final LongSparseArray<EntityMediaUpload> _collectionEntityMediaUpload = new LongSparseArray<EntityMediaUpload>();
            final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
            // Same first pass as in getPhotosOfAlbum: record each key with a null or empty
            // placeholder value.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrAutoId);
              _collectionAttributeEntity.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionEntityMediaUpload.put(_tmpKey_1, null);
              if (!_cursor.isNull(_cursorIndexOfBackendId)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
                if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
                  final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
                  _collectionExtensions.put(_tmpKey_2, _tmpExtensionsCollection);
                }
              }
            }
            // Rewinds so the building pass starts again from row 0.
            _cursor.moveToPosition(-1);
            // Filled between the passes, so the second loop finds real entities, or null where no
            // related row exists.
            fetchPhotoAttributes(_collectionAttributeEntity);
            fetchMediaUploads(_collectionEntityMediaUpload);
            fetchPhotoExtensions(_collectionExtensions);
            // Capacity taken from the row count, one DTO per row.
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoKitDto _item;
              final PhotoMasterEntity _tmpPhotoMasterEntity;
              final long _tmpPhoto_autoid;
              _tmpPhoto_autoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              final long _tmpAttr_autoid;
              _tmpAttr_autoid = _cursor.getLong(_cursorIndexOfAttrAutoId);
              final String _tmpBackend_id;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpBackend_id = null;
              } else {
                _tmpBackend_id = _cursor.getString(_cursorIndexOfBackendId);
              }
              final Long _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
              }
              final Long _tmpCreated_at;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreated_at = null;
              } else {
                _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Long _tmpUpdated_at;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdated_at = null;
              } else {
                _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpDeleted_at;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmpDeleted_at = null;
              } else {
                _tmpDeleted_at = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              final long _tmpCreated_orig_at;
              _tmpCreated_orig_at = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpSelf_url;
              if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                _tmpSelf_url = null;
              } else {
                _tmpSelf_url = _cursor.getString(_cursorIndexOfSelfUrl);
              }
              final String _tmpPreview_url;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreview_url = null;
              } else {
                _tmpPreview_url = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              final String _tmpSmall_url;
              if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                _tmpSmall_url = null;
              } else {
                _tmpSmall_url = _cursor.getString(_cursorIndexOfSmallUrl);
              }
              final String _tmpMiddle_url;
              if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                _tmpMiddle_url = null;
              } else {
                _tmpMiddle_url = _cursor.getString(_cursorIndexOfMiddleUrl);
              }
              final String _tmpAlbum_thumb_url;
              if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                _tmpAlbum_thumb_url = null;
              } else {
                _tmpAlbum_thumb_url = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
              }
              final String _tmpContent_url;
              if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                _tmpContent_url = null;
              } else {
                _tmpContent_url = _cursor.getString(_cursorIndexOfContentUrl);
              }
              final String _tmpExtensions_url;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                _tmpExtensions_url = null;
              } else {
                _tmpExtensions_url = _cursor.getString(_cursorIndexOfExtensionsUrl);
              }
              final String _tmpExtensions_url_template;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                _tmpExtensions_url_template = null;
              } else {
                _tmpExtensions_url_template = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
              }
              final Long _tmpClient_created_at;
              if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                _tmpClient_created_at = null;
              } else {
                _tmpClient_created_at = _cursor.getLong(_cursorIndexOfClientCreatedAt);
              }
              final Long _tmpClient_modified_at;
              if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                _tmpClient_modified_at = null;
              } else {
                _tmpClient_modified_at = _cursor.getLong(_cursorIndexOfClientModifiedAt);
              }
              final boolean _tmpBackend_is_exist;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
              _tmpBackend_is_exist = _tmp != 0;
              final boolean _tmpBackend_trash_is_exist;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
              _tmpBackend_trash_is_exist = _tmp_1 != 0;
              final String _tmpUpload_status;
              _tmpUpload_status = _cursor.getString(_cursorIndexOfUploadStatus);
              final boolean _tmpIs_deleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIs_deleted = _tmp_2 != 0;
              final boolean _tmpIs_my_own_photo;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
              _tmpIs_my_own_photo = _tmp_3 != 0;
              final boolean _tmpIs_favorite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIs_favorite = _tmp_4 != 0;
              // As in the Flow reader, only photo_master columns go into the master entity.
              _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhoto_autoid,_tmpAttr_autoid,_tmpBackend_id,_tmpUser_id,_tmpCreated_at,_tmpUpdated_at,_tmpDeleted_at,_tmpCreated_orig_at,_tmpDescription,_tmpSelf_url,_tmpPreview_url,_tmpSmall_url,_tmpMiddle_url,_tmpAlbum_thumb_url,_tmpContent_url,_tmpExtensions_url,_tmpExtensions_url_template,_tmpClient_created_at,_tmpClient_modified_at,_tmpBackend_is_exist,_tmpBackend_trash_is_exist,_tmpUpload_status,_tmpIs_deleted,_tmpIs_my_own_photo,_tmpIs_favorite);
              final PhotoAttributeEntity _tmpPhotoAttributeEntity;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrAutoId);
              _tmpPhotoAttributeEntity = _collectionAttributeEntity.get(_tmpKey_3);
              final EntityMediaUpload _tmpEntityMediaUpload;
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _tmpEntityMediaUpload = _collectionEntityMediaUpload.get(_tmpKey_4);
              final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection_1;
              // Rows without a backend id get their own empty list instead of a shared map entry.
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpExtensionsCollection_1 = new ArrayList<PhotoExtensionEntity>();
              } else {
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
                _tmpExtensionsCollection_1 = _collectionExtensions.get(_tmpKey_5);
              }
              _item = new PhotoKitDto(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpEntityMediaUpload,_tmpExtensionsCollection_1);
              _result.add(_item);
            }
            // Marked successful only after all rows are converted; any exception skips it and
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Unlike the Flow readers, the statement is released after this single run because the
            // Callable executes only once.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Builds a paging source over the album's photos with is_deleted 0, newest first.
   * LimitOffsetPagingSource receives the bound statement, the database and the five table names,
   * and convertRows turns each page cursor into PhotoKitDto objects with the same placeholder,
   * fetch and build steps as getPhotosOfAlbum.
   */
  @Override
  public PagingSource<Integer, PhotoKitDto> getPhotosOfAlbumPagingSource(final String albumId) {
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            INNER JOIN photo_to_album_references ON photo_master.photo_autoid = photo_to_album_references.id_photo\n"
            + "        WHERE\n"
            + "            photo_to_album_references.id_album = ?\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "    ";
    // The statement carries only the album id and has no LIMIT of its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, albumId);
    // The five table names include photo_upload and photo_extensions, which the SQL does not join
    // but whose rows go into each DTO.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","photo_to_album_references") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
        // Indices are looked up on the rewindable copy, which the rest of the method uses in place
        // of compatCursor.
        final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
        final int _cursorIndexOfAttrAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
        final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
        final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "self_url");
        final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
        final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "small_url");
        final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "middle_url");
        final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "album_thumb_url");
        final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
        final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url");
        final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url_template");
        final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_created_at");
        final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_modified_at");
        final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_is_exist");
        final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_trash_is_exist");
        final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
        final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own_photo");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
        // The maps are local to one convertRows call, so relations are fetched per page: a page of
        // 40 rows issues at most three relation queries.
        final LongSparseArray<PhotoAttributeEntity> _collectionAttributeEntity = new LongSparseArray<PhotoAttributeEntity>();
        final LongSparseArray<EntityMediaUpload> _collectionEntityMediaUpload = new LongSparseArray<EntityMediaUpload>();
        final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>();
        // First pass over the page: collect attribute ids, photo ids and non-null backend ids as
        // placeholder keys.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfAttrAutoId);
          _collectionAttributeEntity.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionEntityMediaUpload.put(_tmpKey_1, null);
          if (!cursor.isNull(_cursorIndexOfBackendId)) {
            final String _tmpKey_2 = cursor.getString(_cursorIndexOfBackendId);
            if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
              final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
              _collectionExtensions.put(_tmpKey_2, _tmpExtensionsCollection);
            }
          }
        }
        // Possible only on the copy made above; the building loop then starts again from the
        // page's first row.
        cursor.moveToPosition(-1);
        // Filled before the second pass reads them; empty maps make the helpers return without a
        // query.
        fetchPhotoAttributes(_collectionAttributeEntity);
        fetchMediaUploads(_collectionEntityMediaUpload);
        fetchPhotoExtensions(_collectionExtensions);
        // One DTO per page row, so the list size equals the page's row count.
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PhotoKitDto _item;
          final PhotoMasterEntity _tmpPhotoMasterEntity;
          final long _tmpPhoto_autoid;
          _tmpPhoto_autoid = cursor.getLong(_cursorIndexOfPhotoAutoid);
          final long _tmpAttr_autoid;
          _tmpAttr_autoid = cursor.getLong(_cursorIndexOfAttrAutoId);
          final String _tmpBackend_id;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpBackend_id = null;
          } else {
            _tmpBackend_id = cursor.getString(_cursorIndexOfBackendId);
          }
          final Long _tmpUser_id;
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = cursor.getLong(_cursorIndexOfUserId);
          }
          final Long _tmpCreated_at;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdated_at;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Long _tmpDeleted_at;
          if (cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = cursor.getLong(_cursorIndexOfDeletedAt);
          }
          final long _tmpCreated_orig_at;
          _tmpCreated_orig_at = cursor.getLong(_cursorIndexOfCreatedOrigAt);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSelf_url;
          if (cursor.isNull(_cursorIndexOfSelfUrl)) {
            _tmpSelf_url = null;
          } else {
            _tmpSelf_url = cursor.getString(_cursorIndexOfSelfUrl);
          }
          final String _tmpPreview_url;
          if (cursor.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreview_url = null;
          } else {
            _tmpPreview_url = cursor.getString(_cursorIndexOfPreviewUrl);
          }
          final String _tmpSmall_url;
          if (cursor.isNull(_cursorIndexOfSmallUrl)) {
            _tmpSmall_url = null;
          } else {
            _tmpSmall_url = cursor.getString(_cursorIndexOfSmallUrl);
          }
          final String _tmpMiddle_url;
          if (cursor.isNull(_cursorIndexOfMiddleUrl)) {
            _tmpMiddle_url = null;
          } else {
            _tmpMiddle_url = cursor.getString(_cursorIndexOfMiddleUrl);
          }
          final String _tmpAlbum_thumb_url;
          if (cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
            _tmpAlbum_thumb_url = null;
          } else {
            _tmpAlbum_thumb_url = cursor.getString(_cursorIndexOfAlbumThumbUrl);
          }
          final String _tmpContent_url;
          if (cursor.isNull(_cursorIndexOfContentUrl)) {
            _tmpContent_url = null;
          } else {
            _tmpContent_url = cursor.getString(_cursorIndexOfContentUrl);
          }
          final String _tmpExtensions_url;
          if (cursor.isNull(_cursorIndexOfExtensionsUrl)) {
            _tmpExtensions_url = null;
          } else {
            _tmpExtensions_url = cursor.getString(_cursorIndexOfExtensionsUrl);
          }
          final String _tmpExtensions_url_template;
          if (cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
            _tmpExtensions_url_template = null;
          } else {
            _tmpExtensions_url_template = cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
          }
          final Long _tmpClient_created_at;
          if (cursor.isNull(_cursorIndexOfClientCreatedAt)) {
            _tmpClient_created_at = null;
          } else {
            _tmpClient_created_at = cursor.getLong(_cursorIndexOfClientCreatedAt);
          }
          final Long _tmpClient_modified_at;
          if (cursor.isNull(_cursorIndexOfClientModifiedAt)) {
            _tmpClient_modified_at = null;
          } else {
            _tmpClient_modified_at = cursor.getLong(_cursorIndexOfClientModifiedAt);
          }
          final boolean _tmpBackend_is_exist;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfBackendIsExist);
          _tmpBackend_is_exist = _tmp != 0;
          final boolean _tmpBackend_trash_is_exist;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfBackendTrashIsExist);
          _tmpBackend_trash_is_exist = _tmp_1 != 0;
          final String _tmpUpload_status;
          _tmpUpload_status = cursor.getString(_cursorIndexOfUploadStatus);
          final boolean _tmpIs_deleted;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIs_deleted = _tmp_2 != 0;
          final boolean _tmpIs_my_own_photo;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
          _tmpIs_my_own_photo = _tmp_3 != 0;
          final boolean _tmpIs_favorite;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIs_favorite = _tmp_4 != 0;
          // Built from photo_master columns only, the same as in the other readers.
          _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhoto_autoid,_tmpAttr_autoid,_tmpBackend_id,_tmpUser_id,_tmpCreated_at,_tmpUpdated_at,_tmpDeleted_at,_tmpCreated_orig_at,_tmpDescription,_tmpSelf_url,_tmpPreview_url,_tmpSmall_url,_tmpMiddle_url,_tmpAlbum_thumb_url,_tmpContent_url,_tmpExtensions_url,_tmpExtensions_url_template,_tmpClient_created_at,_tmpClient_modified_at,_tmpBackend_is_exist,_tmpBackend_trash_is_exist,_tmpUpload_status,_tmpIs_deleted,_tmpIs_my_own_photo,_tmpIs_favorite);
          final PhotoAttributeEntity _tmpPhotoAttributeEntity;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfAttrAutoId);
          // null when the page row's attribute id has no photo_attr row.
          _tmpPhotoAttributeEntity = _collectionAttributeEntity.get(_tmpKey_3);
          final EntityMediaUpload _tmpEntityMediaUpload;
          final long _tmpKey_4 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          _tmpEntityMediaUpload = _collectionEntityMediaUpload.get(_tmpKey_4);
          final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection_1;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            // A photo without a backend id gets an empty list of its own, never null.
            _tmpExtensionsCollection_1 = new ArrayList<PhotoExtensionEntity>();
          } else {
            final String _tmpKey_5 = cursor.getString(_cursorIndexOfBackendId);
            _tmpExtensionsCollection_1 = _collectionExtensions.get(_tmpKey_5);
          }
          _item = new PhotoKitDto(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpEntityMediaUpload,_tmpExtensionsCollection_1);
          _result.add(_item);
        }
        // Rows come out in cursor order, which follows the ORDER BY created_orig_at DESC of the
        // query.
        return _result;
      }
    };
  }

  /**
   * Built exactly like getPhotosOfAlbumPagingSource: the same SQL, bound album id, table names and
   * two-pass conversion, so both methods return the same rows for the same albumId.
   */
  @Override
  public PagingSource<Integer, PhotoKitDto> getPhotosOfFavoriteAlbumPagingSource(
      final String albumId) {
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            INNER JOIN photo_to_album_references ON photo_master.photo_autoid = photo_to_album_references.id_photo\n"
            + "        WHERE\n"
            + "            photo_to_album_references.id_album = ?\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "    ";
    // One argument, the album id; like the other paging query it has no LIMIT clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, albumId);
    // The same five tables are passed along with the statement and database.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","photo_to_album_references") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
        final int _cursorIndexOfAttrAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
        final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
        final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "self_url");
        final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
        final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "small_url");
        final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "middle_url");
        final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "album_thumb_url");
        final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
        final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url");
        final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url_template");
        final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_created_at");
        final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_modified_at");
        final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_is_exist");
        final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_trash_is_exist");
        final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
        final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own_photo");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
        // Per-page maps, filled with placeholders in the first pass and by the fetch helpers
        // afterwards.
        final LongSparseArray<PhotoAttributeEntity> _collectionAttributeEntity = new LongSparseArray<PhotoAttributeEntity>();
        final LongSparseArray<EntityMediaUpload> _collectionEntityMediaUpload = new LongSparseArray<EntityMediaUpload>();
        final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>();
        // Keys are recorded once per distinct id; repeats only overwrite a null with another null.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfAttrAutoId);
          _collectionAttributeEntity.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionEntityMediaUpload.put(_tmpKey_1, null);
          if (!cursor.isNull(_cursorIndexOfBackendId)) {
            final String _tmpKey_2 = cursor.getString(_cursorIndexOfBackendId);
            if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
              final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
              _collectionExtensions.put(_tmpKey_2, _tmpExtensionsCollection);
            }
          }
        }
        // Rewinds the copied cursor to before its first row so every page row is visited again.
        cursor.moveToPosition(-1);
        // All three fetches must finish before the second pass, which reads the filled maps.
        fetchPhotoAttributes(_collectionAttributeEntity);
        fetchMediaUploads(_collectionEntityMediaUpload);
        fetchPhotoExtensions(_collectionExtensions);
        // Capacity equals the page's row count.
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PhotoKitDto _item;
          final PhotoMasterEntity _tmpPhotoMasterEntity;
          final long _tmpPhoto_autoid;
          _tmpPhoto_autoid = cursor.getLong(_cursorIndexOfPhotoAutoid);
          final long _tmpAttr_autoid;
          _tmpAttr_autoid = cursor.getLong(_cursorIndexOfAttrAutoId);
          final String _tmpBackend_id;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpBackend_id = null;
          } else {
            _tmpBackend_id = cursor.getString(_cursorIndexOfBackendId);
          }
          final Long _tmpUser_id;
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUser_id = null;
          } else {
            _tmpUser_id = cursor.getLong(_cursorIndexOfUserId);
          }
          final Long _tmpCreated_at;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdated_at;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Long _tmpDeleted_at;
          if (cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = cursor.getLong(_cursorIndexOfDeletedAt);
          }
          final long _tmpCreated_orig_at;
          _tmpCreated_orig_at = cursor.getLong(_cursorIndexOfCreatedOrigAt);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSelf_url;
          if (cursor.isNull(_cursorIndexOfSelfUrl)) {
            _tmpSelf_url = null;
          } else {
            _tmpSelf_url = cursor.getString(_cursorIndexOfSelfUrl);
          }
          final String _tmpPreview_url;
          if (cursor.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreview_url = null;
          } else {
            _tmpPreview_url = cursor.getString(_cursorIndexOfPreviewUrl);
          }
          final String _tmpSmall_url;
          if (cursor.isNull(_cursorIndexOfSmallUrl)) {
            _tmpSmall_url = null;
          } else {
            _tmpSmall_url = cursor.getString(_cursorIndexOfSmallUrl);
          }
          final String _tmpMiddle_url;
          if (cursor.isNull(_cursorIndexOfMiddleUrl)) {
            _tmpMiddle_url = null;
          } else {
            _tmpMiddle_url = cursor.getString(_cursorIndexOfMiddleUrl);
          }
          final String _tmpAlbum_thumb_url;
          if (cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
            _tmpAlbum_thumb_url = null;
          } else {
            _tmpAlbum_thumb_url = cursor.getString(_cursorIndexOfAlbumThumbUrl);
          }
          final String _tmpContent_url;
          if (cursor.isNull(_cursorIndexOfContentUrl)) {
            _tmpContent_url = null;
          } else {
            _tmpContent_url = cursor.getString(_cursorIndexOfContentUrl);
          }
          final String _tmpExtensions_url;
          if (cursor.isNull(_cursorIndexOfExtensionsUrl)) {
            _tmpExtensions_url = null;
          } else {
            _tmpExtensions_url = cursor.getString(_cursorIndexOfExtensionsUrl);
          }
          final String _tmpExtensions_url_template;
          if (cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
            _tmpExtensions_url_template = null;
          } else {
            _tmpExtensions_url_template = cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
          }
          final Long _tmpClient_created_at;
          if (cursor.isNull(_cursorIndexOfClientCreatedAt)) {
            _tmpClient_created_at = null;
          } else {
            _tmpClient_created_at = cursor.getLong(_cursorIndexOfClientCreatedAt);
          }
          final Long _tmpClient_modified_at;
          if (cursor.isNull(_cursorIndexOfClientModifiedAt)) {
            _tmpClient_modified_at = null;
          } else {
            _tmpClient_modified_at = cursor.getLong(_cursorIndexOfClientModifiedAt);
          }
          final boolean _tmpBackend_is_exist;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfBackendIsExist);
          _tmpBackend_is_exist = _tmp != 0;
          final boolean _tmpBackend_trash_is_exist;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfBackendTrashIsExist);
          _tmpBackend_trash_is_exist = _tmp_1 != 0;
          final String _tmpUpload_status;
          _tmpUpload_status = cursor.getString(_cursorIndexOfUploadStatus);
          final boolean _tmpIs_deleted;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIs_deleted = _tmp_2 != 0;
          final boolean _tmpIs_my_own_photo;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
          _tmpIs_my_own_photo = _tmp_3 != 0;
          final boolean _tmpIs_favorite;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIs_favorite = _tmp_4 != 0;
          // The master entity takes only photo_master columns; related data is attached from the
          // maps below.
          _tmpPhotoMasterEntity = new PhotoMasterEntity(_tmpPhoto_autoid,_tmpAttr_autoid,_tmpBackend_id,_tmpUser_id,_tmpCreated_at,_tmpUpdated_at,_tmpDeleted_at,_tmpCreated_orig_at,_tmpDescription,_tmpSelf_url,_tmpPreview_url,_tmpSmall_url,_tmpMiddle_url,_tmpAlbum_thumb_url,_tmpContent_url,_tmpExtensions_url,_tmpExtensions_url_template,_tmpClient_created_at,_tmpClient_modified_at,_tmpBackend_is_exist,_tmpBackend_trash_is_exist,_tmpUpload_status,_tmpIs_deleted,_tmpIs_my_own_photo,_tmpIs_favorite);
          final PhotoAttributeEntity _tmpPhotoAttributeEntity;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfAttrAutoId);
          // null where photo_attr has no row for this attribute id.
          _tmpPhotoAttributeEntity = _collectionAttributeEntity.get(_tmpKey_3);
          final EntityMediaUpload _tmpEntityMediaUpload;
          final long _tmpKey_4 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          // null where photo_upload has no row for this photo.
          _tmpEntityMediaUpload = _collectionEntityMediaUpload.get(_tmpKey_4);
          final ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection_1;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            // Fresh empty list for a photo without a backend id; other photos get the list the
            // first pass created and the fetch helper filled.
            _tmpExtensionsCollection_1 = new ArrayList<PhotoExtensionEntity>();
          } else {
            final String _tmpKey_5 = cursor.getString(_cursorIndexOfBackendId);
            _tmpExtensionsCollection_1 = _collectionExtensions.get(_tmpKey_5);
          }
          _item = new PhotoKitDto(_tmpPhotoMasterEntity,_tmpPhotoAttributeEntity,_tmpEntityMediaUpload,_tmpExtensionsCollection_1);
          _result.add(_item);
        }
        // Returned in cursor order, newest created_orig_at first.
        return _result;
      }
    };
  }
}
