/*
 * Implements the Room database for photo, album, sharing, family and upload data. It declares
 * twenty tables with their keys, indices and cascading foreign keys, checks an opened file's
 * schema against that declaration, and hands out twelve lazily built DAO objects, each constructed
 * with this database. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create,
 * drop, validate and open the schema at version 58. The same table list is repeated in
 * createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and onValidateSchema,
 * so adding or renaming a table means editing all five in step. clearAllTables must run off the
 * main thread.
 */
package com.evsatro.sdk.photos.impl.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evsatro.sdk.photos.features.extension.cleaner.dao.CleanerExtDao;
import com.evsatro.sdk.photos.features.extension.cleaner.dao.CleanerExtDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.AlbumContentDao;
import com.evsatro.sdk.photos.impl.database.dao.AlbumContentDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.AlbumCoverDao;
import com.evsatro.sdk.photos.impl.database.dao.AlbumCoverDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.AlbumsDao;
import com.evsatro.sdk.photos.impl.database.dao.AlbumsDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.BucketDao;
import com.evsatro.sdk.photos.impl.database.dao.BucketDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.CollaboratorDao;
import com.evsatro.sdk.photos.impl.database.dao.CollaboratorDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.FamilyDao;
import com.evsatro.sdk.photos.impl.database.dao.FamilyDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.SearchResultDao;
import com.evsatro.sdk.photos.impl.database.dao.SearchResultDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.SharedLinkDao;
import com.evsatro.sdk.photos.impl.database.dao.SharedLinkDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.TimelineDao;
import com.evsatro.sdk.photos.impl.database.dao.TimelineDao_Impl;
import com.evsatro.sdk.photos.impl.database.dao.UploadDao;
import com.evsatro.sdk.photos.impl.database.dao.UploadDao_Impl;
import com.evsatro.sdk.photos.impl.database.migration.m_34_35.MgrDao_34_35;
import com.evsatro.sdk.photos.impl.database.migration.m_34_35.MgrDao_34_35_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RoomDatabase for the abstract PhotoDatabase. Each abstract DAO getter is answered with
 * one cached *_Impl instance, and the framework hooks (open helper, invalidation tracker,
 * converter map, migration lists and table clearing) are filled in against the fixed schema below.
 * RoomDatabase calls createOpenHelper and createInvalidationTracker while it initialises, before
 * any DAO runs a query.
 */
public final class PhotoDatabase_Impl extends PhotoDatabase {
    /**
     * Cached DAO instances, one per getter below. Each starts null and is assigned at most once
     * inside synchronized(this); volatile makes the fully built object visible to threads that
     * read it on the unsynchronized fast path without taking the lock.
     */
    private volatile AlbumContentDao _albumContentDao;

    private volatile AlbumCoverDao _albumCoverDao;

    private volatile AlbumsDao _albumsDao;

    private volatile BucketDao _bucketDao;

    private volatile CleanerExtDao _cleanerExtDao;

    private volatile CollaboratorDao _collaboratorDao;

    private volatile FamilyDao _familyDao;

    /**
     * Backs mgrDao_34_35(); the field name drops the underscores of the method name but follows
     * the same lazy rule as the other DAO fields.
     */
    private volatile MgrDao_34_35 _mgrDao3435;

    private volatile SearchResultDao _searchResultDao;

    private volatile SharedLinkDao _sharedLinkDao;

    private volatile TimelineDao _timelineDao;

    private volatile UploadDao _uploadDao;

    /**
     * Returns the one AlbumContentDao_Impl for this database, built on first use with
     * double-checked locking. A non-null volatile read returns at once; otherwise the lock is
     * taken and the field is checked again, so two threads racing on the first call still end up
     * with a single instance.
     */
    @Override
    public AlbumContentDao albumContentDao() {
        if (_albumContentDao != null) {
            return _albumContentDao;
        } else {
            synchronized(this) {
                // Second check under the lock: a thread that waited while another thread built the
                // DAO finds the field non-null here and reuses that object instead of replacing
                // it.
                if(_albumContentDao == null) {
                    _albumContentDao = new AlbumContentDao_Impl(this);
                }
                // The return reads the field while still holding the lock, so every caller
                // receives the instance that won any race.
                return _albumContentDao;
            }
        }
    }

