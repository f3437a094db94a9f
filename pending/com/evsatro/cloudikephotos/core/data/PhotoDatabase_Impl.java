/*
 * Implements PhotoDatabase on Room for ten SQLite tables covering photos, photo attributes, local
 * files, uploads, buckets, albums, photo-album links, families, family members and a deleted-photo
 * table. Method b builds an anonymous callback and returns the helper that configuration.a makes
 * from a config holding it. The callback's methods issue the CREATE and DROP statements, compare
 * each table's expected shape with the found one, and pass the handle to the entries of the
 * inherited list c. Method c lists the same ten tables for an androidx.room.g object. Seven
 * getters each create one DAO implementation on first call, cache it in a volatile field and lock
 * on this.
 */
package com.evsatro.cloudikephotos.core.data;

import androidx.room.j;
import androidx.room.l;

import com.evsatro.cloudikephotos.core.data.dao.AlbumDao;
import com.evsatro.cloudikephotos.core.data.dao.AlbumDao_Impl;
import com.evsatro.cloudikephotos.core.data.dao.BucketDao;
import com.evsatro.cloudikephotos.core.data.dao.BucketDao2;
import com.evsatro.cloudikephotos.core.data.dao.BucketDao_Impl;
import com.evsatro.cloudikephotos.core.data.dao.FamilyDao;
import com.evsatro.cloudikephotos.core.data.dao.FamilyDao_Impl;
import com.evsatro.cloudikephotos.core.data.dao.ItemDao;
import com.evsatro.cloudikephotos.core.data.dao.LocalFileDao;
import com.evsatro.cloudikephotos.core.data.dao.LocalFileDao_Impl;
import com.evsatro.cloudikephotos.core.data.dao.PhotoDao_Impl;
import com.evsatro.cloudikephotos.core.data.dao.UploadDao_Impl;
import com.evsatro.cloudikephotos.core.data.migration.dao.DeletedPhotoDao;
import com.evsatro.cloudikephotos.core.data.migration.dao.DeletedPhotoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Four places name the same ten tables in the same order: the CREATE statements in the callback's
 * b, the drop list in its a, the expected shapes in f, and the table list in c.
 */
public final class PhotoDatabase_Impl extends PhotoDatabase {
  /**
   * Cached by getItemDao; typed as ItemDao but filled with a PhotoDao_Impl. Being volatile lets
   * the unlocked first read in the getter see a fully built instance once another thread has
   * stored it.
   */
  private volatile ItemDao photoDao;

  /**
   * Cached by getAlbumDao, which fills it with an AlbumDao_Impl.
   */
  private volatile AlbumDao albumDao;

  /**
   * Cached by getBucketDao; typed as BucketDao2 and filled with an UploadDao_Impl.
   */
  private volatile BucketDao2 uploadDao;

  /**
   * Cached by getFaceDao, which fills it with a BucketDao_Impl.
   */
  private volatile BucketDao bucketDao;

  /**
   * Cached by getPersonDao, which fills it with a LocalFileDao_Impl.
   */
  private volatile LocalFileDao localFileDao;

  /**
   * Cached by getFamilyDao, which fills it with a FamilyDao_Impl.
   */
  private volatile FamilyDao familyDao;

  /**
   * Cached by getFamilyMemberDao, which fills it with a DeletedPhotoDao_Impl.
   */
  private volatile DeletedPhotoDao familyMemberDao;

