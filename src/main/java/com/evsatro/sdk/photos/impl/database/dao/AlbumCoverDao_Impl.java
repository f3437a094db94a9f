/*
 * Implements the album cover writes on Room. The constructor builds two insertion adapters and one
 * shared delete statement. The adapters bind entity fields to INSERT OR REPLACE statements. Each
 * public method runs its single statement inside a transaction and returns the inserted row id
 * where there is one.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview;

import java.util.Collections;
import java.util.List;

public final class AlbumCoverDao_Impl implements AlbumCoverDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityAlbumCover> __insertionAdapterOfEntityAlbumCover;

  private final EntityInsertionAdapter<EntityAlbumCoverPreview> __insertionAdapterOfEntityAlbumCoverPreview;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumCovers;

  public AlbumCoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityAlbumCover = new EntityInsertionAdapter<EntityAlbumCover>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a cover whose key already exists overwrite the stored row instead of
        // failing. A null coordinates array is stored as SQL NULL.
        return "INSERT OR REPLACE INTO `album_covers` (`id`,`id_album`,`coordinates_array`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityAlbumCover value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getIdAlbum());
        if (value.getCoordinatesArray() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoordinatesArray());
        }
      }
    };
    this.__insertionAdapterOfEntityAlbumCoverPreview = new EntityInsertionAdapter<EntityAlbumCoverPreview>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which for an integer primary key makes SQLite pick
        // the next rowid. So a preview with id 0 is added as a new row, while any other id inserts
        // or replaces that exact key.
        return "INSERT OR REPLACE INTO `album_cover_previews` (`id`,`id_album_cover`,`size`,`type`,`content_url`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityAlbumCoverPreview value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getIdAlbumCover());
        stmt.bindString(3, value.getSize());
        stmt.bindString(4, value.getType());
        stmt.bindString(5, value.getContentUrl());
      }
    };
    this.__preparedStmtOfDeleteAlbumCovers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS, unlike =, lets a null idAlbum match covers whose id_album is NULL. With = a null
        // argument would match no rows at all.
        final String _query = "DELETE FROM album_covers WHERE id_album IS ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAlbumCovers(final String idAlbum) {
    // This is Room's check that the blocking call is not running inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in the outer finally, so it is
    // returned even when binding or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumCovers.acquire();
    int _argIndex = 1;
    try {
      if (idAlbum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, idAlbum);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // If the delete throws, this line is skipped, and endTransaction then rolls the change
        // back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlbumCovers.release(_stmt);
    }
  }

  @Override
  public long insert(final EntityAlbumCover entityAlbumCover) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid of the written row. Under OR REPLACE a clashing row is
      // removed first, so the id returned is that of the replacement.
      final long _result = __insertionAdapterOfEntityAlbumCover.insertAndReturnId(entityAlbumCover);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final EntityAlbumCoverPreview entityAlbumCoverPreview) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEntityAlbumCoverPreview.insertAndReturnId(entityAlbumCoverPreview);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
