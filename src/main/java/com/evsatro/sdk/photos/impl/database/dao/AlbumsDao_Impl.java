/*
 * Reads and writes the albums table and joins each album to its cover, cover-preview and
 * shared-link rows, using Room's runtime helpers to bind arguments and read cursors. Writes go
 * through a cached insert adapter, an update adapter, four reusable shared statements, or
 * statements compiled per call, and each runs inside its own transaction. Every AlbumKit read
 * takes the same path: select album rows, collect their ids into maps, let fetchAlbumCovers (which
 * calls fetchAlbumCoverPreviews) and fetchSharedLinks fill those maps with IN queries, then rewind
 * the cursor and build each album with its relations. The is_exists flag supports a
 * mark-then-sweep order: clear the flag on a group of albums, set it again with markAlbumAsExists
 * for each album still present, then delete the rows still at zero.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.dao.RewindableCursor;

import androidx.room.util.RelationUtil;


import androidx.collection.ArrayMap;

import com.evsatro.sdk.photos.impl.database.dto.AlbumCoverKit;
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview;
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;

import androidx.room.util.DBUtil;


import androidx.room.util.CursorUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;


import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * AlbumsDao implemented on one RoomDatabase. Every field is final and set in the constructor, and
 * no query result is cached here, so each call or Flow emission reads the database again. Results
 * reflect only what is committed or visible to the current transaction.
 */
public final class AlbumsDao_Impl implements AlbumsDao {
  /**
   * Database that every adapter, statement, cursor and transaction in this class uses.
   * Transactions opened here nest inside any transaction the caller already holds, so the
   * outermost one decides whether the work is committed.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twenty album columns into INSERT OR REPLACE. Only insertAlbum uses it, and its
   * column order fixes the bind slots 1 to 20.
   */
  private final EntityInsertionAdapter<EntityAlbum> __insertionAdapterOfEntityAlbum;

  /**
   * Binds the twenty columns plus the id again for the WHERE clause, so 21 slots in all. Only
   * updateAlbum uses it.
   */
  private final EntityDeletionOrUpdateAdapter<EntityAlbum> __updateAdapterOfEntityAlbum;