  /**
   * Builds the callback for this schema first, because the config chain below takes it as an
   * argument, then returns the helper that configuration.a makes from that config.
   */
  @Override
  protected androidx.k.a.c_2 b(androidx.room.a_2 configuration) {
    // Wraps an anonymous l.a_2 created with 36, together with two hash strings passed after it.
    // The first string is the same one that b writes into room_master_table, so changing one
    // without the other leaves them unequal.
    final l _openCallback = new l(configuration, new l.a_2(36) {
      // Issues CREATE statements for the ten tables, their indices and room_master_table, then
      // writes the identity row. Tables are created in the same order that a drops them and that f
      // compares them.
      @Override
      public void b(androidx.k.a.b_2 _db) {
        // photo_master has the autoincrement key photo_autoid and a NOT NULL attr_id_p, while
        // backend_id, user_id and the URL and timestamp columns may be null. The three indices
        // that follow cover backend_id, attr_id_p and header_date, and f expects exactly those
        // three.
        _db.c("CREATE TABLE IF NOT EXISTS `photo_master` (`photo_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_p` INTEGER NOT NULL, `backend_id` TEXT, `user_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `created_orig_at` INTEGER NOT NULL, `description` TEXT, `preview_url` TEXT, `small_url` TEXT, `middle_url` TEXT, `client_created_at` INTEGER, `client_modified_at` INTEGER, `backend_is_exist` INTEGER NOT NULL, `upload_status` TEXT NOT NULL, `is_header` INTEGER NOT NULL, `header_date` TEXT, `header_is_exist` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_photo_master_backend_id` ON `photo_master` (`backend_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_photo_master_attr_id_p` ON `photo_master` (`attr_id_p`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_photo_master_header_date` ON `photo_master` (`header_date`)");
        // photo_attr has twelve columns, all NOT NULL except file_path; f's map for this table
        // marks file_path false and the rest true to match.
        _db.c("CREATE TABLE IF NOT EXISTS `photo_attr` (`attr_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_id` INTEGER NOT NULL, `file_path` TEXT, `media_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `size` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `is_bucket_enabled_a` INTEGER NOT NULL)");
        // The index is not UNIQUE, so several photo_attr rows may share one checksum value.
        _db.c("CREATE INDEX IF NOT EXISTS `index_photo_attr_checksum` ON `photo_attr` (`checksum`)");
        // Every local_file column is NOT NULL; three single-column indices follow, on attr_id_f,
        // path and is_bucket_enabled_f.
        _db.c("CREATE TABLE IF NOT EXISTS `local_file` (`file_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_f` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `bucket_id_f` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `is_bucket_enabled_f` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_local_file_attr_id_f` ON `local_file` (`attr_id_f`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_local_file_path` ON `local_file` (`path`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_local_file_is_bucket_enabled_f` ON `local_file` (`is_bucket_enabled_f`)");
        // upload gets no index. operation_id and proxy_upload_id are its only nullable columns.
        _db.c("CREATE TABLE IF NOT EXISTS `upload` (`upload_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `operation_id` TEXT, `proxy_upload_id` TEXT, `is_forced` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `next_retry_at` INTEGER NOT NULL, `progress` REAL NOT NULL)");
        // bucket, and album after it, use a TEXT primary key given in a PRIMARY KEY clause instead
        // of an autoincrement integer, so each bucket_id can appear in only one row.
        _db.c("CREATE TABLE IF NOT EXISTS `bucket` (`bucket_id` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `album` (`album_id` TEXT NOT NULL, `cover_id` TEXT, `album_created_at` INTEGER NOT NULL, `album_updated_at` INTEGER NOT NULL, `album_description` TEXT, `album_description_lower` TEXT, `album_type` TEXT NOT NULL, `photo_count` INTEGER NOT NULL, `first_photo_created_at` INTEGER NOT NULL, `last_photo_created_at` INTEGER NOT NULL, `shared_hash` TEXT, `shared_edit` INTEGER NOT NULL, `shared_link` TEXT, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`album_id`))");
        // The two-column primary key lets each pair of photo_id_r and album_id_r occur once, while
        // one photo_id_r may pair with many album_id_r values.
        _db.c("CREATE TABLE IF NOT EXISTS `photo_to_album` (`photo_id_r` TEXT NOT NULL, `album_id_r` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`photo_id_r`, `album_id_r`))");
        // family_invite_hash and family_invite_expires_at are the only nullable family columns.
        _db.c("CREATE TABLE IF NOT EXISTS `family` (`family_id` TEXT NOT NULL, `family_name` TEXT NOT NULL, `family_owner_id` INTEGER NOT NULL, `family_is_opened` INTEGER NOT NULL, `shared_user_id` INTEGER NOT NULL, `family_created_at` INTEGER NOT NULL, `family_updated_at` INTEGER NOT NULL, `family_invite_hash` TEXT, `family_invite_expires_at` INTEGER, PRIMARY KEY(`family_id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `family_member` (`member_id` TEXT NOT NULL, `member_name` TEXT NOT NULL, `member_user_id` INTEGER NOT NULL, `member_family_id` TEXT NOT NULL, `member_role` TEXT NOT NULL, PRIMARY KEY(`member_id`))");
        // mgr_34_35_deleted_photo is keyed by local_path. The index that follows starts with that
        // same column, then file_name and file_size.
        _db.c("CREATE TABLE IF NOT EXISTS `mgr_34_35_deleted_photo` (`local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `backend_id` TEXT NOT NULL, PRIMARY KEY(`local_path`))");
        _db.c("CREATE INDEX IF NOT EXISTS `index_mgr_34_35_deleted_photo_local_path_file_name_file_size` ON `mgr_34_35_deleted_photo` (`local_path`, `file_name`, `file_size`)");
        // room_master_table is created here but appears neither in the drop list in a, nor in the
        // expected shapes in f, nor in the table list in c.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row with id 42 when this runs again, overwriting
        // identity_hash instead of failing on the existing key.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc15c5ca108ffb42a38fc3b94fe52123')");
      }

      // Drops the ten tables in the order b creates them and leaves room_master_table in place. It
      // then gives the handle to the c method of each entry in the inherited list c.
      @Override
      public void a(androidx.k.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `photo_master`");
        _db.c("DROP TABLE IF EXISTS `photo_attr`");
        _db.c("DROP TABLE IF EXISTS `local_file`");
        _db.c("DROP TABLE IF EXISTS `upload`");
        _db.c("DROP TABLE IF EXISTS `bucket`");
        _db.c("DROP TABLE IF EXISTS `album`");
        _db.c("DROP TABLE IF EXISTS `photo_to_album`");
        _db.c("DROP TABLE IF EXISTS `family`");
        _db.c("DROP TABLE IF EXISTS `family_member`");
        _db.c("DROP TABLE IF EXISTS `mgr_34_35_deleted_photo`");
        // When the list is null, only the drops happen. The size is read once before the loop, so
        // entries added while it runs are not visited.
        if (PhotoDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = PhotoDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((j.b_2) PhotoDatabase_Impl.this.c.get(_i)).c(_db);
          }
        }
      }

      // Hands the handle to the a method of each entry in c, in list order; it does nothing when c
      // is null.
      @Override
      protected void d(androidx.k.a.b_2 _db) {
        if (PhotoDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = PhotoDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((j.b_2) PhotoDatabase_Impl.this.c.get(_i)).a(_db);
          }
        }
      }

      // Stores the handle in the inherited field a first, then calls this.a(_db), then passes the
      // handle to each entry's b method. Because of that order, both later steps run with field a
      // already set.
      @Override
      public void c(androidx.k.a.b_2 _db) {
        PhotoDatabase_Impl.this.a = _db;
        PhotoDatabase_Impl.this.a(_db);
        if (PhotoDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = PhotoDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((j.b_2) PhotoDatabase_Impl.this.c.get(_i)).b(_db);
          }
        }
      }

