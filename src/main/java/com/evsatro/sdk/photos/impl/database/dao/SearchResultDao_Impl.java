/*
 * Stores search hits in two tables, photo backend ids in photo_search_result and album ids in
 * search_result_albums, and reads them back joined with album or photo data. Each write is a
 * single insert, update or delete inside its own transaction. Reads come as paging sources, a Flow
 * or RxJava Observables, and each follows the same pattern. It walks the cursor once to collect
 * relation keys, then batch-loads covers, previews, shared links, attributes, uploads or
 * extensions through the private loaders. It then rewinds and walks the rows again to build the
 * kit objects. The loaders split key sets larger than 999 into chunks and fill the caller's maps
 * in place, so callers must seed every key before calling them.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.util.RelationUtil;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.dao.RewindableCursor;

import com.evsatro.sdk.photos.impl.database.dto.AlbumCoverKit;
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit;
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.database.entities.search.EntityPhotoSearchResult;
import com.evsatro.sdk.photos.impl.database.entities.search.EntitySearchResultAlbums;
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * The unchecked casts are in the chunking lambdas, which cast the generic dispatcher argument back
 * to the concrete map type that each loader expects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchResultDao_Impl extends SearchResultDao {
  // Every query, compiled statement and transaction in this class goes through this one database,
  // so reads and writes share its transaction state on the calling thread.
  private final RoomDatabase db;

  // Batch inserter for photo_search_result rows; each entity is bound into one reused INSERT OR
  // IGNORE statement, so conflicting rows are skipped rather than failing the batch.
  private final EntityInsertionAdapter __insertionAdapterOfEntityPhotoSearchResult;

  // Batch inserter for search_result_albums, which holds only album ids; duplicates are dropped by
  // OR IGNORE.
  private final EntityInsertionAdapter __insertionAdapterOfEntitySearchResultAlbums;

  // Reusable DELETE for search_result_albums; deleteAllAlbums pairs acquire with release so
  // repeated calls can share one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAlbums;

  // Reusable DELETE for photo_search_result, used the same way by deleteAllPhotos.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhotos;

  // Only stores the database and builds the two adapters and two delete statements bound to it; no
  // SQL runs here.
  public SearchResultDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEntityPhotoSearchResult = new EntityInsertionAdapter<EntityPhotoSearchResult>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, EntityPhotoSearchResult entity) {
        // Bind positions are 1-based and must follow the column order in createQuery: backend_id,
        // created_orig_at, is_cover.
        statement.bindString(1, entity.getBackendId());
        statement.bindLong(2, entity.getCreatedOrigAt());
        final int _tmp;
        // SQLite has no boolean type, so the cover flag is stored as 1 or 0; the read queries
        // below filter on is_cover = 0.
        _tmp = entity.isCover() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes a row that hits a uniqueness conflict a no-op; in insertPhotos that
        // row's slot in the returned id list is -1 instead of a row id.
        return "INSERT OR IGNORE INTO `photo_search_result` (`backend_id`,`created_orig_at`,`is_cover`) VALUES (?,?,?)";
      }
    };
    this.__insertionAdapterOfEntitySearchResultAlbums = new EntityInsertionAdapter<EntitySearchResultAlbums>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, EntitySearchResultAlbums entity) {
        // The album id is the only column, so a row is nothing more than a membership marker for
        // the album queries' subselect.
        statement.bindString(1, entity.getIdAlbum());
      }

      @Override
      public String createQuery() {
        // Re-inserting an album id that already exists is silently ignored, so callers may add
        // overlapping batches.
        return "INSERT OR IGNORE INTO `search_result_albums` (`id_album`) VALUES (?)";
      }
    };
    this.__preparedStmtOfDeleteAllAlbums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every album membership row is removed, not only those of one search.
        final String _query = "DELETE FROM search_result_albums";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties photo_search_result completely; search_result_albums is left untouched and has
        // its own delete.
        final String _query = "DELETE FROM photo_search_result";
        return _query;
      }
    };
  }

  // No custom type converters are needed, because every column read or written here is a plain
  // string, integer or real.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all rows in one transaction, so the batch commits together or not at all.
  @Override
  public List<Long> insertPhotos(List<EntityPhotoSearchResult> searches) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final List<Long> _result;
      // The id list follows the order of searches; for example three entities where the second
      // conflicts give [id, -1, id].
      _result = __insertionAdapterOfEntityPhotoSearchResult.insertAndReturnIdsList(searches);
      // Success is marked before returning; endTransaction in finally then commits, and it rolls
      // back instead when an insert threw before this line.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Same all-or-nothing batch as insertPhotos, but row ids are not returned.
  @Override
  public void insertAlbums(List<EntitySearchResultAlbums> searches) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfEntitySearchResultAlbums.insert(searches);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs the superclass body inside one transaction, so everything it writes commits together or
  // is rolled back when it throws.
  @Override
  public void setPhotosNonCoverByBackendIds(List<String> backendIDs) {
    db.beginTransaction();
    try {
      super.setPhotosNonCoverByBackendIds(backendIDs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Clears every album membership row in its own transaction.
  @Override
  public void deleteAllAlbums() {
    db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; release below hands it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlbums.acquire();
    try {
      db.beginTransaction();
      try {
        // The affected-row count is discarded; an already empty table is not an error.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement is returned even when beginTransaction or
      // the delete throws.
      __preparedStmtOfDeleteAllAlbums.release(_stmt);
    }
  }

  // Clears every photo search row; photo_master and the other photo tables keep their data.
  @Override
  public void deleteAllPhotos() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhotos.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPhotos.release(_stmt);
    }
  }

  // Pages through the albums listed in search_result_albums, without 'hidden_shared' ones, newest
  // updated_at first, each with its covers and shared link attached.
  @Override
  public PagingSource<Integer, AlbumKit> getAlbumsWithCoversPagingSource() {
    // The subselect restricts albums to search hits, and the type filter removes hidden shared
    // albums even when they were stored as hits.
    final String _sql = "SELECT * FROM albums \n        WHERE id in (SELECT id_album FROM search_result_albums)\n        AND type != 'hidden_shared'\n        ORDER BY updated_at DESC\n    ";
    // The query has no bind arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names cover albums and search_result_albums from the query plus album_covers,
    // album_cover_previews and shared_links, which only the relation loaders read.
    return new LimitOffsetPagingSource<AlbumKit>(_statement, db, "album_cover_previews", "album_covers", "shared_links", "albums", "search_result_albums") {
      @Override
      public List<AlbumKit> convertRows(Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
        // Column indexes are resolved by name once before both passes; getColumnIndexOrThrow fails
        // fast if SELECT * no longer returns a column the EntityAlbum constructor needs.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(cursor, "item_count");
        final int _cursorIndexOfItemFirstCreated = CursorUtil.getColumnIndexOrThrow(cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_fetch");
        // Both maps are keyed by album id; loadAlbumCovers fills the lists and loadSharedLinks
        // replaces the null values.
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionPreviews = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionLinks = new ArrayMap<String, EntitySharedLink>();
        // First pass only gathers album ids from this page, so the loaders can fetch the relations
        // for the whole page with one IN query each.
        while (cursor.moveToNext()) {
          final String _tmpKey = cursor.getString(_cursorIndexOfId);
          // The containsKey check keeps one list per id, so an id seen twice is not given a fresh
          // list that would drop covers already attached.
          if (!_collectionPreviews.containsKey(_tmpKey)) {
            _collectionPreviews.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          if (!_collectionLinks.containsKey(_tmpKey_1)) {
            // A null placeholder marks the key as wanted; it stays null when shared_links has no
            // row for the album.
            _collectionLinks.put(_tmpKey_1, null);
          }
        }
        // Rewinds to before the first row so the second loop starts again at row 0.
        cursor.moveToPosition(-1);
        // The loaders must run after every key is seeded and before the second pass reads the
        // maps.
        SearchResultDao_Impl.this.loadAlbumCovers(_collectionPreviews);
        SearchResultDao_Impl.this.loadSharedLinks(_collectionLinks);
        // getCount is the number of rows on this page, so the list never has to grow.
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(cursor.getCount());
        // Second pass builds one AlbumKit per row from the columns and the filled maps.
        while (cursor.moveToNext()) {
          final EntityAlbum _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          // Nullable columns are checked with isNull first; for example a NULL smart_algorithm
          // yields null instead of a value read by getString.
          if (cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          // Read without a null check, so the column is treated as required by EntityAlbum.
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          // Non-null long columns are read directly; a NULL in one of them would come back as 0.
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreated;
          _tmpItemFirstCreated = cursor.getLong(_cursorIndexOfItemFirstCreated);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          // Integer flags become booleans by testing for nonzero, so 1 gives true and 0 gives
          // false.
          _tmp = cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          // Arguments are passed by position, so this order must match the EntityAlbum constructor
          // exactly.
          _item = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreated,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          ArrayList<AlbumCoverKit> _tmpPreviewsCollection = null;
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          // Always a list here because the first pass seeded every id; it is empty when the album
          // has no covers.
          _tmpPreviewsCollection = _collectionPreviews.get(_tmpKey_1);
          EntitySharedLink _tmpLinkCollection = null;
          final String _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          // Null when the album has no shared_links row.
          _tmpLinkCollection = _collectionLinks.get(_tmpKey_2);
          _result.add(new AlbumKit(_item, _tmpPreviewsCollection, _tmpLinkCollection));
        }
        return _result;
      }
    };
  }

  // Same as the unfiltered paging source, but it also requires the album type to be one of
  // acceptAlbumTypes.
  @Override
  public PagingSource<Integer, AlbumKit> getAlbumsWithCoversPagingSource(final List<String> acceptAlbumTypes) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM albums ");
    _stringBuilder.append("\n");
    // The type IN list is built from the argument, so this SQL text changes with the list size and
    // is assembled at runtime.
    _stringBuilder.append("        WHERE id in (SELECT id_album FROM search_result_albums) AND type IN (");
    final int _inputSize = acceptAlbumTypes.size();
    // Appends one placeholder per element; for example two types produce "type IN (?,?)", and an
    // empty list appends none.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // hidden_shared albums are excluded even when that type is in acceptAlbumTypes, because both
    // conditions must hold.
    _stringBuilder.append("        AND type != 'hidden_shared'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY updated_at DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The type list supplies every bind argument; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types are bound to positions 1 to n in list order, matching the placeholders appended above.
    for (String _item : acceptAlbumTypes) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Tracks the same tables as the unfiltered source, and the conversion below is the same
    // two-pass build.
    return new LimitOffsetPagingSource<AlbumKit>(_statement, db, "album_cover_previews", "album_covers", "shared_links", "albums", "search_result_albums") {
      @Override
      public List<AlbumKit> convertRows(Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
        // Resolved by name, as in the unfiltered source, so these indexes do not depend on the
        // column order of albums.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(cursor, "smart_algorithm");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(cursor, "viewed_at");
        final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(cursor, "item_count");
        final int _cursorIndexOfItemFirstCreated = CursorUtil.getColumnIndexOrThrow(cursor, "item_first_created");
        final int _cursorIndexOfItemLastCreated = CursorUtil.getColumnIndexOrThrow(cursor, "item_last_created");
        final int _cursorIndexOfSharedHash = CursorUtil.getColumnIndexOrThrow(cursor, "shared_hash");
        final int _cursorIndexOfSharedAlbumCanBeEdited = CursorUtil.getColumnIndexOrThrow(cursor, "shared_album_can_be_edited");
        final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(cursor, "link_self");
        final int _cursorIndexOfLinkItems = CursorUtil.getColumnIndexOrThrow(cursor, "link_items");
        final int _cursorIndexOfLinkOperations = CursorUtil.getColumnIndexOrThrow(cursor, "link_operations");
        final int _cursorIndexOfLinkShare = CursorUtil.getColumnIndexOrThrow(cursor, "link_share");
        final int _cursorIndexOfLinkSetShared = CursorUtil.getColumnIndexOrThrow(cursor, "link_set_shared");
        final int _cursorIndexOfIsSharedWithMe = CursorUtil.getColumnIndexOrThrow(cursor, "is_shared_with_me");
        final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(cursor, "is_exists");
        final int _cursorIndexOfIsFromFetch = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_fetch");
        // Keyed by album id, seeded in the first pass and filled by the two loaders before the
        // second pass.
        final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionPreviews = new ArrayMap<String, ArrayList<AlbumCoverKit>>();
        final ArrayMap<String, EntitySharedLink> _collectionLinks = new ArrayMap<String, EntitySharedLink>();
        while (cursor.moveToNext()) {
          final String _tmpKey = cursor.getString(_cursorIndexOfId);
          if (!_collectionPreviews.containsKey(_tmpKey)) {
            _collectionPreviews.put(_tmpKey, new ArrayList<AlbumCoverKit>());
          }
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          if (!_collectionLinks.containsKey(_tmpKey_1)) {
            _collectionLinks.put(_tmpKey_1, null);
          }
        }
        // The rewind is needed because the loop above left the cursor after the last row.
        cursor.moveToPosition(-1);
        // Covers, with their previews, and shared links are fetched for the whole page before any
        // AlbumKit is built.
        SearchResultDao_Impl.this.loadAlbumCovers(_collectionPreviews);
        SearchResultDao_Impl.this.loadSharedLinks(_collectionLinks);
        final List<AlbumKit> _result = new ArrayList<AlbumKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final EntityAlbum _item_1;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          final String _tmpSmartAlgorithm;
          if (cursor.isNull(_cursorIndexOfSmartAlgorithm)) {
            _tmpSmartAlgorithm = null;
          } else {
            _tmpSmartAlgorithm = cursor.getString(_cursorIndexOfSmartAlgorithm);
          }
          final String _tmpDescription;
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpViewedAt;
          if (cursor.isNull(_cursorIndexOfViewedAt)) {
            _tmpViewedAt = null;
          } else {
            _tmpViewedAt = cursor.getString(_cursorIndexOfViewedAt);
          }
          final int _tmpItemCount;
          _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
          final long _tmpItemFirstCreated;
          _tmpItemFirstCreated = cursor.getLong(_cursorIndexOfItemFirstCreated);
          final long _tmpItemLastCreated;
          _tmpItemLastCreated = cursor.getLong(_cursorIndexOfItemLastCreated);
          final String _tmpSharedHash;
          _tmpSharedHash = cursor.getString(_cursorIndexOfSharedHash);
          final boolean _tmpSharedAlbumCanBeEdited;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfSharedAlbumCanBeEdited);
          _tmpSharedAlbumCanBeEdited = _tmp != 0;
          final String _tmpLinkSelf;
          if (cursor.isNull(_cursorIndexOfLinkSelf)) {
            _tmpLinkSelf = null;
          } else {
            _tmpLinkSelf = cursor.getString(_cursorIndexOfLinkSelf);
          }
          final String _tmpLinkItems;
          if (cursor.isNull(_cursorIndexOfLinkItems)) {
            _tmpLinkItems = null;
          } else {
            _tmpLinkItems = cursor.getString(_cursorIndexOfLinkItems);
          }
          final String _tmpLinkOperations;
          if (cursor.isNull(_cursorIndexOfLinkOperations)) {
            _tmpLinkOperations = null;
          } else {
            _tmpLinkOperations = cursor.getString(_cursorIndexOfLinkOperations);
          }
          final String _tmpLinkShare;
          if (cursor.isNull(_cursorIndexOfLinkShare)) {
            _tmpLinkShare = null;
          } else {
            _tmpLinkShare = cursor.getString(_cursorIndexOfLinkShare);
          }
          final String _tmpLinkSetShared;
          if (cursor.isNull(_cursorIndexOfLinkSetShared)) {
            _tmpLinkSetShared = null;
          } else {
            _tmpLinkSetShared = cursor.getString(_cursorIndexOfLinkSetShared);
          }
          final boolean _tmpIsSharedWithMe;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsSharedWithMe);
          _tmpIsSharedWithMe = _tmp_1 != 0;
          final boolean _tmpIsExists;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsExists);
          _tmpIsExists = _tmp_2 != 0;
          final boolean _tmpIsFromFetch;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsFromFetch);
          _tmpIsFromFetch = _tmp_3 != 0;
          // Positional arguments, same order as in the unfiltered source.
          _item_1 = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreated,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
          ArrayList<AlbumCoverKit> _tmpPreviewsCollection = null;
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          // A seeded list that may be empty, never null, for an id seen in the first pass.
          _tmpPreviewsCollection = _collectionPreviews.get(_tmpKey_1);
          EntitySharedLink _tmpLinkCollection = null;
          final String _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _tmpLinkCollection = _collectionLinks.get(_tmpKey_2);
          _result.add(new AlbumKit(_item_1, _tmpPreviewsCollection, _tmpLinkCollection));
        }
        return _result;
      }
    };
  }

  // Emits the full, unpaged list of search-hit albums with covers and links, using the same filter
  // and order as the paging source.
  @Override
  public Flow<List<AlbumKit>> getAlbumsWithCoversSource() {
    // Same SQL as the unfiltered paging source.
    final String _sql = "SELECT * FROM albums \n        WHERE id in (SELECT id_album FROM search_result_albums)\n        AND type != 'hidden_shared'\n        ORDER BY updated_at DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With inTransaction true, createFlow reruns the callable and emits a new list whenever one of
    // the listed tables changes, including the relation tables, so a new cover or link also
    // triggers a refresh.
    return CoroutinesRoom.createFlow(db, true, new String[] {"album_cover_previews", "album_covers", "shared_links", "albums", "search_result_albums"}, new Callable<List<AlbumKit>>() {
      @Override
      public List<AlbumKit> call() throws Exception {
        // The album rows and all relation rows are read inside one transaction, so they come from
        // the same database state.
        db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the cursor; this cursor is rewound and read twice below.
          final Cursor _cursor = DBUtil.query(db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSmartAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_algorithm");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
            final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
            final int _cursorIndexOfItemFirstCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "item_first_created");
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
            // Initial capacity 0; the maps grow only as ids are added.
            final ArrayMap<String, ArrayList<AlbumCoverKit>> _collectionPreviews = new ArrayMap<String, ArrayList<AlbumCoverKit>>(0);
            final ArrayMap<String, EntitySharedLink> _collectionLinks = new ArrayMap<String, EntitySharedLink>(0);
            // First pass collects album ids for the loaders, as in the paging sources.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionPreviews.containsKey(_tmpKey)) {
                _collectionPreviews.put(_tmpKey, new ArrayList<AlbumCoverKit>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionLinks.containsKey(_tmpKey_1)) {
                _collectionLinks.put(_tmpKey_1, null);
              }
            }
            // Rewinds so the build pass sees every row again.
            _cursor.moveToPosition(-1);
            // Both loaders run inside the transaction opened above.
            SearchResultDao_Impl.this.loadAlbumCovers(_collectionPreviews);
            SearchResultDao_Impl.this.loadSharedLinks(_collectionLinks);
            // Sized to the row count of the whole result, since this query has no page limit.
            final List<AlbumKit> _result = new ArrayList<AlbumKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EntityAlbum _item;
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
              final long _tmpItemFirstCreated;
              _tmpItemFirstCreated = _cursor.getLong(_cursorIndexOfItemFirstCreated);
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
              // Same positional constructor call as in the paging sources.
              _item = new EntityAlbum(_tmpId,_tmpType,_tmpSmartAlgorithm,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpViewedAt,_tmpItemCount,_tmpItemFirstCreated,_tmpItemLastCreated,_tmpSharedHash,_tmpSharedAlbumCanBeEdited,_tmpLinkSelf,_tmpLinkItems,_tmpLinkOperations,_tmpLinkShare,_tmpLinkSetShared,_tmpIsSharedWithMe,_tmpIsExists,_tmpIsFromFetch);
              ArrayList<AlbumCoverKit> _tmpPreviewsCollection = null;
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpPreviewsCollection = _collectionPreviews.get(_tmpKey_1);
              EntitySharedLink _tmpLinkCollection = null;
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpLinkCollection = _collectionLinks.get(_tmpKey_2);
              _result.add(new AlbumKit(_item, _tmpPreviewsCollection, _tmpLinkCollection));
            }
            // Nothing was written, so marking success only lets endTransaction finish normally
            // rather than roll back.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, even when building a row throws.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // The statement is acquired and bound once and reused on every rerun, so it goes back to the
      // pool only when the callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through non-cover search-hit photos that are not deleted, newest created_orig_at first,
  // each with its attributes, upload state and extensions.
  @Override
  public PagingSource<Integer, PhotoKitDto> getPhotoItemsPagingSource() {
    // Both joins are inner, so a hit appears only when photo_master and photo_attr both have
    // matching rows. is_deleted NULL counts as not deleted, and rows marked as covers are left
    // out.
    final String _sql = "\n        SELECT * FROM photo_search_result\n            JOIN photo_master ON photo_search_result.backend_id = photo_master.backend_id \n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            photo_search_result.is_cover = 0\n            AND\n            (is_deleted = 0 OR is_deleted IS NULL)\n        ORDER BY photo_search_result.created_orig_at DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // photo_upload and photo_extensions are not in the query itself; they are listed because the
    // relation loaders read them for every page.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, db, "photo_attr", "photo_upload", "photo_extensions", "photo_search_result", "photo_master") {
      @Override
      public List<PhotoKitDto> convertRows(Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
        // SELECT * returns backend_id from both photo_search_result and photo_master, and the join
        // condition makes those two values equal.
        final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
        final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
        final int _cursorIndexOfIdP = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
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
        // Attributes are keyed by attr_id_p, uploads by photo_autoid and extensions by backend_id;
        // each map feeds one loader.
        final LongSparseArray<PhotoAttributeEntity> _collectionAttr = new LongSparseArray<>();
        final LongSparseArray<EntityMediaUpload> _collectionUpload = new LongSparseArray<>();
        final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>();
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfIdP);
          // Seeding with put(key, null) is idempotent, so two rows with the same attr_id_p leave a
          // single key.
          _collectionAttr.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfAutoId);
          _collectionUpload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          // A NULL backend_id is not seeded, since it cannot match photo_backend_id in
          // photo_extensions.
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getString(_cursorIndexOfBackendId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionExtensions.containsKey(_tmpKey_2)) {
              _collectionExtensions.put(_tmpKey_2, new ArrayList<PhotoExtensionEntity>());
            }
          }
        }
        // Rewind before the build pass, after every key from this page has been seeded.
        cursor.moveToPosition(-1);
        // The three loaders each fill their own map, so their order does not matter; all must
        // finish before the second loop.
        SearchResultDao_Impl.this.loadPhotoAttributes(_collectionAttr);
        SearchResultDao_Impl.this.loadMediaUploads(_collectionUpload);
        SearchResultDao_Impl.this.loadPhotoExtensions(_collectionExtensions);
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PhotoMasterEntity _item;
          final long _tmpAutoId_1;
          // Fields are read in the order that the PhotoMasterEntity constructor takes them.
          _tmpAutoId_1 = cursor.getLong(_cursorIndexOfAutoId);
          final long _tmpIdP;
          _tmpIdP = cursor.getLong(_cursorIndexOfIdP);
          final String _tmpBackendId;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpBackendId = null;
          } else {
            _tmpBackendId = cursor.getString(_cursorIndexOfBackendId);
          }
          final Long _tmpUserId;
          // Nullable numeric columns become boxed Long values, so NULL stays null instead of
          // turning into 0.
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
          }
          final Long _tmpCreatedAt;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Long _tmpDeletedAt;
          if (cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = cursor.getLong(_cursorIndexOfDeletedAt);
          }
          final long _tmpCreatedOrigAt;
          // Read without a null check, so created_orig_at is required to build a row.
          _tmpCreatedOrigAt = cursor.getLong(_cursorIndexOfCreatedOrigAt);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSelfUrl;
          if (cursor.isNull(_cursorIndexOfSelfUrl)) {
            _tmpSelfUrl = null;
          } else {
            _tmpSelfUrl = cursor.getString(_cursorIndexOfSelfUrl);
          }
          final String _tmpPreviewUrl;
          if (cursor.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = cursor.getString(_cursorIndexOfPreviewUrl);
          }
          final String _tmpSmallUrl;
          if (cursor.isNull(_cursorIndexOfSmallUrl)) {
            _tmpSmallUrl = null;
          } else {
            _tmpSmallUrl = cursor.getString(_cursorIndexOfSmallUrl);
          }
          final String _tmpMiddleUrl;
          if (cursor.isNull(_cursorIndexOfMiddleUrl)) {
            _tmpMiddleUrl = null;
          } else {
            _tmpMiddleUrl = cursor.getString(_cursorIndexOfMiddleUrl);
          }
          final String _tmpAlbumThumbUrl;
          if (cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
            _tmpAlbumThumbUrl = null;
          } else {
            _tmpAlbumThumbUrl = cursor.getString(_cursorIndexOfAlbumThumbUrl);
          }
          final String _tmpContentUrl;
          if (cursor.isNull(_cursorIndexOfContentUrl)) {
            _tmpContentUrl = null;
          } else {
            _tmpContentUrl = cursor.getString(_cursorIndexOfContentUrl);
          }
          final String _tmpExtensionsUrl;
          if (cursor.isNull(_cursorIndexOfExtensionsUrl)) {
            _tmpExtensionsUrl = null;
          } else {
            _tmpExtensionsUrl = cursor.getString(_cursorIndexOfExtensionsUrl);
          }
          final String _tmpExtensionsUrlTemplate;
          if (cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
            _tmpExtensionsUrlTemplate = null;
          } else {
            _tmpExtensionsUrlTemplate = cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
          }
          final Long _tmpClientCreatedAt;
          if (cursor.isNull(_cursorIndexOfClientCreatedAt)) {
            _tmpClientCreatedAt = null;
          } else {
            _tmpClientCreatedAt = cursor.getLong(_cursorIndexOfClientCreatedAt);
          }
          final Long _tmpClientModifiedAt;
          if (cursor.isNull(_cursorIndexOfClientModifiedAt)) {
            _tmpClientModifiedAt = null;
          } else {
            _tmpClientModifiedAt = cursor.getLong(_cursorIndexOfClientModifiedAt);
          }
          final boolean _tmpBackendIsExist;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfBackendIsExist);
          _tmpBackendIsExist = _tmp != 0;
          final boolean _tmpBackendTrashIsExist;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfBackendTrashIsExist);
          _tmpBackendTrashIsExist = _tmp_1 != 0;
          final String _tmpUploadStatus;
          // Read without a null check; a NULL upload_status comes back as null.
          _tmpUploadStatus = cursor.getString(_cursorIndexOfUploadStatus);
          final boolean _tmpIsDeleted;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted);
          // Any nonzero value of the deleted flag is true; rows reaching here passed the SQL
          // filter with 0 or NULL, so this is normally false.
          _tmpIsDeleted = _tmp_2 != 0;
          final boolean _tmpIsMyOwnPhoto;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
          _tmpIsMyOwnPhoto = _tmp_3 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_4 != 0;
          // Positional constructor call; the argument order must match PhotoMasterEntity.
          _item = new PhotoMasterEntity(_tmpAutoId_1,_tmpIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          final PhotoAttributeEntity _tmpAttrRelation;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfIdP);
          // The inner join on photo_attr means a matching attribute row existed when the page was
          // queried, so this lookup normally succeeds.
          _tmpAttrRelation = _collectionAttr.get(_tmpKey_3);
          final EntityMediaUpload _tmpUploaderRelation;
          final long _tmpKey_4 = cursor.getLong(_cursorIndexOfAutoId);
          // Null when photo_upload has no row whose id_media equals this photo's autoid.
          _tmpUploaderRelation = _collectionUpload.get(_tmpKey_4);
          ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = null;
          final String _tmpKey_5;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfBackendId);
          }
          // A photo without a backend id still gets a fresh empty extensions list rather than
          // null.
          if (_tmpKey_5 != null) {
            _tmpExtensionsCollection = _collectionExtensions.get(_tmpKey_5);
          } else {
            _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
          }
          // Each DTO combines the master row with its three relations.
          _result.add(new PhotoKitDto(_item, _tmpAttrRelation, _tmpUploaderRelation, _tmpExtensionsCollection));
        }
        return _result;
      }
    };
  }

  // Emits non-deleted, non-cover search-hit photos whose created_orig_at lies in the given range,
  // newest first, rerunning whenever a listed table changes.
  @Override
  public Observable<List<PhotoKitDto>> getPhotoItemsInRangeAsync(final long startAt, final long endBefore) {
    // The join's ON clause only tests is_cover, and the WHERE equality on backend_id is what pairs
    // each hit with its photo. Both bounds are inclusive, so startAt 1000 and endBefore 2000 keep
    // values 1000 and 2000.
    final String _sql = "\n        SELECT * FROM photo_master\n            INNER JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n            JOIN photo_search_result ON photo_search_result.is_cover = 0\n        WHERE\n            photo_search_result.backend_id = photo_master.backend_id\n            AND\n            photo_search_result.is_cover = 0\n            AND\n            (is_deleted = 0 OR is_deleted IS NULL)\n            AND\n            photo_search_result.created_orig_at >= ?\n            AND\n            photo_search_result.created_orig_at <= ?\n        ORDER BY photo_search_result.created_orig_at DESC\n    ";
    // Exactly two bind arguments, for the two range bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // startAt fills the >= placeholder at position 1.
    _statement.bindLong(_argIndex, startAt);
    _argIndex = 2;
    // endBefore fills the <= placeholder at position 2.
    _statement.bindLong(_argIndex, endBefore);
    // The table list includes photo_upload and photo_extensions, so changes seen only through the
    // loaders also cause a new emission.
    return RxRoom.createObservable(db, true, new String[]{"photo_attr",
            "photo_upload","photo_extensions","photo_master","photo_search_result"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public List<PhotoKitDto> call() throws Exception {
        // The photo rows and their relations are read in one transaction for a consistent
        // snapshot.
        db.beginTransaction();
        try {
          // True allows a copied cursor, because the rows are walked twice below.
          final Cursor _cursor = DBUtil.query(db, _statement, true);
          try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
            final int _cursorIndexOfIdP = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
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
            // The same three relation maps and keys as in getPhotoItemsPagingSource.
            final LongSparseArray<PhotoAttributeEntity> _collectionAttr = new LongSparseArray<>();
            final LongSparseArray<EntityMediaUpload> _collectionUpload = new LongSparseArray<>();
            final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdP);
              // Duplicate attr_id_p values collapse to one key, so each attribute row is fetched
              // once.
              _collectionAttr.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAutoId);
              _collectionUpload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
              }
              // Null backend ids are skipped, as in the paging source.
              if (_tmpKey_2 != null) {
                if (!_collectionExtensions.containsKey(_tmpKey_2)) {
                  _collectionExtensions.put(_tmpKey_2, new ArrayList<PhotoExtensionEntity>());
                }
              }
            }
            // Rewinds after seeding so the build loop starts at the first row.
            _cursor.moveToPosition(-1);
            // All three loaders run inside the open transaction.
            SearchResultDao_Impl.this.loadPhotoAttributes(_collectionAttr);
            SearchResultDao_Impl.this.loadMediaUploads(_collectionUpload);
            SearchResultDao_Impl.this.loadPhotoExtensions(_collectionExtensions);
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoMasterEntity _item;
              final long _tmpAutoId;
              _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
              final long _tmpIdP;
              _tmpIdP = _cursor.getLong(_cursorIndexOfIdP);
              final String _tmpBackendId;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpBackendId = null;
              } else {
                _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId);
              }
              final Long _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              }
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpDeletedAt;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmpDeletedAt = null;
              } else {
                _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              final long _tmpCreatedOrigAt;
              _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpSelfUrl;
              if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
                _tmpSelfUrl = null;
              } else {
                _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
              }
              final String _tmpPreviewUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreviewUrl = null;
              } else {
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              final String _tmpSmallUrl;
              if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
                _tmpSmallUrl = null;
              } else {
                _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
              }
              final String _tmpMiddleUrl;
              if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
                _tmpMiddleUrl = null;
              } else {
                _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
              }
              final String _tmpAlbumThumbUrl;
              if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
                _tmpAlbumThumbUrl = null;
              } else {
                _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
              }
              final String _tmpContentUrl;
              if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                _tmpContentUrl = null;
              } else {
                _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
              }
              final String _tmpExtensionsUrl;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
                _tmpExtensionsUrl = null;
              } else {
                _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
              }
              final String _tmpExtensionsUrlTemplate;
              if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
                _tmpExtensionsUrlTemplate = null;
              } else {
                _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
              }
              final Long _tmpClientCreatedAt;
              if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
                _tmpClientCreatedAt = null;
              } else {
                _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
              }
              final Long _tmpClientModifiedAt;
              if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
                _tmpClientModifiedAt = null;
              } else {
                _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
              }
              final boolean _tmpBackendIsExist;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
              _tmpBackendIsExist = _tmp != 0;
              final boolean _tmpBackendTrashIsExist;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
              _tmpBackendTrashIsExist = _tmp_1 != 0;
              final String _tmpUploadStatus;
              _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              final boolean _tmpIsMyOwnPhoto;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
              _tmpIsMyOwnPhoto = _tmp_3 != 0;
              final boolean _tmpIsFavorite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_4 != 0;
              // Same positional construction as in the paging source.
              _item = new PhotoMasterEntity(_tmpAutoId,_tmpIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpAttrRelation;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdP);
              _tmpAttrRelation = _collectionAttr.get(_tmpKey_3);
              final EntityMediaUpload _tmpUploaderRelation;
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfAutoId);
              // Null when no upload row exists for this photo.
              _tmpUploaderRelation = _collectionUpload.get(_tmpKey_4);
              ArrayList<PhotoExtensionEntity> _tmpExtensionsCollection = null;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_5 != null) {
                _tmpExtensionsCollection = _collectionExtensions.get(_tmpKey_5);
              } else {
                // An empty list instead of null keeps the extensions field non-null for photos
                // without a backend id.
                _tmpExtensionsCollection = new ArrayList<PhotoExtensionEntity>();
              }
              _result.add(new PhotoKitDto(_item, _tmpAttrRelation, _tmpUploaderRelation, _tmpExtensionsCollection));
            }
            // A read-only transaction, marked successful so it ends without rollback.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Releases the single bound statement when the callable is collected.
        _statement.release();
      }
    });
  }

  // Emits one section per local calendar month of non-cover search hits, with a photo count and a
  // year label, rerunning when photo_search_result or photo_master change.
  @Override
  public Observable<List<MonthSectionDto>> getMonthSectionsAsync() {
    // created_orig_at is divided by 1000 because 'unixepoch' expects seconds. Each group yields
    // one more than its largest value, its count and its year. Two hits at 5000 and 9000 in the
    // same month give 9001 and count 2. Through the LEFT JOIN, a hit without a photo_master row
    // has NULL is_deleted and is still counted.
    final String _sql = "\n        SELECT\n            max(photo_search_result.created_orig_at + 1) AS created_orig_at,\n            count(*) AS photo_count,\n            strftime('%Y', datetime(max(photo_search_result.created_orig_at)/1000, 'unixepoch', 'localtime')) AS header_year\n        FROM photo_search_result\n            LEFT JOIN photo_master ON photo_search_result.backend_id = photo_master.backend_id\n        WHERE\n            (is_deleted = 0 OR is_deleted IS NULL)\n            AND\n            photo_search_result.is_cover = 0\n        GROUP BY strftime('%Y-%m', datetime(photo_search_result.created_orig_at/1000, 'unixepoch', 'localtime')) \n    ";
    // No bind arguments; grouping and filters are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, and only these two tables trigger a rerun.
    return RxRoom.createObservable(db, false, new String[]{"photo_search_result",
        "photo_master"}, new Callable<List<MonthSectionDto>>() {
      @Override
      public List<MonthSectionDto> call() throws Exception {
        // Single forward pass, so no cursor copy is requested.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // One list entry per month group returned by the query.
          final List<MonthSectionDto> _result = new ArrayList<MonthSectionDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MonthSectionDto _item;
            final long _tmpCreatedOrigAt;
            // Columns are read by position, matching the SELECT order: created_orig_at,
            // photo_count, header_year.
            _tmpCreatedOrigAt = _cursor.getLong(0);
            final int _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getInt(1);
            final String _tmpHeaderYear;
            // A string produced by strftime with '%Y'.
            _tmpHeaderYear = _cursor.getString(2);
            _item = new MonthSectionDto(_tmpCreatedOrigAt,_tmpPhotoCount,_tmpHeaderYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to the pool when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Sets is_cover to 0 for every photo_search_result row whose backend_id is in the list; ids with
  // no row change nothing.
  @Override
  public void _setPhotosNonCoverByBackendIds(List<String> backendIDs) {
    final StringBuilder _stringBuilder = K_2.n(db, "\n        UPDATE photo_search_result\n        SET is_cover = 0\n        WHERE backend_id in (");
    final int _inputSize = backendIDs.size();
    // One placeholder per id; three ids close the list as (?,?,?), and an empty list appends none
    // and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the SQL text depends on how many ids are passed.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound to positions 1 to n in list order.
    for (String _item : backendIDs) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The update runs in its own transaction and commits only when executeUpdateDelete returns
    // normally.
    db.beginTransaction();
    try {
      // The count of changed rows is not used.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Adds, for each album id key, that album's rows from album_covers, each paired with its
  // previews, to the list already stored under the key.
  private void loadAlbumCovers(final ArrayMap<String, ArrayList<AlbumCoverKit>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map issues no query at all.
    if (!__mapKeySet.isEmpty()) {
      // Too many keys for a single query: load them in chunks
      if (_map.size() > 999) {
        // More than 999 keys are split into chunks of at most 999, so 2500 keys run as 999, 999
        // and 502. True marks the values as lists filled in place.
        RelationUtil.recursiveFetchArrayMap(_map, true, _dispatcher -> {
          SearchResultDao_Impl.this.loadAlbumCovers((ArrayMap<String, ArrayList<AlbumCoverKit>>) _dispatcher);
          return Unit.INSTANCE;
        });
        return;
      }
      // The selected column order fixes the positional indexes used below: id 0, id_album 1,
      // coordinates_array 2.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_album`,`coordinates_array` FROM `album_covers` WHERE `id_album` IN (");
      final int _inputSize = __mapKeySet.size();
      final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Keys are bound in key-set order; order does not matter inside IN.
      for (String _item : __mapKeySet) {
        _stmt.bindString(_argIndex, _item);
        _argIndex ++;
      }
      // True because this cursor is rewound after the preview keys are collected.
      final Cursor _cursor = DBUtil.query(db, _stmt, true);
      try {
        // getColumnIndex returns -1 instead of throwing when the column is absent, and then no
        // covers are added.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album");
        if (_itemKeyIndex != -1) {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfIdAlbum = 1;
          final int _cursorIndexOfCoordinatesArray = 2;
          // Preview lists keyed by cover id, filled by loadAlbumCoverPreviews.
          final ArrayMap<String, ArrayList<EntityAlbumCoverPreview>> _collectionPreviews = new ArrayMap<String, ArrayList<EntityAlbumCoverPreview>>(0);
          while (_cursor.moveToNext()) {
            // First pass seeds one preview list per cover id.
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            if (!_collectionPreviews.containsKey(_tmpKey)) {
              _collectionPreviews.put(_tmpKey, new ArrayList<EntityAlbumCoverPreview>());
            }
          }
          // Rewinds so the covers can be built after their previews are loaded.
          _cursor.moveToPosition(-1);
          // The previews must be loaded before the second pass, which attaches them to each cover.
          loadAlbumCoverPreviews(_collectionPreviews);
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_itemKeyIndex);
            // Only albums present in the map receive covers; a row whose album id is not a key is
            // skipped.
            final ArrayList<AlbumCoverKit> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final EntityAlbumCover _item_1;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpIdAlbum;
              _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
              final String _tmpCoordinatesArray;
              if (_cursor.isNull(_cursorIndexOfCoordinatesArray)) {
                _tmpCoordinatesArray = null;
              } else {
                _tmpCoordinatesArray = _cursor.getString(_cursorIndexOfCoordinatesArray);
              }
              _item_1 = new EntityAlbumCover(_tmpId, _tmpIdAlbum, _tmpCoordinatesArray);
              // Always a list, because every cover id was seeded in the first pass; it is empty
              // when the cover has no previews.
              final ArrayList<EntityAlbumCoverPreview> _tmpPreviewsCollection = _collectionPreviews.get(_cursor.getString(_cursorIndexOfId));
              // Appended rather than replaced, so an album with several covers collects all of
              // them.
              _tmpRelation.add(new AlbumCoverKit(_item_1, _tmpPreviewsCollection));
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Adds to each cover id's list the rows of album_cover_previews whose id_album_cover matches it.
  private void loadAlbumCoverPreviews(final ArrayMap<String, ArrayList<EntityAlbumCoverPreview>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (!__mapKeySet.isEmpty()) {
      // Too many keys for a single query: load them in chunks
      if (_map.size() > 999) {
        // The same chunking by 999 keys, with values as lists filled in place.
        RelationUtil.recursiveFetchArrayMap(_map, true, _dispatcher -> {
          SearchResultDao_Impl.this.loadAlbumCoverPreviews((ArrayMap<String, ArrayList<EntityAlbumCoverPreview>>) _dispatcher);
          return Unit.INSTANCE;
        });
        return;
      }
      // Column order fixes the indexes: id 0, id_album_cover 1, size 2, type 3, content_url 4.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`id_album_cover`,`size`,`type`,`content_url` FROM `album_cover_previews` WHERE `id_album_cover` IN (");
      final int _inputSize = __mapKeySet.size();
      final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
      // False: this cursor is read in one forward pass.
      final Cursor _cursor = DBUtil.query(db, _stmt, false);
      try {
        // If the key column is missing, the lists are left as they were.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album_cover");
        if (_itemKeyIndex != -1) {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfIdAlbumCover = 1;
          final int _cursorIndexOfSize = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfContentUrl = 4;
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_itemKeyIndex);
            // Rows whose cover id is not a key of this map or chunk are ignored.
            final ArrayList<EntityAlbumCoverPreview> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final EntityAlbumCoverPreview _item_1;
              final long _tmpId;
              // The preview id is numeric, unlike the string cover id it points to.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpAlbumCoverId;
              _tmpAlbumCoverId = _cursor.getString(_cursorIndexOfIdAlbumCover);
              final String _tmpSize;
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpContentUrl;
              _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
              _item_1 = new EntityAlbumCoverPreview(_tmpId, _tmpAlbumCoverId, _tmpSize, _tmpType, _tmpContentUrl);
              // A cover with several previews accumulates all of them in cursor order.
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Replaces each album id's null value with its shared_links row, leaving null where no row
  // exists.
  private void loadSharedLinks(final ArrayMap<String, EntitySharedLink> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (!__mapKeySet.isEmpty()) {
      // Too many keys for a single query: load them in chunks
      if (_map.size() > 999) {
        // False marks single values; each chunk's results are written back into the original map.
        RelationUtil.recursiveFetchArrayMap(_map, false, _dispatcher -> {
          SearchResultDao_Impl.this.loadSharedLinks((ArrayMap<String, EntitySharedLink>) _dispatcher);
          return Unit.INSTANCE;
        });
        return;
      }
      // Column order fixes the indexes from id_album at 0 to link_public at 9.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_album`,`id_backend`,`access_type`,`created_at`,`updated_at`,`expires_at`,`permission`,`collaborators_count`,`link_self`,`link_public` FROM `shared_links` WHERE `id_album` IN (");
      final int _inputSize = __mapKeySet.size();
      final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        _stmt.bindString(_argIndex, _item);
        _argIndex ++;
      }
      // A single forward pass, so no cursor copy is requested.
      final Cursor _cursor = DBUtil.query(db, _stmt, false);
      try {
        // A missing id_album column leaves every value null.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_album");
        if (_itemKeyIndex != -1) {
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
            // containsKey is used instead of a null check on get, because every wanted value is
            // still null at this point.
            if (_map.containsKey(_tmpKey)) {
              final EntitySharedLink _item_1;
              final String _tmpIdAlbum;
              _tmpIdAlbum = _cursor.getString(_cursorIndexOfIdAlbum);
              final String _tmpIdBackend;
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
              final Integer _tmpCollaboratorsCount;
              if (_cursor.isNull(_cursorIndexOfCollaboratorsCount)) {
                _tmpCollaboratorsCount = null;
              } else {
                // The collaborator count is a boxed Integer, so NULL stays null rather than
                // becoming 0.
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
              // put overwrites, so if several link rows share an album id, the last one read is
              // kept.
              _map.put(_tmpKey, _item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Adds to each photo backend id's list the rows of photo_extensions whose photo_backend_id
  // matches it.
  private void loadPhotoExtensions(final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (!__mapKeySet.isEmpty()) {
      // Too many keys for a single query: load them in chunks
      if (_map.size() > 999) {
        // Chunked by 999 keys, with lists filled in place.
        RelationUtil.recursiveFetchArrayMap(_map, true, _dispatcher -> {
          SearchResultDao_Impl.this.loadPhotoExtensions((ArrayMap<String, ArrayList<PhotoExtensionEntity>>) _dispatcher);
          return Unit.INSTANCE;
        });
        return;
      }
      // Column order fixes the indexes: id 0, photo_backend_id 1, type 2, content_url 3.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`photo_backend_id`,`type`,`content_url` FROM `photo_extensions` WHERE `photo_backend_id` IN (");
      final int _inputSize = __mapKeySet.size();
      final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        _stmt.bindString(_argIndex, _item);
        _argIndex ++;
      }
      final Cursor _cursor = DBUtil.query(db, _stmt, false);
      try {
        // Without the key column, no extensions are added.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "photo_backend_id");
        if (_itemKeyIndex != -1) {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfPhotoBackendId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfContentUrl = 3;
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_itemKeyIndex);
            // Rows for backend ids outside this map or chunk are skipped.
            final ArrayList<PhotoExtensionEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final PhotoExtensionEntity _item_1;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpPhotoBackendId;
              _tmpPhotoBackendId = _cursor.getString(_cursorIndexOfPhotoBackendId);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpContentUrl;
              if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                _tmpContentUrl = null;
              } else {
                _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
              }
              _item_1 = new PhotoExtensionEntity(_tmpId,_tmpPhotoBackendId,_tmpType,_tmpContentUrl);
              // Several extensions for one photo are all appended to its list.
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  // Replaces each attr_autoid key's null value with its photo_attr row; keys without a row stay
  // null.
  private void loadPhotoAttributes(final LongSparseArray<PhotoAttributeEntity> _map) {
    // An empty map returns before any SQL is built.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // More than 999 ids are fetched in chunks, and false makes each chunk's single values be
      // copied back into this map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _dispatcher -> {
        SearchResultDao_Impl.this.loadPhotoAttributes((LongSparseArray<PhotoAttributeEntity>) _dispatcher);
        return Unit.INSTANCE;
      });
      return;
    }
    // Column order fixes the indexes from attr_autoid at 0 to is_bucket_enabled_a at 14.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    // Placeholders are appended here, one per key, then the list is closed with ")".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the sparse array's keys by index, and the bind positions follow that walk from 1
    // to n.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attr_autoid");
      // Returning early still closes the cursor through the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAutoId = 0;
      final int _cursorIndexOfFileId = 1;
      final int _cursorIndexOfPath = 2;
      final int _cursorIndexOfLocalId = 3;
      final int _cursorIndexOfMediaType = 4;
      final int _cursorIndexOfMimeType = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfLongitude = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfSize = 10;
      final int _cursorIndexOfChecksum = 11;
      final int _cursorIndexOfMptFullChecksum = 12;
      final int _cursorIndexOfMptVideoLength = 13;
      final int _cursorIndexOfIsBucketEnabledAtCloud = 14;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are filled; other rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          final PhotoAttributeEntity _item_1;
          final long _tmpAutoId;
          _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
          final long _tmpFileId;
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final Long _tmpLocalId;
          if (_cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          }
          final String _tmpMediaType;
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final double _tmpLongitude;
          // Coordinates are read as doubles; a NULL would read as 0.0 because there is no null
          // check.
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final String _tmpChecksum;
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
          final String _tmpMptFullChecksum;
          if (_cursor.isNull(_cursorIndexOfMptFullChecksum)) {
            _tmpMptFullChecksum = null;
          } else {
            _tmpMptFullChecksum = _cursor.getString(_cursorIndexOfMptFullChecksum);
          }
          // Read as a plain int, so a NULL motion video length becomes 0.
          final int _tmpMptVideoLength;
          _tmpMptVideoLength = _cursor.getInt(_cursorIndexOfMptVideoLength);
          final boolean _tmpIsBucketEnabledAtCloud;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledAtCloud);
          // Nonzero means true, so 1 gives true and 0 gives false.
          _tmpIsBucketEnabledAtCloud = _tmp != 0;
          _item_1 = new PhotoAttributeEntity(_tmpAutoId,_tmpFileId,_tmpPath,_tmpLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMptFullChecksum,_tmpMptVideoLength,_tmpIsBucketEnabledAtCloud);
          // Overwrites the seeded null for this id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each photo autoid key's null value with its photo_upload row, matched on id_media;
  // keys without a row stay null.
  private void loadMediaUploads(final LongSparseArray<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunked by 999 ids, with single values written back into this map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _dispatcher -> {
        SearchResultDao_Impl.this.loadMediaUploads((LongSparseArray<EntityMediaUpload>) _dispatcher);
        return Unit.INSTANCE;
      });
      return;
    }
    // Column order fixes the indexes: id_media 0, uploader_type 1, state 2, seed 3, retry_count 4,
    // retry_next_at 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false);
    try {
      // A missing id_media column ends the method with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_media");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdMedia = 0;
      final int _cursorIndexOfUploaderType = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfSeed = 3;
      final int _cursorIndexOfRetryCount = 4;
      final int _cursorIndexOfRetryNextAt = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids not in the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final EntityMediaUpload _item_1;
          final long _tmpIdMedia;
          _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
          final String _tmpUploaderType;
          _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          final long _tmpSeed;
          _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
          final int _tmpRetryCount;
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
          final long _tmpRetryNextAt;
          _tmpRetryNextAt = _cursor.getLong(_cursorIndexOfRetryNextAt);
          _item_1 = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpRetryNextAt);
          // Overwrites the null placeholder; with duplicate id_media rows, the last one read is
          // kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