  /**
   * Reusable statement that clears is_exists on fetched shared-with-me albums. It is the first
   * step of the shared-with-me sweep, before markAlbumAsExists and
   * deleteNonExistingAlbumsSharedWithMe.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAlbumsSharedWithMeAsNonExistent;

  /**
   * Reusable one-argument statement that sets is_exists back to 1 for a single album id. It is the
   * middle step of every sweep, after the flag has been cleared and before the delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAlbumAsExists;

  /**
   * Reusable statement with no arguments that deletes shared-with-me albums still at is_exists =
   * 0. It closes the shared-with-me sweep.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistingAlbumsSharedWithMe;

  /**
   * Reusable statement that empties the albums table. Only deleteAll uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires up the adapters and statement factories and runs no SQL. Each createQuery returns
   * fixed text, which lets one compiled statement be reused across calls and threads through
   * acquire and release.
   */
  public AlbumsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityAlbum = new EntityInsertionAdapter<EntityAlbum>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert whose unique key collides with a stored row deletes that row
        // and writes this one, so insertAlbum works as an upsert. The column order here must match
        // the bind indexes 1 to 20 in bind below.
        return "INSERT OR REPLACE INTO `albums` (`id`,`type`,`smart_algorithm`,`description`,`created_at`,`updated_at`,`viewed_at`,`item_count`,`item_first_created`,`item_last_created`,`shared_hash`,`shared_album_can_be_edited`,`link_self`,`link_items`,`link_operations`,`link_share`,`link_set_shared`,`is_shared_with_me`,`is_exists`,`is_from_fetch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EntityAlbum entity) {
        // id, type, description and shared_hash go to bindString without a null check, so an
        // entity must carry non-null values in these four fields before it is inserted.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        // smart_algorithm may be absent. Storing NULL keeps such albums out of every
        // smart_algorithm = ? or IN filter later in this class.
        if (entity.getSmartAlgorithm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSmartAlgorithm());
        }
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        if (entity.getViewedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getViewedAt());
        }
        // item_count and the two item timestamps are plain numbers, so they are bound with no null
        // branch.
        stmt.bindLong(8, entity.getItemCount());
        stmt.bindLong(9, entity.getItemFirstCreatedAt());
        stmt.bindLong(10, entity.getItemLastCreated());
        stmt.bindString(11, entity.getSharedHash());
        // Booleans are stored as integers. The readers below treat any nonzero value as true, so 1
        // reads back as true and 0 as false.
        final int _tmp = entity.getSharedAlbumCanBeEdited() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (entity.getLinkSelf() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getLinkSelf());
        }
        if (entity.getLinkItems() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getLinkItems());
        }
        if (entity.getLinkOperations() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getLinkOperations());
        }
        if (entity.getLinkShare() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getLinkShare());
        }
        if (entity.getLinkSetShared() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getLinkSetShared());
        }
        // These three flags drive every filter in this class: is_shared_with_me splits own albums
        // from shared ones, is_exists drives the sweep, and is_from_fetch gates every list query.
        final int _tmp_1 = entity.isSharedWithMe() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2 = entity.isExists() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3 = entity.isFromFetch() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
      }
    };
    this.__updateAdapterOfEntityAlbum = new EntityDeletionOrUpdateAdapter<EntityAlbum>(__db) {
      @Override
      public String createQuery() {
        // If a constraint is violated, OR ABORT fails the statement and undoes its changes. If no
        // row has the given id, nothing changes and no error is raised. Because id is set to the
        // same value it is matched by, the key never changes.
        return "UPDATE OR ABORT `albums` SET `id` = ?,`type` = ?,`smart_algorithm` = ?,`description` = ?,`created_at` = ?,`updated_at` = ?,`viewed_at` = ?,`item_count` = ?,`item_first_created` = ?,`item_last_created` = ?,`shared_hash` = ?,`shared_album_can_be_edited` = ?,`link_self` = ?,`link_items` = ?,`link_operations` = ?,`link_share` = ?,`link_set_shared` = ?,`is_shared_with_me` = ?,`is_exists` = ?,`is_from_fetch` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EntityAlbum entity) {
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        if (entity.getSmartAlgorithm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSmartAlgorithm());
        }
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        if (entity.getViewedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getViewedAt());
        }
        stmt.bindLong(8, entity.getItemCount());
        stmt.bindLong(9, entity.getItemFirstCreatedAt());
        stmt.bindLong(10, entity.getItemLastCreated());
        stmt.bindString(11, entity.getSharedHash());
        final int _tmp = entity.getSharedAlbumCanBeEdited() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (entity.getLinkSelf() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getLinkSelf());
        }
        if (entity.getLinkItems() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getLinkItems());
        }
        if (entity.getLinkOperations() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getLinkOperations());
        }
        if (entity.getLinkShare() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getLinkShare());
        }
        if (entity.getLinkSetShared() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getLinkSetShared());
        }
        final int _tmp_1 = entity.isSharedWithMe() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2 = entity.isExists() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3 = entity.isFromFetch() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // The WHERE id comes from the same entity as the SET id. An album therefore cannot be
        // renamed through this adapter: the row is found and rewritten under the same key.
        stmt.bindString(21, entity.getId());
      }
    };
    this.__preparedStmtOfMarkAlbumsSharedWithMeAsNonExistent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the flag only on rows that are both shared with me and fetched. Albums with
        // is_from_fetch = 0 keep their current is_exists value and so escape the later delete
        // unless they were already at 0.
        final String _query = "\n"
                + "        UPDATE albums\n"
                + "        SET is_exists = 0 \n"
                + "        WHERE \n"
                + "            is_shared_with_me = 1 AND\n"
                + "            is_from_fetch = 1\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAlbumAsExists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS matches NULL against NULL, unlike =. Here the id always comes from bindString, so IS
        // behaves as plain equality and affects only rows with that id.
        final String _query = "UPDATE albums SET is_exists = 1 WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonExistingAlbumsSharedWithMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tests is_exists and is_shared_with_me but not is_from_fetch. Any shared album left at 0
        // is removed, including one that the marking step never touched because it was not
        // fetched.
        final String _query = "DELETE FROM albums WHERE is_exists = 0 AND is_shared_with_me = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every album row goes. Rows in the cover, preview and
        // shared-link tables are not named by this statement.
        final String _query = "DELETE FROM albums";
        return _query;
      }
    };
  }

  /**
   * Fills each list in _map, keyed by album cover id, with the preview rows whose id_album_cover
   * matches. The lists must already be in the map: rows for keys that are not in it are dropped
   * and never create new entries.
   */
  private void fetchAlbumCoverPreviews(
      final ArrayMap<String, ArrayList<EntityAlbumCoverPreview>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // With no keys there is nothing to look up. Returning here means no query with an empty
    // argument list is ever built.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // 999 keeps the IN list within SQLite's long-standing default limit on bound parameters. For
    // example, 999 keys take the single-query path below, while 1000 keys take the chunked path.
    final int _limit = 999;
    // Too many keys for one query: fetch them chunk by chunk
    if (_map.size() > _limit) {
      // true marks the map values as lists that are filled in place. Each chunk's rows land in the
      // same ArrayList objects that the caller's map holds.
      RelationUtil.recursiveFetchArrayMap(_map, true, this::fetchAlbumCoverPreviewsChunk);
      return;
    }
    // The column order in this SELECT fixes the constant indexes 0 to 4 used when reading rows.
    // id_album_cover at position 1 is also the join key.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_album_cover`,`size`,`type`,`content_url` FROM `album_cover_previews` WHERE `id_album_cover` IN (");
    final int _inputSize = _mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    // One argument slot per key, to match one placeholder per key in the IN list.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at 1. For example, keys {c1, c2} put c1 in slot 1
    // and c2 in slot 2.
    final Iterator _iterator = _mapKeySet.iterator();
    while (_iterator.hasNext()) {
      _stmt.bindString(_argIndex, (String) _iterator.next());
      _argIndex++;
    }
    // This cursor is read once, front to back. Nothing here needs to rewind it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album_cover");
      // getColumnIndex returns -1 when the column is absent. The finally block still closes the
      // cursor on this early return, and the lists keep whatever they held before.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are fixed by the explicit SELECT list rather than looked up by name, so
      // reordering that list means updating all five numbers.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdAlbumCover = 1;
      final int _cursorIndexOfSize = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfContentUrl = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<EntityAlbumCoverPreview> _tmpRelation = _map.get(_tmpKey);
        // A null list means the key was never requested. The row is skipped rather than given a
        // new map entry.
        if (_tmpRelation != null) {
          final EntityAlbumCoverPreview _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpIdAlbumCover;
          _tmpIdAlbumCover = _cursor.getString(_cursorIndexOfIdAlbumCover);
          final String _tmpSize;
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpContentUrl;
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
          _item_1 = new EntityAlbumCoverPreview(_tmpId,_tmpIdAlbumCover,_tmpSize,_tmpType,_tmpContentUrl);
          // Rows are appended in cursor order. The query has no ORDER BY, so the order of previews
          // inside one list is whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each album id's list in _map with AlbumCoverKit objects, each pairing one cover row with
   * its previews. It makes two passes over one cursor, with the nested preview fetch in between.
   */
  private void fetchAlbumCovers(
      final ArrayMap<String, ArrayList<AlbumCoverKit>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    final int _limit = 999;
    // Same 999-key threshold as the preview fetch. Each chunk comes back into this method, and so
    // runs its own preview fetch for that subset of albums.
    if (_map.size() > _limit) {
      RelationUtil.recursiveFetchArrayMap(_map, true, this::fetchAlbumCoversChunk);
      return;
    }
    // The SELECT order fixes the indexes: 0 is the cover's own id, 1 the album id, and 2 the
    // coordinates.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_album`,`coordinates_array` FROM `album_covers` WHERE `id_album` IN (");
    final int _inputSize = _mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    final Iterator _iterator = _mapKeySet.iterator();
    while (_iterator.hasNext()) {
      _stmt.bindString(_argIndex, (String) _iterator.next());
      _argIndex++;
    }
    // This cursor is read twice, first to collect cover ids and then to build objects, with a
    // rewind in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // id_album is the join key back to _map. The cover id in column 0 is the join key into the
      // preview map built below.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Previews are keyed by cover id. Because each cover gets a fresh empty list here, a cover
      // with no previews ends up with an empty list rather than null.
      final ArrayMap<String, ArrayList<EntityAlbumCoverPreview>> _collectionPreviews = new ArrayMap<String, ArrayList<EntityAlbumCoverPreview>>(0);
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Column 0 is the cover's own id, so each cover gets its own preview entry even when
        // several covers belong to one album. containsKey guards against a repeated id replacing a
        // list.
        _tmpKey = _cursor.getString(0);
        if (!_collectionPreviews.containsKey(_tmpKey)) {
          _collectionPreviews.put(_tmpKey, new ArrayList<EntityAlbumCoverPreview>());
        }
      }
      // Moves back to before the first row, so the second loop starts again at row 0 after the
      // first loop ran past the end.
      _cursor.moveToPosition(-1);
      // Runs between the two passes, so each list already holds its previews by the time the build
      // loop hands it to an AlbumCoverKit. Covers are queried first because preview keys come from
      // cover ids.
      fetchAlbumCoverPreviews(_collectionPreviews);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdAlbum = 1;
      final int _cursorIndexOfCoordinatesArray = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<AlbumCoverKit> _tmpRelation = _map.get(_tmpKey_1);
        // Covers whose album id is not a key of _map are skipped, just as unrequested preview rows
        // are.
        if (_tmpRelation != null) {
          final AlbumCoverKit _item_1;
          final EntityAlbumCover _tmpAlbumCover;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpIdAlbum;
          _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
          final String _tmpCoordinatesArray;
          // coordinates_array may be NULL and is passed on as null. The cover id and album id are
          // read as strings with no null check.
          if (_cursor.isNull(_cursorIndexOfCoordinatesArray)) {
            _tmpCoordinatesArray = null;
          } else {
            _tmpCoordinatesArray = _cursor.getString(_cursorIndexOfCoordinatesArray);
          }
          _tmpAlbumCover = new EntityAlbumCover(_tmpId,_tmpIdAlbum,_tmpCoordinatesArray);
          final ArrayList<EntityAlbumCoverPreview> _tmpPreviewsCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(0);
          // For a row seen in the first pass this lookup always finds an entry, so every
          // AlbumCoverKit gets a list, empty when no previews exist.
          _tmpPreviewsCollection = _collectionPreviews.get(_tmpKey_2);
          _item_1 = new AlbumCoverKit(_tmpAlbumCover,_tmpPreviewsCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each album id's null value in _map with that album's shared_links row. Keys with no
   * row keep null, which becomes an AlbumKit without a shared link.
   */
  private void fetchSharedLinks(final ArrayMap<String, EntitySharedLink> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    final int _limit = 999;
    if (_map.size() > _limit) {
      // false marks one value per key, set with put rather than appended to a list. The chunk
      // results are therefore separate entries and have to be copied back into _map instead of
      // being filled in place.
      RelationUtil.recursiveFetchArrayMap(_map, false, this::fetchSharedLinksChunk);
      return;
    }
    // Ten columns in a fixed order. Indexes 0 to 9 below depend on it, and column 0 is also the
    // key column.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_album`,`id_backend`,`access_type`,`created_at`,`updated_at`,`expires_at`,`permission`,`collaborators_count`,`link_self`,`link_public` FROM `shared_links` WHERE `id_album` IN (");
    final int _inputSize = _mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    final Iterator _iterator = _mapKeySet.iterator();
    while (_iterator.hasNext()) {
      _stmt.bindString(_argIndex, (String) _iterator.next());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdAlbum = 0;
      final int _cursorIndexOfIdBackend = 1;
      final int _cursorIndexOfAccessType = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfExpiresAt = 5;
      final int _cursorIndexOfPermission = 6;
      final int _cursorIndexOfCollaboratorsCount = 7;
      final int _cursorIndexOfLinkSelf = 8;
      final int _cursorIndexOfLinkPublic = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Uses containsKey instead of a null check, because every requested value starts as null
        // and a test based on get would reject every row.
        if (_map.containsKey(_tmpKey)) {
          final EntitySharedLink _item_1;
          final String _tmpIdAlbum;
          _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
          final String _tmpIdBackend;
          // id_backend, access_type, expires_at, collaborators_count and link_public may be NULL.
          // created_at, updated_at, permission and link_self are read with no null check.
          if (_cursor.isNull(_cursorIndexOfIdBackend)) {
            _tmpIdBackend = null;
          } else {
            _tmpIdBackend = _cursor.getString(_cursorIndexOfIdBackend);
          }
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
          final String _tmpExpiresAt;
          if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
            _tmpExpiresAt = null;
          } else {
            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
          }
          final String _tmpPermission;
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
          // collaborators_count is kept as a boxed Integer, so a NULL column stays null instead of
          // becoming a number.
          final Integer _tmpCollaboratorsCount;
          if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
            _tmpCollaboratorsCount = null;
          } else {
            _tmpCollaboratorsCount = _cursor.getInt(_cursorIndexOfCollaboratorsCount);
          }
          final String _tmpLinkSelf;
          _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          final String _tmpLinkPublic;
          if (_cursor.isNull(_cursorIndexOfLinkPublic)) {
            _tmpLinkPublic = null;
          } else {
            _tmpLinkPublic = _cursor.getString(_cursorIndexOfLinkPublic);
          }
          _item_1 = new EntitySharedLink(_tmpIdAlbum,_tmpIdBackend,_tmpAccessType,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt,_tmpPermission,_tmpCollaboratorsCount,_tmpLinkSelf,_tmpLinkPublic);
          // If several rows share an album id, each put replaces the one before and the last row
          // from the cursor wins. With no ORDER BY, which row that is depends on SQLite.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No column needs a type converter: every field is a string, a number or a boolean stored as an
   * integer and bound directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Lets the chunk splitter call fetchAlbumCoverPreviews, since it expects a function that returns
   * Kotlin's Unit. Each call re-enters the fetch with a smaller map.
   */
  private Unit fetchAlbumCoverPreviewsChunk(
      final ArrayMap<String, ArrayList<EntityAlbumCoverPreview>> _tmpMap) {
    fetchAlbumCoverPreviews(_tmpMap);
    return Unit.INSTANCE;
  }

  /**
   * Same bridge for covers. Each chunk also triggers its own preview lookup through
   * fetchAlbumCovers.
   */
  private Unit fetchAlbumCoversChunk(
      final ArrayMap<String, ArrayList<AlbumCoverKit>> _tmpMap) {
    fetchAlbumCovers(_tmpMap);
    return Unit.INSTANCE;
  }

  /**
   * Same bridge for shared links. For this map type the splitter copies the results back into the
   * full map.
   */
  private Unit fetchSharedLinksChunk(
      final ArrayMap<String, EntitySharedLink> _tmpMap) {
    fetchSharedLinks(_tmpMap);
    return Unit.INSTANCE;
  }

  @Override
  public Flow createAlbumKitFlow(final String id) {
    final String _sql = "SELECT * FROM albums WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The table list includes the relation tables, so changing a preview, a cover or a shared link
    // emits the album again even when its albums row is unchanged. true asks Room to run each
    // query in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"album_cover_previews", "album_covers", "shared_links", "albums"},
        new Callable<AlbumKit>() {
          @Override
          public void finalize() {
            _statement.release();
          }

          @Override
          public AlbumKit call() throws Exception {
            // The album row and its relation rows come from separate queries. The transaction
            // keeps them consistent with each other within one emission.
            __db.beginTransaction();
            try {
              final Cursor _cursor = DBUtil.query(__db, _statement, true);
              try {
                // Columns are found by name because SELECT * does not fix their order. A missing
                // column throws here instead of letting a wrong value be read later.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
                final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
                final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
                final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
                final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
                final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
                final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
                final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
                final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
                final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
                final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
                final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
                final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
                // Both maps are keyed by album id and start with capacity 0, growing as ids are
                // added. Covers map to lists and shared links to a single value.
                final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>(0);
                final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>(0);
                // The first pass only collects ids. The album row itself is read again after the
                // relation maps are filled.
                while (_cursor.moveToNext()) {
                  final String _tmpKey;
                  _tmpKey = _cursor.getString(_cursorIndexOfId);
                  // The containsKey check keeps a repeated id from replacing a list already put in
                  // the map.
                  if (!_collectionCovers.containsKey(_tmpKey)) {
                    _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
                  }
                  final String _tmpKey_1;
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                  // null marks this album's link as requested. fetchSharedLinks replaces it only
                  // when a shared_links row exists.
                  _collectionSharedLinks.put(_tmpKey_1, null);
                }
                // Returns the cursor to before the first row. moveToFirst below also repositions
                // it, but the rewind leaves a known state after the id loop.
                _cursor.moveToPosition(-1);
                // Relations are loaded before the AlbumKit is built, so the value emitted already
                // holds its covers, previews and link.
                fetchAlbumCovers(_collectionCovers);
                fetchSharedLinks(_collectionSharedLinks);
                final AlbumKit _result;
                // Only the first row is used. An empty result gives null rather than an exception,
                // which lets subscribers see a deleted album.
                if (_cursor.moveToFirst()) {
                  final EntityAlbum _tmpAlbum;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final String _tmpType;
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                  final String _tmpSmartAlgorithm;
                  if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
                    _tmpSmartAlgorithm = null;
                  } else {
                    _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
                  }
                  final String _tmpDescription;
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  final long _tmpCreatedAt;
                  _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  final long _tmpUpdatedAt;
                  _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  final String _tmpViewedAt;
                  if (_cursor.isNull(_cursorIndexOfViewedAt)) {
                    _tmpViewedAt = null;
                  } else {
                    _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
                  }
                  final int _tmpItemCount;
                  _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                  final long _tmpItemFirstCreatedAt;
                  _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
                  final long _tmpItemLastCreated;
                  _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
                  final String _tmpSharedHash;
                  _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
                  final boolean _tmpSharedAlbumCanBeEdited;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
                  // Any nonzero integer reads as true, matching the 1 or 0 written by the binders.
                  _tmpSharedAlbumCanBeEdited = _tmp != 0;
                  final String _tmpLinkSelf;
                  if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
                    _tmpLinkSelf = null;
                  } else {
                    _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                  }
                  final String _tmpLinkItems;
                  if (_cursor.isNull(_cursorIndexOfLinkItems)) {
                    _tmpLinkItems = null;
                  } else {
                    _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
                  }
                  final String _tmpLinkOperations;
                  if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
                    _tmpLinkOperations = null;
                  } else {
                    _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
                  }
                  final String _tmpLinkShare;
                  if (_cursor.isNull(_cursorIndexOfLinkShare)) {
                    _tmpLinkShare = null;
                  } else {
                    _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
                  }
                  final String _tmpLinkSetShared;
                  if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
                    _tmpLinkSetShared = null;
                  } else {
                    _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
                  }
                  final boolean _tmpIsSharedWithMe;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
                  _tmpIsSharedWithMe = _tmp_1 != 0;
                  final boolean _tmpIsExists;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
                  _tmpIsExists = _tmp_2 != 0;
                  final boolean _tmpIsFromFetch;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
                  _tmpIsFromFetch = _tmp_3 != 0;
                  _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
                  final ArrayList<AlbumCoverKit> _tmpCoversCollection;
                  final String _tmpKey_2;
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                  // Never null for a row seen in the first pass: every id got an empty list, which
                  // is filled only when covers exist.
                  _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
                  final EntitySharedLink _tmpSharedLink;
                  final String _tmpKey_3;
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                  // Null when the album has no shared_links row. The AlbumKit carries that null as
                  // it is.
                  _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
                  _result = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
                } else {
                  _result = null;
                }
                // Success is marked only after the result is built. An exception before this point
                // ends the transaction without committing it, which matters only for the read
                // locks held here.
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
  public Flow createAlbumKitsFlow(final List<String> types, final int minItems,
      final Integer limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND item_count >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_from_fetch = 1");
    K_2.y(_stringBuilder, "\n", "        ORDER BY updated_at DESC", "\n", "        LIMIT ");
    final String _sql = _stringBuilder.append("?").append("\n").append("    ").toString();
    // One slot per type, plus minItems and limit. For example, types [a, b] put a in slot 1, b in
    // 2, minItems in 3 and limit in 4, so _argCount is 4.
    final int _argCount = _inputSize + 2;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // minItems sits right after the type slots, so its index moves with the size of the list.
    _stmt.bindLong(_inputSize + 1, minItems);
    // A null limit binds SQL NULL into the limit slot instead of a number.
    if (limit == null) {
      _stmt.bindNull(_argCount);
    } else {
      _stmt.bindLong(_argCount, limit);
    }
    // Arguments are bound once, before the Flow exists. Every rerun reuses them, so changing
    // types, minItems or limit needs a new Flow.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"album_cover_previews", "album_covers", "shared_links", "albums"},
        new Callable<List<AlbumKit>>() {
          @Override
          public void finalize() {
            // Released only when the callable is finalized, because every rerun of the query binds
            // through this same object.
            _stmt.release();
          }

          @Override
          public List<AlbumKit> call() throws Exception {
            __db.beginTransaction();
            try {
              // Each rerun opens a fresh cursor on the shared statement, inside the transaction
              // begun just above.
              final Cursor _cursor = DBUtil.query(__db, _stmt, true);
              try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
                final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
                final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
                final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
                final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
                final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
                final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
                final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
                final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
                final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
                final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
                final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
                final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
                final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>(0);
                final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>(0);
                // The first pass collects every selected album id so that all covers and links
                // come from a few IN queries rather than one query per album.
                while (_cursor.moveToNext()) {
                  final String _tmpKey;
                  _tmpKey = _cursor.getString(_cursorIndexOfId);
                  if (!_collectionCovers.containsKey(_tmpKey)) {
                    _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
                  }
                  final String _tmpKey_1;
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                  _collectionSharedLinks.put(_tmpKey_1, null);
                }
                // Rewinding is required here: the build loop below uses moveToNext and would
                // otherwise start past the end and produce an empty list.
                _cursor.moveToPosition(-1);
                // With more than 999 albums selected, these fetches split into chunks themselves,
                // so a large limit still works.
                fetchAlbumCovers(_collectionCovers);
                fetchSharedLinks(_collectionSharedLinks);
                // getCount gives the capacity, one AlbumKit per row. The list keeps the query's
                // updated_at DESC order.
                final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  final AlbumKit _item_1;
                  final EntityAlbum _tmpAlbum;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final String _tmpType;
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                  final String _tmpSmartAlgorithm;
                  if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
                    _tmpSmartAlgorithm = null;
                  } else {
                    _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
                  }
                  final String _tmpDescription;
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  final long _tmpCreatedAt;
                  _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  final long _tmpUpdatedAt;
                  _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  final String _tmpViewedAt;
                  if (_cursor.isNull(_cursorIndexOfViewedAt)) {
                    _tmpViewedAt = null;
                  } else {
                    _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
                  }
                  final int _tmpItemCount;
                  _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                  final long _tmpItemFirstCreatedAt;
                  _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
                  final long _tmpItemLastCreated;
                  _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
                  final String _tmpSharedHash;
                  _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
                  final boolean _tmpSharedAlbumCanBeEdited;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
                  _tmpSharedAlbumCanBeEdited = _tmp != 0;
                  final String _tmpLinkSelf;
                  if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
                    _tmpLinkSelf = null;
                  } else {
                    _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
                  }
                  final String _tmpLinkItems;
                  if (_cursor.isNull(_cursorIndexOfLinkItems)) {
                    _tmpLinkItems = null;
                  } else {
                    _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
                  }
                  final String _tmpLinkOperations;
                  if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
                    _tmpLinkOperations = null;
                  } else {
                    _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
                  }
                  final String _tmpLinkShare;
                  if (_cursor.isNull(_cursorIndexOfLinkShare)) {
                    _tmpLinkShare = null;
                  } else {
                    _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
                  }
                  final String _tmpLinkSetShared;
                  if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
                    _tmpLinkSetShared = null;
                  } else {
                    _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
                  }
                  final boolean _tmpIsSharedWithMe;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
                  _tmpIsSharedWithMe = _tmp_1 != 0;
                  final boolean _tmpIsExists;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
                  _tmpIsExists = _tmp_2 != 0;
                  final boolean _tmpIsFromFetch;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
                  _tmpIsFromFetch = _tmp_3 != 0;
                  _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
                  final ArrayList<AlbumCoverKit> _tmpCoversCollection;
                  final String _tmpKey_2;
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                  _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
                  final EntitySharedLink _tmpSharedLink;
                  final String _tmpKey_3;
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                  _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
                  _item_1 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
                  _result.add(_item_1);
                }
                // The transaction is marked successful only after every row has been built. The
                // cursor closes in the inner finally before the transaction ends.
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
  public void deleteAlbumPhotosReferencesByIds(final String idAlbum, final List<Long> idsPhotos) {
    final String _sql = K_2.m(idsPhotos,
        K_2.n(__db, "DELETE FROM photo_to_album_references WHERE id_album IS ? AND id_photo IN ("), ")");
    // Compiled on each call rather than cached, because the number of placeholders depends on the
    // size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, idAlbum);
    // The album id takes slot 1 and photo ids start at 2. For example, ids [7, 9] put 7 in slot 2
    // and 9 in slot 3.
    _argIndex = 2;
    for (Long _item : idsPhotos) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Only the execution runs inside the transaction. Compiling and binding happen before it is
    // opened.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumsByIds(final List<String> ids) {
    final String _sql = K_2.m(ids, K_2.n(__db, "DELETE FROM albums WHERE id IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // One slot per id starting at 1, in list order, matching the placeholders built above.
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteNonExistingAlbums(final List<String> types) {
    final String _sql = K_2.m(types, K_2.n(__db, "DELETE FROM albums WHERE is_exists = 0 AND type IN ("),
        ") AND is_shared_with_me = 0");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Types take slots 1 onward. The constant filters after the IN list need no binding.
    for (String _item : types) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNonExistingAlbumsSharedWithMe() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistingAlbumsSharedWithMe.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back for reuse whether the delete succeeded or threw.
      __preparedStmtOfDeleteNonExistingAlbumsSharedWithMe.release(_stmt);
    }
  }

  @Override
  public EntityAlbum getAlbumById(final String id) {
    final String _sql = "SELECT * FROM albums WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Checked before the cursor opens, so a misplaced call fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
      final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
      final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
      final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
      final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
      final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
      final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
      final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
      final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
      final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
      final EntityAlbum _result;
      // moveToFirst is false when no row matched, which gives the null result below. Only the
      // first row is ever read.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSmartAlgorithm;
        if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
          _tmpSmartAlgorithm = null;
        } else {
          _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpViewedAt;
        if (_cursor.isNull(_cursorIndexOfViewedAt)) {
          _tmpViewedAt = null;
        } else {
          _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
        }
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final long _tmpItemFirstCreatedAt;
        _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
        final long _tmpItemLastCreated;
        _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
        final String _tmpSharedHash;
        _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
        final boolean _tmpSharedAlbumCanBeEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
        _tmpSharedAlbumCanBeEdited = _tmp != 0;
        final String _tmpLinkSelf;
        if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
          _tmpLinkSelf = null;
        } else {
          _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        }
        final String _tmpLinkItems;
        if (_cursor.isNull(_cursorIndexOfLinkItems)) {
          _tmpLinkItems = null;
        } else {
          _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
        }
        final String _tmpLinkOperations;
        if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
          _tmpLinkOperations = null;
        } else {
          _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
        }
        final String _tmpLinkShare;
        if (_cursor.isNull(_cursorIndexOfLinkShare)) {
          _tmpLinkShare = null;
        } else {
          _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
        }
        final String _tmpLinkSetShared;
        if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
          _tmpLinkSetShared = null;
        } else {
          _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
        }
        final boolean _tmpIsSharedWithMe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
        _tmpIsSharedWithMe = _tmp_1 != 0;
        final boolean _tmpIsExists;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
        _tmpIsExists = _tmp_2 != 0;
        final boolean _tmpIsFromFetch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
        _tmpIsFromFetch = _tmp_3 != 0;
        // The constructor arguments follow the entity's field order, which differs from the column
        // lookups only in naming, not in position.
        _result = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object after the cursor closes. It must not be used after this.
      _statement.release();
    }
  }

  @Override
  public List<EntityAlbum> getAlbumByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums WHERE id IN (");
    final int _argCount = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds one slot per element of ids starting at 1, in the same order as the list.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
      final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
      final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
      final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
      final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
      final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
      final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
      final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
      final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
      final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
      // Sized from getCount, so the list holds one EntityAlbum per matching row.
      final List<EntityAlbum> _result = new ArrayList<EntityAlbum>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityAlbum _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSmartAlgorithm;
        if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
          _tmpSmartAlgorithm = null;
        } else {
          _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpViewedAt;
        if (_cursor.isNull(_cursorIndexOfViewedAt)) {
          _tmpViewedAt = null;
        } else {
          _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
        }
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final long _tmpItemFirstCreatedAt;
        _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
        final long _tmpItemLastCreated;
        _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
        final String _tmpSharedHash;
        _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
        final boolean _tmpSharedAlbumCanBeEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
        _tmpSharedAlbumCanBeEdited = _tmp != 0;
        final String _tmpLinkSelf;
        if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
          _tmpLinkSelf = null;
        } else {
          _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        }
        final String _tmpLinkItems;
        if (_cursor.isNull(_cursorIndexOfLinkItems)) {
          _tmpLinkItems = null;
        } else {
          _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
        }
        final String _tmpLinkOperations;
        if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
          _tmpLinkOperations = null;
        } else {
          _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
        }
        final String _tmpLinkShare;
        if (_cursor.isNull(_cursorIndexOfLinkShare)) {
          _tmpLinkShare = null;
        } else {
          _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
        }
        final String _tmpLinkSetShared;
        if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
          _tmpLinkSetShared = null;
        } else {
          _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
        }
        final boolean _tmpIsSharedWithMe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
        _tmpIsSharedWithMe = _tmp_1 != 0;
        final boolean _tmpIsExists;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
        _tmpIsExists = _tmp_2 != 0;
        final boolean _tmpIsFromFetch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
        _tmpIsFromFetch = _tmp_3 != 0;
        _item_1 = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAlbumCountBySmartAlgorithm(final String smartAlgorithm) {
    final String _sql = "SELECT COUNT(*) FROM albums WHERE smart_algorithm = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, smartAlgorithm);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the 0 branch only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAlbumCountByType(final String type) {
    final String _sql = "SELECT COUNT(*) FROM albums WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The single row of COUNT(*) holds the count in column 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAlbumCountByTypeAndSmartAlgorithm(final String type, final String smartAlgorithm) {
    final String _sql = "SELECT COUNT(*) FROM albums WHERE smart_algorithm = ?\n        AND type = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, smartAlgorithm);
    // smartAlgorithm is bound to slot 1 and type to slot 2 because that is their order in the SQL,
    // the reverse of the method's parameters.
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AlbumKit getAlbumKitById(final String id) {
    final String _sql = "SELECT * FROM albums WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the album query and both relation fetches, so the AlbumKit never mixes
    // rows from before and after a concurrent write.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>(0);
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>(0);
        // Collects the requested id, at most once per selected row, for the relation fetches
        // below.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewinds after the id loop before the relations are fetched and the first row is read
        // again.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        final AlbumKit _result;
        // Null when no album has this id. Otherwise only the first row is turned into the result.
        if (_cursor.moveToFirst()) {
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _result = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released together with the cursor. The transaction then ends in the
        // outer finally.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource getAlbumKitListPagingSource(final boolean isSharedWithMe,
      final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql =
        _stringBuilder.append(") AND is_shared_with_me = ").append("?").append(" AND is_from_fetch = 1")
        .append("\n").append("        ORDER BY updated_at DESC").append("\n").append("    ").toString();
    // The flag takes the last slot. For example, two types fill slots 1 and 2 and the flag goes to
    // slot 3, so _argCount is 3.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final int _tmp;
    // The boolean is passed as 1 or 0, matching how is_shared_with_me is stored by the binders.
    _tmp = isSharedWithMe ? 1 : 0;
    _statement.bindLong(_argCount, _tmp);
    // The four table names match those the Flow readers observe. The statement arrives with its
    // arguments already bound.
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        // Default capacity here, unlike the zero-capacity maps in the Flow readers. Both kinds
        // grow as ids are added.
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        // The first pass over the page gathers the album ids that will key the relation queries.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // This rewind needs the copied cursor, which supports moving back to before the first row.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        // Shared links for the page are loaded in one IN query, or several when the page holds
        // more than 999 albums.
        fetchSharedLinks(_collectionSharedLinks);
        // One AlbumKit per row of the page, in the same order the rows arrived.
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item_1;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp_1 != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_2 != 0;
          final boolean _tmpIsExists;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_3 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_4 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          // Always found, since every page id was seeded with an empty list before the cover
          // fetch.
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item_1 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item_1);
        }
        // The list follows the page's row order, so the query's ORDER BY carries through to the
        // caller.
        return _result;
      }
    };
  }

  @Override
  public PagingSource getAlbumKitListPagingSource(final boolean isSharedWithMe, final List<String> types,
      final int itemCount, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND is_shared_with_me = ");
    K_2.y(_stringBuilder, "?", "\n", "            AND item_count >= ", "?");
    K_2.y(_stringBuilder, "\n", "            AND is_from_fetch = 1", "\n", "        ORDER BY updated_at DESC ");
    K_2.y(_stringBuilder, "\n", "        LIMIT ", "?", "\n");
    final String _sql = _stringBuilder.append("    ").toString();
    // Three fixed slots follow the types: the shared flag, the item count and the limit. With two
    // types these are slots 3, 4 and 5, and _argCount is 5.
    final int _argCount = _inputSize + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final int _tmp;
    _tmp = isSharedWithMe ? 1 : 0;
    // The flag goes right after the type slots, matching the first placeholder after the IN list.
    _statement.bindLong(_inputSize + 1, _tmp);
    _statement.bindLong(_inputSize + 2, itemCount);
    // limit takes the last slot, which equals _argCount, matching the final placeholder.
    _statement.bindLong(_argCount, limit);
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewinding lets the build loop read from the first row again after the relation maps are
        // filled.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        // The capacity comes from the page's row count, at most the bound limit.
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item_1;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp_1 != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_2 != 0;
          final boolean _tmpIsExists;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_3 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_4 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item_1 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(final int limit,
      final List<String> types, final List<String> smartAlgorithms) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = K_2.b(types, _stringBuilder, ") AND smart_algorithm IN (");
    final int _inputSize_1 = smartAlgorithms.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND is_from_fetch = 1");
    _stringBuilder.append("\n");
    // smart_algorithm = 'favorites' gives 1 for matching rows and 0 otherwise, so DESC lists
    // 'favorites' albums first and updated_at DESC orders each group. NULL smart_algorithm rows
    // are already excluded by the IN filter.
    _stringBuilder.append("        ORDER BY smart_algorithm = 'favorites' DESC, updated_at DESC");
    K_2.y(_stringBuilder, "\n", "        LIMIT ", "?", "\n");
    final String _sql = _stringBuilder.append("    ").toString();
    // Slots hold the types, then the smart algorithms, then the limit. For example, _inputSize 2
    // and three algorithms put types in slots 1 and 2, algorithms in 3 to 5 and the limit in 6, so
    // _argCount is 6.
    final int _argCount = _inputSize + 1 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Restarts the index right after the type slots, so the algorithms fill the second IN list.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : smartAlgorithms) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // The limit goes to the last slot, after both lists.
    _statement.bindLong(_argCount, limit);
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewind after collecting ids, so the second loop reads this page's rows again from the
        // first.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        // The result keeps the favorites-first order of the page rows.
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item_2;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item_2 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item_2);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(
      final List<String> types, final List<String> smartAlgorithms) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = K_2.b(types, _stringBuilder, ") AND smart_algorithm IN (");
    final int _inputSize_1 = smartAlgorithms.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    final String _sql = _stringBuilder.append(") AND is_from_fetch = 1").append("\n")
        .append("        ORDER BY smart_algorithm = 'favorites' DESC, updated_at DESC").append("\n").append("    ").toString();
    // Only the two lists take slots. For example, two types and one algorithm give 3 arguments:
    // types in slots 1 and 2, the algorithm in 3.
    final int _argCount = _inputSize_1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The algorithm binding starts after the last type slot, at 1 + _inputSize.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : smartAlgorithms) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewinds the copied cursor so the build pass starts over at the page's first row.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item_2;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item_2 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item_2);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource getAlbumKitListPagingSourceFilteredByViewed(final boolean isSharedWithMe,
      final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM albums\n        WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_shared_with_me = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_from_fetch = 1");
    // The first CASE key gives created_at for never-viewed rows and NULL for viewed ones. SQLite
    // sorts NULL lowest, so under DESC never-viewed albums come first, newest created_at leading.
    K_2.y(_stringBuilder, "\n", "        ORDER BY ", "\n",
        "\t        (CASE WHEN viewed_at IS NULL THEN created_at end) DESC,");
    // Viewed rows all tie on the first key and are then ordered by datetime(viewed_at), newest
    // first. A viewed_at that datetime() cannot parse gives NULL and sorts after every parseable
    // value.
    final String _sql = _stringBuilder.append("\n")
        .append("            (CASE WHEN viewed_at IS NOT NULL THEN datetime(viewed_at) END) DESC").append("\n").append("    ").toString();
    // One slot per type plus the shared flag. For example, three types fill slots 1 to 3 and the
    // flag goes to slot 4.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final int _tmp;
    _tmp = isSharedWithMe ? 1 : 0;
    _statement.bindLong(_argCount, _tmp);
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewinds so the second pass can rebuild each row once the relations are loaded.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item_1;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp_1 != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_2 != 0;
          final boolean _tmpIsExists;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_3 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_4 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item_1 = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource getAlbumKitSharedWithMeListPagingSource() {
    final String _sql = "SELECT * FROM albums WHERE is_shared_with_me = 1 AND is_from_fetch = 1\n        ORDER BY updated_at DESC\n    ";
    // Zero argument slots, because the filter values are written directly into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<AlbumKit>(_statement, __db, "album_cover_previews", "album_covers", "shared_links", "albums") {
      @Override
      public List<AlbumKit> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
        final int _cursorIndexOfItemFirstCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(_cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(_cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(_cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_fetch");
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionCovers = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionSharedLinks = new ArrayMap<String, EntitySharedLink>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCovers.containsKey(_tmpKey)) {
            _collectionCovers.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _collectionSharedLinks.put(_tmpKey_1, null);
        }
        // Rewinds after the id pass so the build pass starts at the first row of the page.
        _cursor.moveToPosition(-1);
        fetchAlbumCovers(_collectionCovers);
        fetchSharedLinks(_collectionSharedLinks);
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AlbumKit _item;
          final EntityAlbum _tmpAlbum;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (_cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = _cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (_cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = _cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreatedAt;
          _tmpItemFirstCreatedAt = _cursor.getLong(_cursorIndexOfItemFirstCreatedAt);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = _cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = _cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (_cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (_cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = _cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (_cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = _cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (_cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = _cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (_cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = _cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          _tmpAlbum = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreatedAt,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          final ArrayList<AlbumCoverKit> _tmpCoversCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpCoversCollection = _collectionCovers.get(_tmpKey_2);
          final EntitySharedLink _tmpSharedLink;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_3);
          _item = new AlbumKit(_tmpAlbum,_tmpCoversCollection,_tmpSharedLink);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public long insertAlbum(final EntityAlbum entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    final long _result;
    try {
      // Binds through the adapter's cached statement. A collision on a unique key replaces the old
      // row, as OR REPLACE specifies.
      _result = __insertionAdapterOfEntityAlbum.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void markAlbumAsExists(final String idAlbum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAlbumAsExists.acquire();
    int _argIndex = 1;
    // Binds into the shared statement. Release in finally hands it back, still bound, for the next
    // call to overwrite.
    _stmt.bindString(_argIndex, idAlbum);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAlbumAsExists.release(_stmt);
    }
  }

  @Override
  public void markAlbumsAsNonExistent(final List<String> types) {
    final StringBuilder _stringBuilder = K_2.n(__db,
        "\n        UPDATE albums \n        SET is_exists = 0 \n        WHERE \n            type IN (");
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    final String _sql =
        _stringBuilder.append(") AND").append("\n").append("            is_shared_with_me = 0 AND").append("\n")
        .append("            is_from_fetch = 1").append("\n").append("    ").toString();
    // Compiled per call because the number of type placeholders varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : types) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The update runs in its own transaction. Running the whole sweep atomically needs a
    // transaction opened by the caller around all three steps.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAlbumsSharedWithMeAsNonExistent() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAlbumsSharedWithMeAsNonExistent.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is returned for reuse whether or not the update succeeded.
      __preparedStmtOfMarkAlbumsSharedWithMeAsNonExistent.release(_stmt);
    }
  }

  @Override
  public void updateAlbum(final EntityAlbum entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEntityAlbum.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNonExistingAlbums(final String type, final List<String> smartAlgorithms) {
    final StringBuilder _stringBuilder = K_2.n(__db,
        "DELETE FROM albums WHERE is_exists = 0 AND type IS ? \n        AND smart_algorithm IN (");
    StringUtil.appendPlaceholders(_stringBuilder, smartAlgorithms.size());
    final String _sql =
        _stringBuilder.append(")").append("\n").append("        AND is_shared_with_me = 0").append("\n").append("    ").toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    // type takes slot 1 and the algorithms start at slot 2. For example, two algorithms use slots
    // 2 and 3.
    _argIndex = 2;
    for (String _item : smartAlgorithms) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAlbumsAsNonExistent(final String type, final List<String> smartAlgorithms) {
    final StringBuilder _stringBuilder = K_2.n(__db,
        "\n        UPDATE albums\n        SET is_exists = 0\n        WHERE \n            type IS ? AND\n            smart_algorithm IN (");
    StringUtil.appendPlaceholders(_stringBuilder, smartAlgorithms.size());
    final String _sql =
        _stringBuilder.append(") AND").append("\n").append("            is_shared_with_me = 0 AND").append("\n")
        .append("            is_from_fetch = 1").append("\n").append("    ").toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    // The algorithms follow the single type slot, so the first one goes to slot 2. For example,
    // three algorithms fill slots 2 to 4.
    _argIndex = 2;
    for (String _item : smartAlgorithms) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The update runs alone in this transaction. markAlbumAsExists and the delete each open their
    // own.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