      // Hands the handle to the static a method of androidx.room.c.c_2 and does nothing else.
      @Override
      public void g(androidx.k.a.b_2 _db) {
        androidx.room.c.c_2.a(_db);
      }

      // Checks each table, in the order b creates them, against an expected shape built from a
      // column map, a foreign-key set and an index set. The first table whose expected shape
      // differs from the one g.a returns yields l.b_2(false, message), and the tables after it are
      // not checked. Only when all ten match does it return l.b_2(true, null).
      @Override
      protected l.b_2 f(androidx.k.a.b_2 _db) {
        // A capacity of 19 equals the photo_master column count in b. Each a_2 takes a name, a
        // type, a flag that is true exactly for the NOT NULL columns in b, and a key position: 1
        // for photo_autoid and 0 for every other column.
        final HashMap<String, androidx.room.c.g.a_2> _columnsPhotoMaster = new HashMap<String, androidx.room.c.g.a_2>(19);
        _columnsPhotoMaster.put("photo_autoid", new androidx.room.c.g.a_2("photo_autoid", "INTEGER", true, 1, null, 1));
        _columnsPhotoMaster.put("attr_id_p", new androidx.room.c.g.a_2("attr_id_p", "INTEGER", true, 0, null, 1));
        _columnsPhotoMaster.put("backend_id", new androidx.room.c.g.a_2("backend_id", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("user_id", new androidx.room.c.g.a_2("user_id", "INTEGER", false, 0, null, 1));
        _columnsPhotoMaster.put("created_at", new androidx.room.c.g.a_2("created_at", "INTEGER", false, 0, null, 1));
        _columnsPhotoMaster.put("updated_at", new androidx.room.c.g.a_2("updated_at", "INTEGER", false, 0, null, 1));
        _columnsPhotoMaster.put("created_orig_at", new androidx.room.c.g.a_2("created_orig_at", "INTEGER", true, 0, null, 1));
        _columnsPhotoMaster.put("description", new androidx.room.c.g.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("preview_url", new androidx.room.c.g.a_2("preview_url", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("small_url", new androidx.room.c.g.a_2("small_url", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("middle_url", new androidx.room.c.g.a_2("middle_url", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("client_created_at", new androidx.room.c.g.a_2("client_created_at", "INTEGER", false, 0, null, 1));
        _columnsPhotoMaster.put("client_modified_at", new androidx.room.c.g.a_2("client_modified_at", "INTEGER", false, 0, null, 1));
        _columnsPhotoMaster.put("backend_is_exist", new androidx.room.c.g.a_2("backend_is_exist", "INTEGER", true, 0, null, 1));
        _columnsPhotoMaster.put("upload_status", new androidx.room.c.g.a_2("upload_status", "TEXT", true, 0, null, 1));
        _columnsPhotoMaster.put("is_header", new androidx.room.c.g.a_2("is_header", "INTEGER", true, 0, null, 1));
        _columnsPhotoMaster.put("header_date", new androidx.room.c.g.a_2("header_date", "TEXT", false, 0, null, 1));
        _columnsPhotoMaster.put("header_is_exist", new androidx.room.c.g.a_2("header_is_exist", "INTEGER", true, 0, null, 1));
        _columnsPhotoMaster.put("is_deleted", new androidx.room.c.g.a_2("is_deleted", "INTEGER", true, 0, null, 1));
        // No table in b declares a foreign key, so every foreign-key set in this method stays
        // empty.
        final HashSet<androidx.room.c.g.b_2> _foreignKeysPhotoMaster = new HashSet<androidx.room.c.g.b_2>(0);
        // The index entries reuse the names and columns of b's CREATE INDEX statements. false
        // appears on every index here, and b creates all of them without UNIQUE.
        final HashSet<androidx.room.c.g.d> _indicesPhotoMaster = new HashSet<androidx.room.c.g.d>(3);
        _indicesPhotoMaster.add(new androidx.room.c.g.d("index_photo_master_backend_id", false, Arrays.asList("backend_id")));
        _indicesPhotoMaster.add(new androidx.room.c.g.d("index_photo_master_attr_id_p", false, Arrays.asList("attr_id_p")));
        _indicesPhotoMaster.add(new androidx.room.c.g.d("index_photo_master_header_date", false, Arrays.asList("header_date")));
        final androidx.room.c.g _infoPhotoMaster = new androidx.room.c.g("photo_master", _columnsPhotoMaster, _foreignKeysPhotoMaster, _indicesPhotoMaster);
        // The expected shape is compared with whatever g.a builds from the handle for the same
        // table name.
        final androidx.room.c.g _existingPhotoMaster = androidx.room.c.g.a(_db, "photo_master");
        if (! _infoPhotoMaster.equals(_existingPhotoMaster)) {
          // The message names the table and its entity class, then prints the expected and the
          // found shapes, so a mismatch report shows both side by side.
          return new l.b_2(false, "photo_master(com.evsatro.cloudikephotos.core.data.entity.PhotoMasterEntity).\n"
                  + " Expected:\n" + _infoPhotoMaster + "\n"
                  + " Found:\n" + _existingPhotoMaster);
        }
        // Twelve columns; file_path carries the only false flag, matching the only nullable column
        // in b's photo_attr statement.
        final HashMap<String, androidx.room.c.g.a_2> _columnsPhotoAttr = new HashMap<String, androidx.room.c.g.a_2>(12);
        _columnsPhotoAttr.put("attr_autoid", new androidx.room.c.g.a_2("attr_autoid", "INTEGER", true, 1, null, 1));
        _columnsPhotoAttr.put("file_id", new androidx.room.c.g.a_2("file_id", "INTEGER", true, 0, null, 1));
        _columnsPhotoAttr.put("file_path", new androidx.room.c.g.a_2("file_path", "TEXT", false, 0, null, 1));
        _columnsPhotoAttr.put("media_type", new androidx.room.c.g.a_2("media_type", "TEXT", true, 0, null, 1));
        _columnsPhotoAttr.put("mime_type", new androidx.room.c.g.a_2("mime_type", "TEXT", true, 0, null, 1));
        _columnsPhotoAttr.put("width", new androidx.room.c.g.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsPhotoAttr.put("height", new androidx.room.c.g.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsPhotoAttr.put("longitude", new androidx.room.c.g.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsPhotoAttr.put("latitude", new androidx.room.c.g.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsPhotoAttr.put("size", new androidx.room.c.g.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsPhotoAttr.put("checksum", new androidx.room.c.g.a_2("checksum", "TEXT", true, 0, null, 1));
        _columnsPhotoAttr.put("is_bucket_enabled_a", new androidx.room.c.g.a_2("is_bucket_enabled_a", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysPhotoAttr = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesPhotoAttr = new HashSet<androidx.room.c.g.d>(1);
        _indicesPhotoAttr.add(new androidx.room.c.g.d("index_photo_attr_checksum", false, Arrays.asList("checksum")));
        final androidx.room.c.g _infoPhotoAttr = new androidx.room.c.g("photo_attr", _columnsPhotoAttr, _foreignKeysPhotoAttr, _indicesPhotoAttr);
        final androidx.room.c.g _existingPhotoAttr = androidx.room.c.g.a(_db, "photo_attr");
        if (! _infoPhotoAttr.equals(_existingPhotoAttr)) {
          return new l.b_2(false, "photo_attr(com.evsatro.cloudikephotos.core.data.entity.PhotoAttrEntity).\n"
                  + " Expected:\n" + _infoPhotoAttr + "\n"
                  + " Found:\n" + _existingPhotoAttr);
        }
        // All ten local_file columns carry true, since every column in b's statement is NOT NULL;
        // only file_autoid has key position 1.
        final HashMap<String, androidx.room.c.g.a_2> _columnsLocalFile = new HashMap<String, androidx.room.c.g.a_2>(10);
        _columnsLocalFile.put("file_autoid", new androidx.room.c.g.a_2("file_autoid", "INTEGER", true, 1, null, 1));
        _columnsLocalFile.put("attr_id_f", new androidx.room.c.g.a_2("attr_id_f", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("local_id", new androidx.room.c.g.a_2("local_id", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("path", new androidx.room.c.g.a_2("path", "TEXT", true, 0, null, 1));
        _columnsLocalFile.put("bucket_id_f", new androidx.room.c.g.a_2("bucket_id_f", "TEXT", true, 0, null, 1));
        _columnsLocalFile.put("taken_at", new androidx.room.c.g.a_2("taken_at", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("added_at", new androidx.room.c.g.a_2("added_at", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("modified_at", new androidx.room.c.g.a_2("modified_at", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("is_bucket_enabled_f", new androidx.room.c.g.a_2("is_bucket_enabled_f", "INTEGER", true, 0, null, 1));
        _columnsLocalFile.put("is_exist", new androidx.room.c.g.a_2("is_exist", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysLocalFile = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesLocalFile = new HashSet<androidx.room.c.g.d>(3);
        _indicesLocalFile.add(new androidx.room.c.g.d("index_local_file_attr_id_f", false, Arrays.asList("attr_id_f")));
        _indicesLocalFile.add(new androidx.room.c.g.d("index_local_file_path", false, Arrays.asList("path")));
        _indicesLocalFile.add(new androidx.room.c.g.d("index_local_file_is_bucket_enabled_f", false, Arrays.asList("is_bucket_enabled_f")));
        final androidx.room.c.g _infoLocalFile = new androidx.room.c.g("local_file", _columnsLocalFile, _foreignKeysLocalFile, _indicesLocalFile);
        final androidx.room.c.g _existingLocalFile = androidx.room.c.g.a(_db, "local_file");
        if (! _infoLocalFile.equals(_existingLocalFile)) {
          return new l.b_2(false, "local_file(com.evsatro.cloudikephotos.core.data.entity.LocalFileEntity).\n"
                  + " Expected:\n" + _infoLocalFile + "\n"
                  + " Found:\n" + _existingLocalFile);
        }
        // operation_id and proxy_upload_id carry false. The index set stays empty because b
        // creates no index on upload.
        final HashMap<String, androidx.room.c.g.a_2> _columnsUpload = new HashMap<String, androidx.room.c.g.a_2>(8);
        _columnsUpload.put("upload_autoid", new androidx.room.c.g.a_2("upload_autoid", "INTEGER", true, 1, null, 1));
        _columnsUpload.put("photo_id", new androidx.room.c.g.a_2("photo_id", "INTEGER", true, 0, null, 1));
        _columnsUpload.put("operation_id", new androidx.room.c.g.a_2("operation_id", "TEXT", false, 0, null, 1));
        _columnsUpload.put("proxy_upload_id", new androidx.room.c.g.a_2("proxy_upload_id", "TEXT", false, 0, null, 1));
        _columnsUpload.put("is_forced", new androidx.room.c.g.a_2("is_forced", "INTEGER", true, 0, null, 1));
        _columnsUpload.put("retry_count", new androidx.room.c.g.a_2("retry_count", "INTEGER", true, 0, null, 1));
        _columnsUpload.put("next_retry_at", new androidx.room.c.g.a_2("next_retry_at", "INTEGER", true, 0, null, 1));
        _columnsUpload.put("progress", new androidx.room.c.g.a_2("progress", "REAL", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysUpload = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesUpload = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoUpload = new androidx.room.c.g("upload", _columnsUpload, _foreignKeysUpload, _indicesUpload);
        final androidx.room.c.g _existingUpload = androidx.room.c.g.a(_db, "upload");
        if (! _infoUpload.equals(_existingUpload)) {
          return new l.b_2(false, "upload(com.evsatro.cloudikephotos.core.data.entity.UploadEntity).\n"
                  + " Expected:\n" + _infoUpload + "\n"
                  + " Found:\n" + _existingUpload);
        }
        // bucket_id has key position 1 although it is TEXT, matching b's PRIMARY KEY clause rather
        // than an autoincrement column.
        final HashMap<String, androidx.room.c.g.a_2> _columnsBucket = new HashMap<String, androidx.room.c.g.a_2>(5);
        _columnsBucket.put("bucket_id", new androidx.room.c.g.a_2("bucket_id", "TEXT", true, 1, null, 1));
        _columnsBucket.put("path", new androidx.room.c.g.a_2("path", "TEXT", true, 0, null, 1));
        _columnsBucket.put("name", new androidx.room.c.g.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBucket.put("is_enabled", new androidx.room.c.g.a_2("is_enabled", "INTEGER", true, 0, null, 1));
        _columnsBucket.put("is_exist", new androidx.room.c.g.a_2("is_exist", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysBucket = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesBucket = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoBucket = new androidx.room.c.g("bucket", _columnsBucket, _foreignKeysBucket, _indicesBucket);
        final androidx.room.c.g _existingBucket = androidx.room.c.g.a(_db, "bucket");
        if (! _infoBucket.equals(_existingBucket)) {
          return new l.b_2(false, "bucket(com.evsatro.cloudikephotos.core.data.entity.BucketEntity).\n"
                  + " Expected:\n" + _infoBucket + "\n"
                  + " Found:\n" + _existingBucket);
        }
        // Fourteen album columns. The five that are nullable in b (cover_id, album_description,
        // album_description_lower, shared_hash and shared_link) carry false.
        final HashMap<String, androidx.room.c.g.a_2> _columnsAlbum = new HashMap<String, androidx.room.c.g.a_2>(14);
        _columnsAlbum.put("album_id", new androidx.room.c.g.a_2("album_id", "TEXT", true, 1, null, 1));
        _columnsAlbum.put("cover_id", new androidx.room.c.g.a_2("cover_id", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("album_created_at", new androidx.room.c.g.a_2("album_created_at", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("album_updated_at", new androidx.room.c.g.a_2("album_updated_at", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("album_description", new androidx.room.c.g.a_2("album_description", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("album_description_lower", new androidx.room.c.g.a_2("album_description_lower", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("album_type", new androidx.room.c.g.a_2("album_type", "TEXT", true, 0, null, 1));
        _columnsAlbum.put("photo_count", new androidx.room.c.g.a_2("photo_count", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("first_photo_created_at", new androidx.room.c.g.a_2("first_photo_created_at", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("last_photo_created_at", new androidx.room.c.g.a_2("last_photo_created_at", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("shared_hash", new androidx.room.c.g.a_2("shared_hash", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("shared_edit", new androidx.room.c.g.a_2("shared_edit", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("shared_link", new androidx.room.c.g.a_2("shared_link", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("is_exist", new androidx.room.c.g.a_2("is_exist", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysAlbum = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesAlbum = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoAlbum = new androidx.room.c.g("album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final androidx.room.c.g _existingAlbum = androidx.room.c.g.a(_db, "album");
        if (! _infoAlbum.equals(_existingAlbum)) {
          return new l.b_2(false, "album(com.evsatro.cloudikephotos.core.data.entity.AlbumEntity).\n"
                  + " Expected:\n" + _infoAlbum + "\n"
                  + " Found:\n" + _existingAlbum);
        }
        // A worked example of the key position: PRIMARY KEY(photo_id_r, album_id_r) in b gives
        // photo_id_r 1 and album_id_r 2, while is_exist, which is outside the key, gets 0.
        final HashMap<String, androidx.room.c.g.a_2> _columnsPhotoToAlbum = new HashMap<String, androidx.room.c.g.a_2>(3);
        _columnsPhotoToAlbum.put("photo_id_r", new androidx.room.c.g.a_2("photo_id_r", "TEXT", true, 1, null, 1));
        _columnsPhotoToAlbum.put("album_id_r", new androidx.room.c.g.a_2("album_id_r", "TEXT", true, 2, null, 1));
        _columnsPhotoToAlbum.put("is_exist", new androidx.room.c.g.a_2("is_exist", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysPhotoToAlbum = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesPhotoToAlbum = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoPhotoToAlbum = new androidx.room.c.g("photo_to_album", _columnsPhotoToAlbum, _foreignKeysPhotoToAlbum, _indicesPhotoToAlbum);
        final androidx.room.c.g _existingPhotoToAlbum = androidx.room.c.g.a(_db, "photo_to_album");
        if (! _infoPhotoToAlbum.equals(_existingPhotoToAlbum)) {
          return new l.b_2(false, "photo_to_album(com.evsatro.cloudikephotos.core.data.entity.PhotoToAlbumEntity).\n"
                  + " Expected:\n" + _infoPhotoToAlbum + "\n"
                  + " Found:\n" + _existingPhotoToAlbum);
        }
        // family_invite_hash and family_invite_expires_at are the two false entries, as they are
        // the nullable columns in b.
        final HashMap<String, androidx.room.c.g.a_2> _columnsFamily = new HashMap<String, androidx.room.c.g.a_2>(9);
        _columnsFamily.put("family_id", new androidx.room.c.g.a_2("family_id", "TEXT", true, 1, null, 1));
        _columnsFamily.put("family_name", new androidx.room.c.g.a_2("family_name", "TEXT", true, 0, null, 1));
        _columnsFamily.put("family_owner_id", new androidx.room.c.g.a_2("family_owner_id", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("family_is_opened", new androidx.room.c.g.a_2("family_is_opened", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("shared_user_id", new androidx.room.c.g.a_2("shared_user_id", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("family_created_at", new androidx.room.c.g.a_2("family_created_at", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("family_updated_at", new androidx.room.c.g.a_2("family_updated_at", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("family_invite_hash", new androidx.room.c.g.a_2("family_invite_hash", "TEXT", false, 0, null, 1));
        _columnsFamily.put("family_invite_expires_at", new androidx.room.c.g.a_2("family_invite_expires_at", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysFamily = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesFamily = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoFamily = new androidx.room.c.g("family", _columnsFamily, _foreignKeysFamily, _indicesFamily);
        final androidx.room.c.g _existingFamily = androidx.room.c.g.a(_db, "family");
        if (! _infoFamily.equals(_existingFamily)) {
          return new l.b_2(false, "family(com.evsatro.cloudikephotos.core.data.entity.FamilyEntity).\n"
                  + " Expected:\n" + _infoFamily + "\n"
                  + " Found:\n" + _existingFamily);
        }
        // All five family_member columns are NOT NULL in b and carry true here; member_id has key
        // position 1.
        final HashMap<String, androidx.room.c.g.a_2> _columnsFamilyMember = new HashMap<String, androidx.room.c.g.a_2>(5);
        _columnsFamilyMember.put("member_id", new androidx.room.c.g.a_2("member_id", "TEXT", true, 1, null, 1));
        _columnsFamilyMember.put("member_name", new androidx.room.c.g.a_2("member_name", "TEXT", true, 0, null, 1));
        _columnsFamilyMember.put("member_user_id", new androidx.room.c.g.a_2("member_user_id", "INTEGER", true, 0, null, 1));
        _columnsFamilyMember.put("member_family_id", new androidx.room.c.g.a_2("member_family_id", "TEXT", true, 0, null, 1));
        _columnsFamilyMember.put("member_role", new androidx.room.c.g.a_2("member_role", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysFamilyMember = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesFamilyMember = new HashSet<androidx.room.c.g.d>(0);
        final androidx.room.c.g _infoFamilyMember = new androidx.room.c.g("family_member", _columnsFamilyMember, _foreignKeysFamilyMember, _indicesFamilyMember);
        final androidx.room.c.g _existingFamilyMember = androidx.room.c.g.a(_db, "family_member");
        if (! _infoFamilyMember.equals(_existingFamilyMember)) {
          return new l.b_2(false, "family_member(com.evsatro.cloudikephotos.core.data.entity.FamilyMemberEntity).\n"
                  + " Expected:\n" + _infoFamilyMember + "\n"
                  + " Found:\n" + _existingFamilyMember);
        }
        // All four columns carry true, and local_path has key position 1, as in b's PRIMARY KEY
        // clause.
        final HashMap<String, androidx.room.c.g.a_2> _columnsMgr3435DeletedPhoto = new HashMap<String, androidx.room.c.g.a_2>(4);
        _columnsMgr3435DeletedPhoto.put("local_path", new androidx.room.c.g.a_2("local_path", "TEXT", true, 1, null, 1));
        _columnsMgr3435DeletedPhoto.put("file_name", new androidx.room.c.g.a_2("file_name", "TEXT", true, 0, null, 1));
        _columnsMgr3435DeletedPhoto.put("file_size", new androidx.room.c.g.a_2("file_size", "INTEGER", true, 0, null, 1));
        _columnsMgr3435DeletedPhoto.put("backend_id", new androidx.room.c.g.a_2("backend_id", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.c.g.b_2> _foreignKeysMgr3435DeletedPhoto = new HashSet<androidx.room.c.g.b_2>(0);
        final HashSet<androidx.room.c.g.d> _indicesMgr3435DeletedPhoto = new HashSet<androidx.room.c.g.d>(1);
        // The columns are listed in the order b gives them: local_path, file_name, file_size.
        _indicesMgr3435DeletedPhoto.add(new androidx.room.c.g.d("index_mgr_34_35_deleted_photo_local_path_file_name_file_size", false, Arrays.asList("local_path", "file_name", "file_size")));
        final androidx.room.c.g _infoMgr3435DeletedPhoto = new androidx.room.c.g("mgr_34_35_deleted_photo", _columnsMgr3435DeletedPhoto, _foreignKeysMgr3435DeletedPhoto, _indicesMgr3435DeletedPhoto);
        final androidx.room.c.g _existingMgr3435DeletedPhoto = androidx.room.c.g.a(_db, "mgr_34_35_deleted_photo");
        if (! _infoMgr3435DeletedPhoto.equals(_existingMgr3435DeletedPhoto)) {
          // Unlike the other messages, this one names a class in the migration package.
          return new l.b_2(false, "mgr_34_35_deleted_photo(com.evsatro.cloudikephotos.core.data.migration.m_34_35.DeletedPhoto_Mgr_34_35).\n"
                  + " Expected:\n" + _infoMgr3435DeletedPhoto + "\n"
                  + " Found:\n" + _existingMgr3435DeletedPhoto);
        }
        // Reached only when all ten comparisons found equal shapes.
        return new l.b_2(true, null);
      }

      // Has an empty body.
      @Override
      public void h(androidx.k.a.b_2 _db) {
      }
    }, "dc15c5ca108ffb42a38fc3b94fe52123", "3e9f174e2b0a24b50db567bebc1b343d");
    // Chains configuration.b, configuration.c and the callback into a c_2.b_2 and builds it. The
    // helper that configuration.a's a method returns for that config becomes the result of b.
    final androidx.k.a.c_2.b_2 _sqliteConfig = androidx.k.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final androidx.k.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds an androidx.room.g for this database with empty shadow-table and view maps and the ten
   * table names, in the order b creates them; room_master_table is left out.
   */
  @Override
  protected androidx.room.g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "photo_master","photo_attr","local_file","upload","bucket","album","photo_to_album","family","family_member","mgr_34_35_deleted_photo");
  }

  /**
   * Double-checked lazy creation. The first read skips the lock once photoDao is set, and the null
   * test is repeated inside synchronized(this), so two threads racing past the first check still
   * create one PhotoDao_Impl. Every getter below follows this pattern on the same lock, so their
   * first calls wait on one another.
   */
  @Override
  public ItemDao getItemDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDao_Impl(this);
        }
        // Returns the field inside the lock, so a thread that lost the race gets the instance the
        // winner stored.
        return photoDao;
      }
    }
  }

  /**
   * Follows the same pattern for albumDao and AlbumDao_Impl.
   */
  @Override
  public AlbumDao getAlbumDao() {
    if (albumDao != null) {
      return albumDao;
    } else {
      synchronized(this) {
        if(albumDao == null) {
          albumDao = new AlbumDao_Impl(this);
        }
        return albumDao;
      }
    }
  }

  /**
   * Fills and returns the uploadDao field with an UploadDao_Impl typed as BucketDao2.
   */
  @Override
  public BucketDao2 getBucketDao() {
    if (uploadDao != null) {
      return uploadDao;
    } else {
      synchronized(this) {
        if(uploadDao == null) {
          uploadDao = new UploadDao_Impl(this);
        }
        return uploadDao;
      }
    }
  }

  /**
   * getFaceDao fills and returns bucketDao with a BucketDao_Impl.
   */
  @Override
  public BucketDao getFaceDao() {
    if (bucketDao != null) {
      return bucketDao;
    } else {
      synchronized(this) {
        if(bucketDao == null) {
          bucketDao = new BucketDao_Impl(this);
        }
        return bucketDao;
      }
    }
  }

  /**
   * getPersonDao fills and returns localFileDao with a LocalFileDao_Impl.
   */
  @Override
  public LocalFileDao getPersonDao() {
    if (localFileDao != null) {
      return localFileDao;
    } else {
      synchronized(this) {
        if(localFileDao == null) {
          localFileDao = new LocalFileDao_Impl(this);
        }
        return localFileDao;
      }
    }
  }

  /**
   * Follows the same pattern for familyDao and FamilyDao_Impl.
   */
  @Override
  public FamilyDao getFamilyDao() {
    if (familyDao != null) {
      return familyDao;
    } else {
      synchronized(this) {
        if(familyDao == null) {
          familyDao = new FamilyDao_Impl(this);
        }
        return familyDao;
      }
    }
  }

  /**
   * getFamilyMemberDao fills and returns familyMemberDao with a DeletedPhotoDao_Impl typed as
   * DeletedPhotoDao.
   */
  @Override
  public DeletedPhotoDao getFamilyMemberDao() {
    if (familyMemberDao != null) {
      return familyMemberDao;
    } else {
      synchronized(this) {
        if(familyMemberDao == null) {
          familyMemberDao = new DeletedPhotoDao_Impl(this);
        }
        return familyMemberDao;
      }
    }
  }
}