    /**
     * Lazily creates and caches AlbumCoverDao_Impl with the same check, lock and re-check sequence
     * as albumContentDao; later calls return the cached object without locking.
     */
    @Override
    public AlbumCoverDao albumCoverDao() {
        if (_albumCoverDao != null) {
            return _albumCoverDao;
        } else {
            synchronized(this) {
                if(_albumCoverDao == null) {
                    _albumCoverDao = new AlbumCoverDao_Impl(this);
                }
                return _albumCoverDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for AlbumsDao: the first caller through the lock builds
     * AlbumsDao_Impl with this database, and every later call takes the volatile fast path.
     */
    @Override
    public AlbumsDao albumsDao() {
        if (_albumsDao != null) {
            return _albumsDao;
        } else {
            synchronized(this) {
                if(_albumsDao == null) {
                    _albumsDao = new AlbumsDao_Impl(this);
                }
                return _albumsDao;
            }
        }
    }

    /**
     * BucketDao getter; the volatile field plus the re-check inside synchronized(this) means
     * concurrent first calls still yield one shared BucketDao_Impl.
     */
    @Override
    public BucketDao bucketDao() {
        if (_bucketDao != null) {
            return _bucketDao;
        } else {
            synchronized(this) {
                if(_bucketDao == null) {
                    _bucketDao = new BucketDao_Impl(this);
                }
                return _bucketDao;
            }
        }
    }

    /**
     * CleanerExtDao getter, built lazily like the others although its interface comes from a
     * different package; its converters are also registered in getRequiredTypeConverters.
     */
    @Override
    public CleanerExtDao cleanerExtDao() {
        if (_cleanerExtDao != null) {
            return _cleanerExtDao;
        } else {
            synchronized(this) {
                if(_cleanerExtDao == null) {
                    _cleanerExtDao = new CleanerExtDao_Impl(this);
                }
                return _cleanerExtDao;
            }
        }
    }

    /**
     * Empties every entity table in one transaction and then compacts the file. Because foreign
     * key checks are deferred, the order of the deletes does not matter; the checkpoint and VACUUM
     * after the transaction give the freed pages back. room_master_table is not deleted, so the
     * stored identity hash survives and the next open does not see a changed schema.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since twenty deletes followed by VACUUM can block for a long time on a large library.
        super.assertNotMainThread();
        // Obtaining the writable database opens the file if it is not open yet; this same
        // connection is later used for the checkpoint and VACUUM outside the transaction.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Started inside try so that endTransaction in finally always runs; if any DELETE
            // throws, setTransactionSuccessful is skipped and the whole clear is rolled back,
            // leaving every table as it was.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // DELETE without WHERE removes every row. With foreign keys enabled in onOpen, ON
            // DELETE CASCADE actions still fire immediately, so child rows pointing at
            // photo_master are removed here and the later DELETEs on those tables find less left
            // to do.
            _db.execSQL("DELETE FROM `photo_master`");
            _db.execSQL("DELETE FROM `photo_attr`");
            _db.execSQL("DELETE FROM `photo_extensions`");
            _db.execSQL("DELETE FROM `photo_faces`");
            _db.execSQL("DELETE FROM `face_to_photo`");
            _db.execSQL("DELETE FROM `albums`");
            _db.execSQL("DELETE FROM `album_covers`");
            _db.execSQL("DELETE FROM `album_cover_previews`");
            _db.execSQL("DELETE FROM `shared_links`");
            _db.execSQL("DELETE FROM `collaborators`");
            _db.execSQL("DELETE FROM `photo_search_result`");
            _db.execSQL("DELETE FROM `search_result_albums`");
            _db.execSQL("DELETE FROM `local_file`");
            _db.execSQL("DELETE FROM `photo_upload`");
            _db.execSQL("DELETE FROM `bucket`");
            // Rows linking photos to albums are already gone through cascades from photo_master
            // and albums; the explicit DELETE covers any that remain.
            _db.execSQL("DELETE FROM `photo_to_album_references`");
            _db.execSQL("DELETE FROM `families`");
            _db.execSQL("DELETE FROM `family_members`");
            _db.execSQL("DELETE FROM `photo_filter`");
            // mgr_34_35_deleted_photo is emptied together with the entity tables, so none of its
            // rows survive a clear.
            _db.execSQL("DELETE FROM `mgr_34_35_deleted_photo`");
            // Marks the transaction for commit; reached only when all twenty deletes succeeded.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back; going through RoomDatabase rather than the raw connection
            // also lets the invalidation tracker refresh, so observers of the cleared tables are
            // notified.
            super.endTransaction();
            // Runs a full WAL checkpoint so deleted pages move from the write-ahead log into the
            // main file before VACUUM; the result cursor is closed at once because only the side
            // effect matters. Being in finally, this also runs after a rollback.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside an open transaction, so it is skipped when the caller had opened
            // an outer transaction that is still active after endTransaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file without the freed pages, shrinking it on disk after the mass
                // delete.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CollaboratorDao collaboratorDao() {
        if (_collaboratorDao != null) {
            return _collaboratorDao;
        } else {
            synchronized(this) {
                if(_collaboratorDao == null) {
                    _collaboratorDao = new CollaboratorDao_Impl(this);
                }
                return _collaboratorDao;
            }
        }
    }

    /**
     * Tells the invalidation tracker which tables to watch, so observable queries re-run when one
     * of them changes. The list names all twenty tables; a table left out here would never trigger
     * a refresh for queries that read it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty map: the schema has no FTS virtual tables, so there are no shadow tables to map
        // onto content tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty map: no database views are declared, so no view needs resolving into the tables it
        // reads.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names follow the same order as createAllTables, clearAllTables and dropAllTables,
        // which keeps the five lists easy to compare when one changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo_master","photo_attr","photo_extensions","photo_faces","face_to_photo","albums","album_covers","album_cover_previews","shared_links","collaborators","photo_search_result","search_result_albums","local_file","photo_upload","bucket","photo_to_album_references","families","family_members","photo_filter","mgr_34_35_deleted_photo");
    }

    /**
     * Builds the SQLite open helper that owns the database file. The anonymous Delegate carries
     * all schema knowledge, RoomOpenHelper wraps it to handle creation, upgrades, downgrades and
     * hash checks, and the factory from the builder configuration produces the helper that is
     * returned.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(58) declares schema version 58: a file at an older version runs the configured
        // migrations up to 58, and when no path exists and destructive fallback is allowed,
        // dropAllTables then createAllTables run instead. The two strings after the delegate are
        // the identity hash, equal to the one written into room_master_table, and a legacy hash
        // that RoomOpenHelper also accepts.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(58) {
            // Creates the full version-58 schema on an empty file and after a destructive rebuild;
            // IF NOT EXISTS makes each statement a no-op for objects already present. Every
            // column, key and index here must also appear in onValidateSchema, or the next open
            // fails validation.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // photo_master is the central media table and photo_autoid is the key that
                // face_to_photo, photo_upload and photo_to_album_references point at.
                // AUTOINCREMENT stops SQLite from handing a deleted id to a later row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_master` (`photo_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_p` INTEGER NOT NULL, `backend_id` TEXT, `user_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `created_orig_at` INTEGER NOT NULL, `description` TEXT, `self_url` TEXT, `preview_url` TEXT, `small_url` TEXT, `middle_url` TEXT, `album_thumb_url` TEXT, `content_url` TEXT, `extensions_url` TEXT, `extensions_url_template` TEXT, `client_created_at` INTEGER, `client_modified_at` INTEGER, `backend_is_exist` INTEGER NOT NULL, `backend_trash_is_exist` INTEGER NOT NULL, `upload_status` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `is_my_own_photo` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL)");
                // Three non-unique indices on backend_id, attr_id_p and created_orig_at; several
                // rows may share a backend_id or attr_id_p value.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_master_backend_id` ON `photo_master` (`backend_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_master_attr_id_p` ON `photo_master` (`attr_id_p`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_master_created_orig_at` ON `photo_master` (`created_orig_at`)");
                // No foreign key ties photo_master.attr_id_p or local_file.attr_id_f to
                // attr_autoid, so SQLite neither enforces nor cascades those links.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_attr` (`attr_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_id` INTEGER NOT NULL, `file_path` TEXT, `file_local_id` INTEGER, `media_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `size` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `motion_photo_full_checksum` TEXT, `motion_video_length` INTEGER NOT NULL, `is_bucket_enabled_a` INTEGER NOT NULL)");
                // Non-unique index on checksum, so rows with equal checksums are allowed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_attr_checksum` ON `photo_attr` (`checksum`)");
                // photo_extensions refers to a photo by photo_backend_id text with no foreign key,
                // so deleting a photo_master row leaves its extension rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_extensions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_backend_id` TEXT NOT NULL, `type` TEXT NOT NULL, `content_url` TEXT)");
                // Text id declared as a table-level primary key; a face row can be linked to many
                // photos through face_to_photo.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_faces` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `vector` TEXT, `link_self` TEXT NOT NULL, `link_find_faces` TEXT NOT NULL, `is_exists` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Join table with composite key (id_photo, id_face), so each photo and face pair
                // appears at most once. Both foreign keys cascade on delete: removing photo 7
                // drops every row with id_photo 7, and removing a face drops every row with its
                // id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `face_to_photo` (`id_photo` INTEGER NOT NULL, `id_face` TEXT NOT NULL, `is_exists` INTEGER NOT NULL, PRIMARY KEY(`id_photo`, `id_face`), FOREIGN KEY(`id_photo`) REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_face`) REFERENCES `photo_faces`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // albums is keyed by text id and is the parent of album_covers, shared_links,
                // collaborators, search_result_albums and photo_to_album_references, all of which
                // cascade when an album row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `smart_algorithm` TEXT, `description` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `viewed_at` TEXT, `item_count` INTEGER NOT NULL, `item_first_created` INTEGER NOT NULL, `item_last_created` INTEGER NOT NULL, `shared_hash` TEXT NOT NULL, `shared_album_can_be_edited` INTEGER NOT NULL, `link_self` TEXT, `link_items` TEXT, `link_operations` TEXT, `link_share` TEXT, `link_set_shared` TEXT, `is_shared_with_me` INTEGER NOT NULL, `is_exists` INTEGER NOT NULL, `is_from_fetch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each cover belongs to one album through id_album; the index on id_album lets the
                // cascade from albums and lookups by album find covers without a full scan.
                db.execSQL("CREATE TABLE IF NOT EXISTS `album_covers` (`id` TEXT NOT NULL, `id_album` TEXT NOT NULL, `coordinates_array` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_album_covers_id_album` ON `album_covers` (`id_album`)");
                // Previews hang under covers, so deleting an album cascades in two steps: albums
                // to album_covers, then album_covers to album_cover_previews.
                db.execSQL("CREATE TABLE IF NOT EXISTS `album_cover_previews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_album_cover` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `content_url` TEXT NOT NULL, FOREIGN KEY(`id_album_cover`) REFERENCES `album_covers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_album_cover_previews_id_album_cover` ON `album_cover_previews` (`id_album_cover`)");
                // Unique over (id_album_cover, size, type): a cover holds at most one preview per
                // size and type pair, and inserting the same triple twice fails with a constraint
                // error.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_album_cover_previews_id_album_cover_size_type` ON `album_cover_previews` (`id_album_cover`, `size`, `type`)");
                // id_album is both primary key and cascading foreign key, so an album has at most
                // one shared_links row and loses it when deleted; the unique index that follows
                // enforces the same rule.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shared_links` (`id_album` TEXT NOT NULL, `id_backend` TEXT, `access_type` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `expires_at` TEXT, `permission` TEXT NOT NULL, `collaborators_count` INTEGER, `link_self` TEXT NOT NULL, `link_public` TEXT, PRIMARY KEY(`id_album`), FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shared_links_id_album` ON `shared_links` (`id_album`)");
                // Several collaborators may share an id_album; the index on that column serves
                // lookups by album and the cascade from albums.
                db.execSQL("CREATE TABLE IF NOT EXISTS `collaborators` (`id` TEXT NOT NULL, `id_album` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `first_opened_at` TEXT, `phone_or_email` TEXT NOT NULL, `permission` TEXT NOT NULL, `link_self` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_collaborators_id_album` ON `collaborators` (`id_album`)");
                // photo_search_result is keyed by backend_id text with no link to photo_master, so
                // deleting local photos does not remove search rows; created_orig_at has a
                // non-unique index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_search_result` (`backend_id` TEXT NOT NULL, `created_orig_at` INTEGER NOT NULL, `is_cover` INTEGER NOT NULL, PRIMARY KEY(`backend_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_search_result_created_orig_at` ON `photo_search_result` (`created_orig_at`)");
                // Single-column table whose key is also a cascading foreign key to albums: it
                // holds a set of album ids, each at most once, and an entry disappears when its
                // album is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_result_albums` (`id_album` TEXT NOT NULL, PRIMARY KEY(`id_album`), FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // local_file has no foreign keys; attr_id_f, local_id and is_bucket_enabled_f are
                // indexed but not unique, and bucket_id_f is not declared as a reference to
                // bucket.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_file` (`file_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_f` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `bucket_id_f` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `is_bucket_enabled_f` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_attr_id_f` ON `local_file` (`attr_id_f`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_local_id` ON `local_file` (`local_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_is_bucket_enabled_f` ON `local_file` (`is_bucket_enabled_f`)");
                // id_media is both the key and a cascading foreign key to photo_master, so a photo
                // has at most one upload row and loses it when deleted. Four single-column indices
                // follow, on state, retry_count, retry_next_at and uploader_type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_upload` (`id_media` INTEGER NOT NULL, `uploader_type` TEXT NOT NULL, `state` TEXT NOT NULL, `seed` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `retry_next_at` INTEGER NOT NULL, PRIMARY KEY(`id_media`), FOREIGN KEY(`id_media`) REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_state` ON `photo_upload` (`state`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_retry_count` ON `photo_upload` (`retry_count`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_retry_next_at` ON `photo_upload` (`retry_next_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_uploader_type` ON `photo_upload` (`uploader_type`)");
                // bucket is keyed by bucket_id text and has no indices; nothing in the schema
                // cascades from it to local_file.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bucket` (`bucket_id` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))");
                // Photo-to-album join with composite key (id_photo, id_album) and cascading
                // foreign keys on both columns, so a link row is removed when either its photo or
                // its album is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_to_album_references` (`id_photo` INTEGER NOT NULL, `id_album` TEXT NOT NULL, `is_exists` INTEGER NOT NULL, PRIMARY KEY(`id_photo`, `id_album`), FOREIGN KEY(`id_photo`) REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite key is (id, id_owner), yet the two unique indices that follow also
                // make id unique alone and id_owner unique alone, so at most one family row can
                // exist per owner value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `families` (`id` TEXT NOT NULL, `id_owner` INTEGER NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `invite_hash` TEXT NOT NULL, `invite_expires_at` INTEGER NOT NULL, `shared_user_id` INTEGER NOT NULL, `is_opened` INTEGER NOT NULL, `link_self` TEXT NOT NULL, `link_family_photos` TEXT NOT NULL, `link_open_family` TEXT, `link_members` TEXT NOT NULL, `link_member` TEXT, `link_invites` TEXT, PRIMARY KEY(`id`, `id_owner`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_families_id` ON `families` (`id`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_families_id_owner` ON `families` (`id_owner`)");
                // family_members.id_family references families(id); SQLite accepts that parent key
                // because index_families_id makes id unique on its own. Members cascade away with
                // their family.
                db.execSQL("CREATE TABLE IF NOT EXISTS `family_members` (`id` TEXT NOT NULL, `id_family` TEXT NOT NULL, `id_user` INTEGER NOT NULL, `name` TEXT NOT NULL, `member_role` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `phone_or_email` TEXT NOT NULL, `link_self` TEXT NOT NULL, `link_role` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_family`) REFERENCES `families`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Apart from the autoincrement key, all three columns are nullable, so a row may
                // leave any of them NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_filter` (`filter_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_uploaded` INTEGER, `media_type` TEXT, `is_favorites` INTEGER)");
                // Keyed by local_path; the composite index on (local_path, file_name, file_size)
                // starts with that same key column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mgr_34_35_deleted_photo` (`local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `backend_id` TEXT NOT NULL, PRIMARY KEY(`local_path`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_mgr_34_35_deleted_photo_local_path_file_name_file_size` ON `mgr_34_35_deleted_photo` (`local_path`, `file_name`, `file_size`)");
                // Room's bookkeeping table; it is not listed in clearAllTables or dropAllTables,
                // so the stored hash persists across clears and destructive rebuilds.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed row id keeps a single row even when
                // createAllTables runs again. RoomOpenHelper compares this value with the identity
                // hash passed to its constructor whenever the file opens; the two must be equal,
                // or Room refuses to open the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2338495c021c16929f514dd9566c053e')");
            }

            // Drops every entity table for a destructive migration, after which RoomOpenHelper
            // recreates them through createAllTables. Registered callbacks are told through
            // onDestructiveMigration once all drops have run, on the same connection.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `photo_master`");
                db.execSQL("DROP TABLE IF EXISTS `photo_attr`");
                db.execSQL("DROP TABLE IF EXISTS `photo_extensions`");
                db.execSQL("DROP TABLE IF EXISTS `photo_faces`");
                db.execSQL("DROP TABLE IF EXISTS `face_to_photo`");
                db.execSQL("DROP TABLE IF EXISTS `albums`");
                db.execSQL("DROP TABLE IF EXISTS `album_covers`");
                db.execSQL("DROP TABLE IF EXISTS `album_cover_previews`");
                db.execSQL("DROP TABLE IF EXISTS `shared_links`");
                db.execSQL("DROP TABLE IF EXISTS `collaborators`");
                db.execSQL("DROP TABLE IF EXISTS `photo_search_result`");
                db.execSQL("DROP TABLE IF EXISTS `search_result_albums`");
                db.execSQL("DROP TABLE IF EXISTS `local_file`");
                db.execSQL("DROP TABLE IF EXISTS `photo_upload`");
                db.execSQL("DROP TABLE IF EXISTS `bucket`");
                db.execSQL("DROP TABLE IF EXISTS `photo_to_album_references`");
                db.execSQL("DROP TABLE IF EXISTS `families`");
                db.execSQL("DROP TABLE IF EXISTS `family_members`");
                db.execSQL("DROP TABLE IF EXISTS `photo_filter`");
                db.execSQL("DROP TABLE IF EXISTS `mgr_34_35_deleted_photo`");
                // mCallbacks is the builder's callback list and is null when no callback was
                // added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each callback receives the raw database after the tables are gone and
                        // before they are recreated, in registration order.
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs once on a newly created file, after createAllTables, and only forwards to each
            // registered callback's onCreate in registration order.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs every time the file is opened, after any creation or migration. The order
            // matters: the connection is stored first, foreign keys are switched on, the
            // invalidation tracker is set up, and only then do user callbacks run, so they see a
            // fully prepared database.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the connection on RoomDatabase, which uses it to report whether the
                // database is open.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Installs the tracker's temporary table and triggers on this connection, so
                // writes to the tables named in createInvalidationTracker get recorded for
                // observers.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onOpen(db);
                    }
                }
            }

            // Before migrations run, removes any FTS sync triggers left in the file so that table
            // changes made by migrations do not run into them; the current schema itself declares
            // no FTS tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing runs after migrations; RoomOpenHelper then validates the result with
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the live schema with the expected one table by table and returns at the
            // first mismatch, naming the table and its entity class with both descriptions.
            // RoomOpenHelper runs it after creation and after migrations and stops the open on a
            // false result, so any change to createAllTables must be mirrored here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                // Expected columns of photo_master. Column arguments are name, SQL type, not-null
                // flag, one-based primary key position (0 when outside the key), default value
                // (none) and origin. For example photo_autoid is INTEGER, not null, key position
                // 1; backend_id is TEXT, nullable, outside the key. The capacity 25 matches the
                // column count.
                final HashMap<String, Column> _columnsPhotoMaster = new HashMap<String, Column>(25);
                _columnsPhotoMaster.put("photo_autoid", new Column("photo_autoid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("attr_id_p", new Column("attr_id_p", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("backend_id", new Column("backend_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("user_id", new Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("created_at", new Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("created_orig_at", new Column("created_orig_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("description", new Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("self_url", new Column("self_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("preview_url", new Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("small_url", new Column("small_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("middle_url", new Column("middle_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("album_thumb_url", new Column("album_thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("content_url", new Column("content_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("extensions_url", new Column("extensions_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("extensions_url_template", new Column("extensions_url_template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("client_created_at", new Column("client_created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("client_modified_at", new Column("client_modified_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("backend_is_exist", new Column("backend_is_exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("backend_trash_is_exist", new Column("backend_trash_is_exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("upload_status", new Column("upload_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("is_deleted", new Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("is_my_own_photo", new Column("is_my_own_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoMaster.put("is_favorite", new Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // photo_master declares no foreign keys, so an empty set is expected; a foreign
                // key added to the file by a migration would make the comparison fail.
                final HashSet<ForeignKey> _foreignKeysPhotoMaster = new HashSet<ForeignKey>(0);
                // Index arguments are name, unique flag, column list and sort orders; all three
                // expected here are non-unique single-column ascending indices.
                final HashSet<Index> _indicesPhotoMaster = new HashSet<Index>(3);
                _indicesPhotoMaster.add(new Index("index_photo_master_backend_id", false, Arrays.asList("backend_id"), Arrays.asList("ASC")));
                _indicesPhotoMaster.add(new Index("index_photo_master_attr_id_p", false, Arrays.asList("attr_id_p"), Arrays.asList("ASC")));
                _indicesPhotoMaster.add(new Index("index_photo_master_created_orig_at", false, Arrays.asList("created_orig_at"), Arrays.asList("ASC")));
                // Bundles the expectation in the same shape that TableInfo.read produces, so
                // equals can compare the two directly.
                final TableInfo _infoPhotoMaster = new TableInfo("photo_master", _columnsPhotoMaster, _foreignKeysPhotoMaster, _indicesPhotoMaster);
                final TableInfo _existingPhotoMaster = TableInfo.read(db, "photo_master");
                // TableInfo.equals compares name, columns and foreign keys, and compares indices
                // only when both sides carry them; column types are matched by SQLite affinity
                // rather than exact spelling.
                if (!_infoPhotoMaster.equals(_existingPhotoMaster)) {
                    // The message names the table together with its entity class and prints the
                    // expected and found descriptions, which is the text a developer sees when
                    // validation stops the open.
                    return new RoomOpenHelper.ValidationResult(false, "photo_master(com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity).\n"
                            + " Expected:\n" + _infoPhotoMaster + "\n"
                            + " Found:\n" + _existingPhotoMaster);
                }
                // photo_attr expects fifteen columns with attr_autoid as the only key column;
                // longitude and latitude are REAL and not null, while file_path, file_local_id and
                // motion_photo_full_checksum may be NULL.
                final HashMap<String, Column> _columnsPhotoAttr = new HashMap<String, Column>(15);
                _columnsPhotoAttr.put("attr_autoid", new Column("attr_autoid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("file_id", new Column("file_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("file_path", new Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("file_local_id", new Column("file_local_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("media_type", new Column("media_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("mime_type", new Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("width", new Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("height", new Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("longitude", new Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("latitude", new Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("size", new Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("checksum", new Column("checksum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("motion_photo_full_checksum", new Column("motion_photo_full_checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("motion_video_length", new Column("motion_video_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoAttr.put("is_bucket_enabled_a", new Column("is_bucket_enabled_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoAttr = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesPhotoAttr = new HashSet<Index>(1);
                _indicesPhotoAttr.add(new Index("index_photo_attr_checksum", false, Arrays.asList("checksum"), Arrays.asList("ASC")));
                final TableInfo _infoPhotoAttr = new TableInfo("photo_attr", _columnsPhotoAttr, _foreignKeysPhotoAttr, _indicesPhotoAttr);
                final TableInfo _existingPhotoAttr = TableInfo.read(db, "photo_attr");
                if (!_infoPhotoAttr.equals(_existingPhotoAttr)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_attr(com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity).\n"
                            + " Expected:\n" + _infoPhotoAttr + "\n"
                            + " Found:\n" + _existingPhotoAttr);
                }
                // photo_extensions expects an integer id key and no foreign keys or indices,
                // matching its CREATE statement.
                final HashMap<String, Column> _columnsPhotoExtensions = new HashMap<String, Column>(4);
                _columnsPhotoExtensions.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoExtensions.put("photo_backend_id", new Column("photo_backend_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoExtensions.put("type", new Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoExtensions.put("content_url", new Column("content_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoExtensions = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesPhotoExtensions = new HashSet<Index>(0);
                final TableInfo _infoPhotoExtensions = new TableInfo("photo_extensions", _columnsPhotoExtensions, _foreignKeysPhotoExtensions, _indicesPhotoExtensions);
                final TableInfo _existingPhotoExtensions = TableInfo.read(db, "photo_extensions");
                if (!_infoPhotoExtensions.equals(_existingPhotoExtensions)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_extensions(com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity).\n"
                            + " Expected:\n" + _infoPhotoExtensions + "\n"
                            + " Found:\n" + _existingPhotoExtensions);
                }
                // photo_faces: the text id holds key position 1 and vector is the only nullable
                // column.
                final HashMap<String, Column> _columnsPhotoFaces = new HashMap<String, Column>(7);
                _columnsPhotoFaces.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("description", new Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("coordinates", new Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("vector", new Column("vector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("link_self", new Column("link_self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("link_find_faces", new Column("link_find_faces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFaces.put("is_exists", new Column("is_exists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoFaces = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesPhotoFaces = new HashSet<Index>(0);
                final TableInfo _infoPhotoFaces = new TableInfo("photo_faces", _columnsPhotoFaces, _foreignKeysPhotoFaces, _indicesPhotoFaces);
                final TableInfo _existingPhotoFaces = TableInfo.read(db, "photo_faces");
                if (!_infoPhotoFaces.equals(_existingPhotoFaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_faces(com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity).\n"
                            + " Expected:\n" + _infoPhotoFaces + "\n"
                            + " Found:\n" + _existingPhotoFaces);
                }
                // face_to_photo expects a two-column key, id_photo at position 1 and id_face at
                // position 2, matching PRIMARY KEY(`id_photo`, `id_face`); swapping the positions
                // would no longer match the stored table.
                final HashMap<String, Column> _columnsFaceToPhoto = new HashMap<String, Column>(3);
                _columnsFaceToPhoto.put("id_photo", new Column("id_photo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFaceToPhoto.put("id_face", new Column("id_face", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFaceToPhoto.put("is_exists", new Column("is_exists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
                // columns and parent columns; both links here cascade on delete and take no action
                // on update.
                final HashSet<ForeignKey> _foreignKeysFaceToPhoto = new HashSet<ForeignKey>(2);
                _foreignKeysFaceToPhoto.add(new ForeignKey("photo_master", "CASCADE", "NO ACTION", Arrays.asList("id_photo"), Arrays.asList("photo_autoid")));
                _foreignKeysFaceToPhoto.add(new ForeignKey("photo_faces", "CASCADE", "NO ACTION", Arrays.asList("id_face"), Arrays.asList("id")));
                final HashSet<Index> _indicesFaceToPhoto = new HashSet<Index>(0);
                final TableInfo _infoFaceToPhoto = new TableInfo("face_to_photo", _columnsFaceToPhoto, _foreignKeysFaceToPhoto, _indicesFaceToPhoto);
                final TableInfo _existingFaceToPhoto = TableInfo.read(db, "face_to_photo");
                if (!_infoFaceToPhoto.equals(_existingFaceToPhoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "face_to_photo(com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto).\n"
                            + " Expected:\n" + _infoFaceToPhoto + "\n"
                            + " Found:\n" + _existingFaceToPhoto);
                }
                // albums expects twenty columns with the text id as sole key; viewed_at is TEXT
                // while created_at and updated_at are INTEGER, and each column's type is checked.
                final HashMap<String, Column> _columnsAlbums = new HashMap<String, Column>(20);
                _columnsAlbums.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("type", new Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("smart_algorithm", new Column("smart_algorithm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("description", new Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("created_at", new Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("updated_at", new Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("viewed_at", new Column("viewed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("item_count", new Column("item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("item_first_created", new Column("item_first_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("item_last_created", new Column("item_last_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("shared_hash", new Column("shared_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("shared_album_can_be_edited", new Column("shared_album_can_be_edited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("link_self", new Column("link_self", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("link_items", new Column("link_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("link_operations", new Column("link_operations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("link_share", new Column("link_share", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("link_set_shared", new Column("link_set_shared", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("is_shared_with_me", new Column("is_shared_with_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("is_exists", new Column("is_exists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbums.put("is_from_fetch", new Column("is_from_fetch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysAlbums = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesAlbums = new HashSet<Index>(0);
                final TableInfo _infoAlbums = new TableInfo("albums", _columnsAlbums, _foreignKeysAlbums, _indicesAlbums);
                final TableInfo _existingAlbums = TableInfo.read(db, "albums");
                if (!_infoAlbums.equals(_existingAlbums)) {
                    return new RoomOpenHelper.ValidationResult(false, "albums(com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum).\n"
                            + " Expected:\n" + _infoAlbums + "\n"
                            + " Found:\n" + _existingAlbums);
                }
                final HashMap<String, Column> _columnsAlbumCovers = new HashMap<String, Column>(3);
                _columnsAlbumCovers.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCovers.put("id_album", new Column("id_album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCovers.put("coordinates_array", new Column("coordinates_array", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // album_covers expects exactly one foreign key, to albums(id), plus the non-unique
                // id_album index from createAllTables.
                final HashSet<ForeignKey> _foreignKeysAlbumCovers = new HashSet<ForeignKey>(1);
                _foreignKeysAlbumCovers.add(new ForeignKey("albums", "CASCADE", "NO ACTION", Arrays.asList("id_album"), Arrays.asList("id")));
                final HashSet<Index> _indicesAlbumCovers = new HashSet<Index>(1);
                _indicesAlbumCovers.add(new Index("index_album_covers_id_album", false, Arrays.asList("id_album"), Arrays.asList("ASC")));
                final TableInfo _infoAlbumCovers = new TableInfo("album_covers", _columnsAlbumCovers, _foreignKeysAlbumCovers, _indicesAlbumCovers);
                final TableInfo _existingAlbumCovers = TableInfo.read(db, "album_covers");
                if (!_infoAlbumCovers.equals(_existingAlbumCovers)) {
                    return new RoomOpenHelper.ValidationResult(false, "album_covers(com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover).\n"
                            + " Expected:\n" + _infoAlbumCovers + "\n"
                            + " Found:\n" + _existingAlbumCovers);
                }
                // album_cover_previews expects one foreign key to album_covers(id) and two
                // indices, both listed below.
                final HashMap<String, Column> _columnsAlbumCoverPreviews = new HashMap<String, Column>(5);
                _columnsAlbumCoverPreviews.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCoverPreviews.put("id_album_cover", new Column("id_album_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCoverPreviews.put("size", new Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCoverPreviews.put("type", new Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlbumCoverPreviews.put("content_url", new Column("content_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysAlbumCoverPreviews = new HashSet<ForeignKey>(1);
                _foreignKeysAlbumCoverPreviews.add(new ForeignKey("album_covers", "CASCADE", "NO ACTION", Arrays.asList("id_album_cover"), Arrays.asList("id")));
                final HashSet<Index> _indicesAlbumCoverPreviews = new HashSet<Index>(2);
                _indicesAlbumCoverPreviews.add(new Index("index_album_cover_previews_id_album_cover", false, Arrays.asList("id_album_cover"), Arrays.asList("ASC")));
                // The second argument true marks the index unique; its columns are id_album_cover,
                // size and type in that order, each ascending, as in the CREATE UNIQUE INDEX
                // statement.
                _indicesAlbumCoverPreviews.add(new Index("index_album_cover_previews_id_album_cover_size_type", true, Arrays.asList("id_album_cover", "size", "type"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoAlbumCoverPreviews = new TableInfo("album_cover_previews", _columnsAlbumCoverPreviews, _foreignKeysAlbumCoverPreviews, _indicesAlbumCoverPreviews);
                final TableInfo _existingAlbumCoverPreviews = TableInfo.read(db, "album_cover_previews");
                if (!_infoAlbumCoverPreviews.equals(_existingAlbumCoverPreviews)) {
                    return new RoomOpenHelper.ValidationResult(false, "album_cover_previews(com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview).\n"
                            + " Expected:\n" + _infoAlbumCoverPreviews + "\n"
                            + " Found:\n" + _existingAlbumCoverPreviews);
                }
                // shared_links: id_album holds key position 1; collaborators_count is the only
                // INTEGER column and may be NULL, while the timestamps are TEXT.
                final HashMap<String, Column> _columnsSharedLinks = new HashMap<String, Column>(10);
                _columnsSharedLinks.put("id_album", new Column("id_album", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("id_backend", new Column("id_backend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("access_type", new Column("access_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("created_at", new Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("expires_at", new Column("expires_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("permission", new Column("permission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("collaborators_count", new Column("collaborators_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("link_self", new Column("link_self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedLinks.put("link_public", new Column("link_public", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysSharedLinks = new HashSet<ForeignKey>(1);
                _foreignKeysSharedLinks.add(new ForeignKey("albums", "CASCADE", "NO ACTION", Arrays.asList("id_album"), Arrays.asList("id")));
                final HashSet<Index> _indicesSharedLinks = new HashSet<Index>(1);
                // Unique index on the key column, expected in addition to the primary key; a file
                // without it fails validation even though the key alone already keeps id_album
                // unique.
                _indicesSharedLinks.add(new Index("index_shared_links_id_album", true, Arrays.asList("id_album"), Arrays.asList("ASC")));
                final TableInfo _infoSharedLinks = new TableInfo("shared_links", _columnsSharedLinks, _foreignKeysSharedLinks, _indicesSharedLinks);
                final TableInfo _existingSharedLinks = TableInfo.read(db, "shared_links");
                if (!_infoSharedLinks.equals(_existingSharedLinks)) {
                    return new RoomOpenHelper.ValidationResult(false, "shared_links(com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink).\n"
                            + " Expected:\n" + _infoSharedLinks + "\n"
                            + " Found:\n" + _existingSharedLinks);
                }
                // collaborators: the text id is the key, first_opened_at is the only nullable
                // column, and its timestamps are TEXT rather than INTEGER.
                final HashMap<String, Column> _columnsCollaborators = new HashMap<String, Column>(9);
                _columnsCollaborators.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("id_album", new Column("id_album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("created_at", new Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("first_opened_at", new Column("first_opened_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("phone_or_email", new Column("phone_or_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("permission", new Column("permission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("link_self", new Column("link_self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollaborators.put("is_exist", new Column("is_exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysCollaborators = new HashSet<ForeignKey>(1);
                _foreignKeysCollaborators.add(new ForeignKey("albums", "CASCADE", "NO ACTION", Arrays.asList("id_album"), Arrays.asList("id")));
                final HashSet<Index> _indicesCollaborators = new HashSet<Index>(1);
                _indicesCollaborators.add(new Index("index_collaborators_id_album", false, Arrays.asList("id_album"), Arrays.asList("ASC")));
                final TableInfo _infoCollaborators = new TableInfo("collaborators", _columnsCollaborators, _foreignKeysCollaborators, _indicesCollaborators);
                final TableInfo _existingCollaborators = TableInfo.read(db, "collaborators");
                if (!_infoCollaborators.equals(_existingCollaborators)) {
                    return new RoomOpenHelper.ValidationResult(false, "collaborators(com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator).\n"
                            + " Expected:\n" + _infoCollaborators + "\n"
                            + " Found:\n" + _existingCollaborators);
                }
                // photo_search_result expects a backend_id text key, a non-unique index on
                // created_orig_at and no foreign keys.
                final HashMap<String, Column> _columnsPhotoSearchResult = new HashMap<String, Column>(3);
                _columnsPhotoSearchResult.put("backend_id", new Column("backend_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoSearchResult.put("created_orig_at", new Column("created_orig_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoSearchResult.put("is_cover", new Column("is_cover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoSearchResult = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesPhotoSearchResult = new HashSet<Index>(1);
                _indicesPhotoSearchResult.add(new Index("index_photo_search_result_created_orig_at", false, Arrays.asList("created_orig_at"), Arrays.asList("ASC")));
                final TableInfo _infoPhotoSearchResult = new TableInfo("photo_search_result", _columnsPhotoSearchResult, _foreignKeysPhotoSearchResult, _indicesPhotoSearchResult);
                final TableInfo _existingPhotoSearchResult = TableInfo.read(db, "photo_search_result");
                if (!_infoPhotoSearchResult.equals(_existingPhotoSearchResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_search_result(com.evsatro.sdk.photos.impl.database.entities.search.EntityPhotoSearchResult).\n"
                            + " Expected:\n" + _infoPhotoSearchResult + "\n"
                            + " Found:\n" + _existingPhotoSearchResult);
                }
                // search_result_albums has one column that is both key position 1 and the child
                // column of the cascading foreign key to albums.
                final HashMap<String, Column> _columnsSearchResultAlbums = new HashMap<String, Column>(1);
                _columnsSearchResultAlbums.put("id_album", new Column("id_album", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysSearchResultAlbums = new HashSet<ForeignKey>(1);
                _foreignKeysSearchResultAlbums.add(new ForeignKey("albums", "CASCADE", "NO ACTION", Arrays.asList("id_album"), Arrays.asList("id")));
                final HashSet<Index> _indicesSearchResultAlbums = new HashSet<Index>(0);
                final TableInfo _infoSearchResultAlbums = new TableInfo("search_result_albums", _columnsSearchResultAlbums, _foreignKeysSearchResultAlbums, _indicesSearchResultAlbums);
                final TableInfo _existingSearchResultAlbums = TableInfo.read(db, "search_result_albums");
                if (!_infoSearchResultAlbums.equals(_existingSearchResultAlbums)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_result_albums(com.evsatro.sdk.photos.impl.database.entities.search.EntitySearchResultAlbums).\n"
                            + " Expected:\n" + _infoSearchResultAlbums + "\n"
                            + " Found:\n" + _existingSearchResultAlbums);
                }
                // local_file expects nine columns, all not null, three non-unique indices and no
                // foreign keys.
                final HashMap<String, Column> _columnsLocalFile = new HashMap<String, Column>(9);
                _columnsLocalFile.put("file_autoid", new Column("file_autoid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("attr_id_f", new Column("attr_id_f", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("local_id", new Column("local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("path", new Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("bucket_id_f", new Column("bucket_id_f", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("taken_at", new Column("taken_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("added_at", new Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("modified_at", new Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalFile.put("is_bucket_enabled_f", new Column("is_bucket_enabled_f", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysLocalFile = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesLocalFile = new HashSet<Index>(3);
                _indicesLocalFile.add(new Index("index_local_file_attr_id_f", false, Arrays.asList("attr_id_f"), Arrays.asList("ASC")));
                _indicesLocalFile.add(new Index("index_local_file_local_id", false, Arrays.asList("local_id"), Arrays.asList("ASC")));
                _indicesLocalFile.add(new Index("index_local_file_is_bucket_enabled_f", false, Arrays.asList("is_bucket_enabled_f"), Arrays.asList("ASC")));
                final TableInfo _infoLocalFile = new TableInfo("local_file", _columnsLocalFile, _foreignKeysLocalFile, _indicesLocalFile);
                final TableInfo _existingLocalFile = TableInfo.read(db, "local_file");
                if (!_infoLocalFile.equals(_existingLocalFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_file(com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity).\n"
                            + " Expected:\n" + _infoLocalFile + "\n"
                            + " Found:\n" + _existingLocalFile);
                }
                // photo_upload: id_media holds key position 1 and is also the child column of the
                // cascading foreign key to photo_master(photo_autoid).
                final HashMap<String, Column> _columnsPhotoUpload = new HashMap<String, Column>(6);
                _columnsPhotoUpload.put("id_media", new Column("id_media", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoUpload.put("uploader_type", new Column("uploader_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoUpload.put("state", new Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoUpload.put("seed", new Column("seed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoUpload.put("retry_count", new Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoUpload.put("retry_next_at", new Column("retry_next_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoUpload = new HashSet<ForeignKey>(1);
                _foreignKeysPhotoUpload.add(new ForeignKey("photo_master", "CASCADE", "NO ACTION", Arrays.asList("id_media"), Arrays.asList("photo_autoid")));
                // Four separate single-column indices are expected; one combined index in the file
                // would match none of them.
                final HashSet<Index> _indicesPhotoUpload = new HashSet<Index>(4);
                _indicesPhotoUpload.add(new Index("index_photo_upload_state", false, Arrays.asList("state"), Arrays.asList("ASC")));
                _indicesPhotoUpload.add(new Index("index_photo_upload_retry_count", false, Arrays.asList("retry_count"), Arrays.asList("ASC")));
                _indicesPhotoUpload.add(new Index("index_photo_upload_retry_next_at", false, Arrays.asList("retry_next_at"), Arrays.asList("ASC")));
                _indicesPhotoUpload.add(new Index("index_photo_upload_uploader_type", false, Arrays.asList("uploader_type"), Arrays.asList("ASC")));
                final TableInfo _infoPhotoUpload = new TableInfo("photo_upload", _columnsPhotoUpload, _foreignKeysPhotoUpload, _indicesPhotoUpload);
                final TableInfo _existingPhotoUpload = TableInfo.read(db, "photo_upload");
                if (!_infoPhotoUpload.equals(_existingPhotoUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_upload(com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload).\n"
                            + " Expected:\n" + _infoPhotoUpload + "\n"
                            + " Found:\n" + _existingPhotoUpload);
                }
                // bucket expects five columns with a text key, no foreign keys and no indices.
                final HashMap<String, Column> _columnsBucket = new HashMap<String, Column>(5);
                _columnsBucket.put("bucket_id", new Column("bucket_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("path", new Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("name", new Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("is_enabled", new Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("is_exist", new Column("is_exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysBucket = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesBucket = new HashSet<Index>(0);
                final TableInfo _infoBucket = new TableInfo("bucket", _columnsBucket, _foreignKeysBucket, _indicesBucket);
                final TableInfo _existingBucket = TableInfo.read(db, "bucket");
                if (!_infoBucket.equals(_existingBucket)) {
                    return new RoomOpenHelper.ValidationResult(false, "bucket(com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity).\n"
                            + " Expected:\n" + _infoBucket + "\n"
                            + " Found:\n" + _existingBucket);
                }
                // photo_to_album_references: id_photo holds key position 1 and id_album position
                // 2, each also the child column of its own cascading foreign key.
                final HashMap<String, Column> _columnsPhotoToAlbumReferences = new HashMap<String, Column>(3);
                _columnsPhotoToAlbumReferences.put("id_photo", new Column("id_photo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoToAlbumReferences.put("id_album", new Column("id_album", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoToAlbumReferences.put("is_exists", new Column("is_exists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoToAlbumReferences = new HashSet<ForeignKey>(2);
                _foreignKeysPhotoToAlbumReferences.add(new ForeignKey("photo_master", "CASCADE", "NO ACTION", Arrays.asList("id_photo"), Arrays.asList("photo_autoid")));
                _foreignKeysPhotoToAlbumReferences.add(new ForeignKey("albums", "CASCADE", "NO ACTION", Arrays.asList("id_album"), Arrays.asList("id")));
                final HashSet<Index> _indicesPhotoToAlbumReferences = new HashSet<Index>(0);
                final TableInfo _infoPhotoToAlbumReferences = new TableInfo("photo_to_album_references", _columnsPhotoToAlbumReferences, _foreignKeysPhotoToAlbumReferences, _indicesPhotoToAlbumReferences);
                final TableInfo _existingPhotoToAlbumReferences = TableInfo.read(db, "photo_to_album_references");
                if (!_infoPhotoToAlbumReferences.equals(_existingPhotoToAlbumReferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_to_album_references(com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference).\n"
                            + " Expected:\n" + _infoPhotoToAlbumReferences + "\n"
                            + " Found:\n" + _existingPhotoToAlbumReferences);
                }
                // families: the composite key gives id position 1 and id_owner position 2, and two
                // unique single-column indices are expected on top of it.
                final HashMap<String, Column> _columnsFamilies = new HashMap<String, Column>(15);
                _columnsFamilies.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("id_owner", new Column("id_owner", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("name", new Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("created_at", new Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("updated_at", new Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("invite_hash", new Column("invite_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("invite_expires_at", new Column("invite_expires_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("shared_user_id", new Column("shared_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("is_opened", new Column("is_opened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_self", new Column("link_self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_family_photos", new Column("link_family_photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_open_family", new Column("link_open_family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_members", new Column("link_members", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_member", new Column("link_member", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilies.put("link_invites", new Column("link_invites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysFamilies = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesFamilies = new HashSet<Index>(2);
                _indicesFamilies.add(new Index("index_families_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                _indicesFamilies.add(new Index("index_families_id_owner", true, Arrays.asList("id_owner"), Arrays.asList("ASC")));
                final TableInfo _infoFamilies = new TableInfo("families", _columnsFamilies, _foreignKeysFamilies, _indicesFamilies);
                final TableInfo _existingFamilies = TableInfo.read(db, "families");
                if (!_infoFamilies.equals(_existingFamilies)) {
                    return new RoomOpenHelper.ValidationResult(false, "families(com.evsatro.sdk.photos.impl.database.entities.family.EntityFamily).\n"
                            + " Expected:\n" + _infoFamilies + "\n"
                            + " Found:\n" + _existingFamilies);
                }
                // family_members expects a text id key, one cascading foreign key to families(id)
                // and no indices.
                final HashMap<String, Column> _columnsFamilyMembers = new HashMap<String, Column>(10);
                _columnsFamilyMembers.put("id", new Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("id_family", new Column("id_family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("id_user", new Column("id_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("name", new Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("member_role", new Column("member_role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("created_at", new Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("phone_or_email", new Column("phone_or_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("link_self", new Column("link_self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMembers.put("link_role", new Column("link_role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysFamilyMembers = new HashSet<ForeignKey>(1);
                _foreignKeysFamilyMembers.add(new ForeignKey("families", "CASCADE", "NO ACTION", Arrays.asList("id_family"), Arrays.asList("id")));
                final HashSet<Index> _indicesFamilyMembers = new HashSet<Index>(0);
                final TableInfo _infoFamilyMembers = new TableInfo("family_members", _columnsFamilyMembers, _foreignKeysFamilyMembers, _indicesFamilyMembers);
                final TableInfo _existingFamilyMembers = TableInfo.read(db, "family_members");
                if (!_infoFamilyMembers.equals(_existingFamilyMembers)) {
                    return new RoomOpenHelper.ValidationResult(false, "family_members(com.evsatro.sdk.photos.impl.database.entities.family.EntityFamilyMember).\n"
                            + " Expected:\n" + _infoFamilyMembers + "\n"
                            + " Found:\n" + _existingFamilyMembers);
                }
                // photo_filter: the key is the only not-null column; is_uploaded, media_type and
                // is_favorites are all nullable.
                final HashMap<String, Column> _columnsPhotoFilter = new HashMap<String, Column>(4);
                _columnsPhotoFilter.put("filter_autoid", new Column("filter_autoid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFilter.put("is_uploaded", new Column("is_uploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFilter.put("media_type", new Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoFilter.put("is_favorites", new Column("is_favorites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysPhotoFilter = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesPhotoFilter = new HashSet<Index>(0);
                final TableInfo _infoPhotoFilter = new TableInfo("photo_filter", _columnsPhotoFilter, _foreignKeysPhotoFilter, _indicesPhotoFilter);
                final TableInfo _existingPhotoFilter = TableInfo.read(db, "photo_filter");
                if (!_infoPhotoFilter.equals(_existingPhotoFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_filter(com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity).\n"
                            + " Expected:\n" + _infoPhotoFilter + "\n"
                            + " Found:\n" + _existingPhotoFilter);
                }
                // mgr_34_35_deleted_photo: local_path holds key position 1, and file_name,
                // file_size and backend_id are all required.
                final HashMap<String, Column> _columnsMgr3435DeletedPhoto = new HashMap<String, Column>(4);
                _columnsMgr3435DeletedPhoto.put("local_path", new Column("local_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMgr3435DeletedPhoto.put("file_name", new Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMgr3435DeletedPhoto.put("file_size", new Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMgr3435DeletedPhoto.put("backend_id", new Column("backend_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<ForeignKey> _foreignKeysMgr3435DeletedPhoto = new HashSet<ForeignKey>(0);
                final HashSet<Index> _indicesMgr3435DeletedPhoto = new HashSet<Index>(1);
                // Composite non-unique index over three columns in this order, each ascending; the
                // order must match the CREATE INDEX statement for the comparison to succeed.
                _indicesMgr3435DeletedPhoto.add(new Index("index_mgr_34_35_deleted_photo_local_path_file_name_file_size", false, Arrays.asList("local_path", "file_name", "file_size"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoMgr3435DeletedPhoto = new TableInfo("mgr_34_35_deleted_photo", _columnsMgr3435DeletedPhoto, _foreignKeysMgr3435DeletedPhoto, _indicesMgr3435DeletedPhoto);
                final TableInfo _existingMgr3435DeletedPhoto = TableInfo.read(db, "mgr_34_35_deleted_photo");
                if (!_infoMgr3435DeletedPhoto.equals(_existingMgr3435DeletedPhoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "mgr_34_35_deleted_photo(com.evsatro.sdk.photos.impl.database.migration.m_34_35.DeletedPhoto_Mgr_34_35).\n"
                            + " Expected:\n" + _infoMgr3435DeletedPhoto + "\n"
                            + " Found:\n" + _existingMgr3435DeletedPhoto);
                }
                // Reached only when all twenty tables matched; the null message means there is no
                // error to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2338495c021c16929f514dd9566c053e", "e7870c584577d6743596f414e8f701e2");
        // Passes the context and database name from the builder configuration, where a null name
        // gives an in-memory database; the two false flags leave the no-backup-directory and
        // data-loss-on-recovery options off.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
        // The factory from the builder chooses the helper implementation; creating the helper does
        // not open the file, which happens on the first getWritableDatabase or getReadableDatabase
        // call.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * FamilyDao getter using the same lazy, lock-guarded single construction as the other DAO
     * accessors.
     */
    @Override
    public FamilyDao familyDao() {
        if (_familyDao != null) {
            return _familyDao;
        } else {
            synchronized(this) {
                if(_familyDao == null) {
                    _familyDao = new FamilyDao_Impl(this);
                }
                return _familyDao;
            }
        }
    }

    /**
     * Returns an empty list: the schema has no automatic migrations, so upgrading an older file to
     * version 58 relies on Migration objects given to the builder or on destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Empty set, in line with getAutoMigrations: the builder does not need any AutoMigrationSpec
     * classes.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation reports needing;
     * Room checks at build time that every listed converter was supplied to the builder and fails
     * early if one is missing. The twelve DAOs registered are the twelve with getters here, so a
     * new DAO needs an entry too.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TimelineDao.class, TimelineDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UploadDao.class, UploadDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BucketDao.class, BucketDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AlbumsDao.class, AlbumsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AlbumContentDao.class, AlbumContentDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AlbumCoverDao.class, AlbumCoverDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FamilyDao.class, FamilyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SearchResultDao.class, SearchResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SharedLinkDao.class, SharedLinkDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CollaboratorDao.class, CollaboratorDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CleanerExtDao.class, CleanerExtDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MgrDao_34_35.class, MgrDao_34_35_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Lazily builds MgrDao_34_35_Impl once and caches it in _mgrDao3435, with the same check, lock
     * and re-check sequence.
     */
    @Override
    public MgrDao_34_35 mgrDao_34_35() {
        if (_mgrDao3435 != null) {
            return _mgrDao3435;
        } else {
            synchronized(this) {
                if(_mgrDao3435 == null) {
                    _mgrDao3435 = new MgrDao_34_35_Impl(this);
                }
                return _mgrDao3435;
            }
        }
    }

    /**
     * SearchResultDao getter following the same check, lock and re-check sequence as the other
     * accessors.
     */
    @Override
    public SearchResultDao searchResultDao() {
        if (_searchResultDao != null) {
            return _searchResultDao;
        } else {
            synchronized(this) {
                if(_searchResultDao == null) {
                    _searchResultDao = new SearchResultDao_Impl(this);
                }
                return _searchResultDao;
            }
        }
    }

    /**
     * SharedLinkDao getter; the first thread through the lock constructs SharedLinkDao_Impl and
     * later calls skip the lock.
     */
    @Override
    public SharedLinkDao sharedLinkDao() {
        if (_sharedLinkDao != null) {
            return _sharedLinkDao;
        } else {
            synchronized(this) {
                if(_sharedLinkDao == null) {
                    _sharedLinkDao = new SharedLinkDao_Impl(this);
                }
                return _sharedLinkDao;
            }
        }
    }

    /**
     * TimelineDao getter; its converters are listed first in getRequiredTypeConverters, but the
     * object itself is only built on the first call here.
     */
    @Override
    public TimelineDao timelineDao() {
        if (_timelineDao != null) {
            return _timelineDao;
        } else {
            synchronized(this) {
                if(_timelineDao == null) {
                    _timelineDao = new TimelineDao_Impl(this);
                }
                return _timelineDao;
            }
        }
    }

    /**
     * UploadDao getter; like every other accessor it is constructed with this database and created
     * at most once per instance.
     */
    @Override
    public UploadDao uploadDao() {
        if (_uploadDao != null) {
            return _uploadDao;
        } else {
            synchronized(this) {
                if(_uploadDao == null) {
                    _uploadDao = new UploadDao_Impl(this);
                }
                return _uploadDao;
            }
        }
    }
}
