/*
 * Implements the Room database behind FileDatabase. It defines a schema of twelve tables, checks
 * an existing database file against that schema, and lazily builds twelve DAO objects.
 * createOpenHelper gives RoomOpenHelper a delegate whose callbacks create, drop, open and validate
 * the tables, then asks the configured factory for the SQLite helper. onOpen stores the connection
 * in mDatabase, turns on foreign keys and starts the invalidation tracker, which
 * createInvalidationTracker builds over the same twelve table names. clearAllTables empties every
 * table in one transaction. The DAO getters all lock this object's monitor to create their
 * instances.
 */
package com.evsatro.sdk.files.internal.data.db;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import androidx.room.RoomDatabase;

import com.evsatro.sdk.files.internal.data.dao.CollaboratorDao;
import com.evsatro.sdk.files.internal.data.dao.CollaboratorDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.FileCacheDao;
import com.evsatro.sdk.files.internal.data.dao.FileCacheDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.FileDownloadDao;
import com.evsatro.sdk.files.internal.data.dao.FileDownloadDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.FileSearchDao;
import com.evsatro.sdk.files.internal.data.dao.FileSearchDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.FileUploadDao;
import com.evsatro.sdk.files.internal.data.dao.FileUploadDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.HistoryDao;
import com.evsatro.sdk.files.internal.data.dao.HistoryDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.InterimNodeDao;
import com.evsatro.sdk.files.internal.data.dao.InterimNodeDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao;
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.OfflineInfoDao;
import com.evsatro.sdk.files.internal.data.dao.OfflineInfoDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.ReservedIdDao;
import com.evsatro.sdk.files.internal.data.dao.ReservedIdDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.RootLinksDao;
import com.evsatro.sdk.files.internal.data.dao.RootLinksDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.SharedLinkDao;
import com.evsatro.sdk.files.internal.data.dao.SharedLinkDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of FileDatabase that overrides Room's open-helper, invalidation, converter and
 * migration hooks and the twelve abstract DAO accessors. The table lists in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must be kept in
 * step. If a table is added to one list and not the others, validation fails on open, or stale
 * rows survive a clear, or observers miss changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDatabase_Impl extends FileDatabase {
  // Each DAO field stays null until its getter first runs, and is then never reassigned. volatile
  // lets the getter's unlocked first read see an instance that another thread fully built under
  // the lock. Without it, a reader could see a reference to a half-built object.
  private volatile LocalNodeDao _localNodeDao;

  private volatile InterimNodeDao _interimNodeDao;

  private volatile HistoryDao _historyDao;

  private volatile ReservedIdDao _reservedIdDao;

  private volatile FileDownloadDao _fileDownloadDao;

  private volatile FileUploadDao _fileUploadDao;

  private volatile FileSearchDao _fileSearchDao;

  private volatile RootLinksDao _rootLinksDao;

  private volatile OfflineInfoDao _offlineInfoDao;

  private volatile CollaboratorDao _collaboratorDao;

  private volatile SharedLinkDao _sharedLinkDao;

  private volatile FileCacheDao _fileCacheDao;

  // Builds the SQLite open helper for this database. It wraps an anonymous RoomOpenHelper.Delegate
  // in a RoomOpenHelper callback, packs that callback with the context and database name into a
  // SupportSQLiteOpenHelper.Configuration, and returns whatever config.sqliteOpenHelperFactory
  // creates. Room calls the delegate methods below when the file is first created, opened,
  // migrated or rebuilt.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 6 passed to Delegate is the schema version. The first string after the delegate is the
    // same identity value that createAllTables writes into room_master_table. On open,
    // RoomOpenHelper compares the stored value with these strings to decide whether the file
    // matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs on a brand-new database, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it against a file that already
      // holds some of the tables does not fail on those tables.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // local_node holds 28 columns keyed by the text id. Nested groups are flattened into
        // prefixed columns such as client_data__device_id and file_info__size, and these are all
        // nullable. Its three non-unique indexes cover parent_id, created_at_ordered and
        // modified_at_ordered, and onValidateSchema expects exactly these names.
        K_2.t(db, "CREATE TABLE IF NOT EXISTS `local_node` (`id` TEXT NOT NULL, `entry_type` TEXT NOT NULL, `name` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `_links` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_trashed` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `is_my_own` INTEGER NOT NULL, `share_id` TEXT, `is_explicitly_trashed` INTEGER NOT NULL, `created_at_ordered` INTEGER NOT NULL, `modified_at_ordered` INTEGER NOT NULL, `is_for_deletion` INTEGER NOT NULL, `open_time` INTEGER NOT NULL, `client_data__created_at` INTEGER, `client_data__modified_at` INTEGER, `client_data__device_id` TEXT, `client_data__device_ref` TEXT, `file_info__id` TEXT, `file_info__size` INTEGER, `file_info__mime` TEXT, `file_info__type` TEXT, `file_info__checksum` TEXT, `thumbnails__small` TEXT, `thumbnails__middle` TEXT, `thumbnails__preview` TEXT, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_local_node_parent_id` ON `local_node` (`parent_id`)",
            "CREATE INDEX IF NOT EXISTS `index_local_node_created_at_ordered` ON `local_node` (`created_at_ordered`)",
            "CREATE INDEX IF NOT EXISTS `index_local_node_modified_at_ordered` ON `local_node` (`modified_at_ordered`)");
        // interim_node repeats local_node's layout without share_id, is_for_deletion and
        // open_time, leaving 25 columns. Its second index is on updated_at rather than the ordered
        // timestamps. The history table's record_id is an AUTOINCREMENT integer key, so SQLite
        // never reuses a deleted row's id.
        K_2.t(db, "CREATE TABLE IF NOT EXISTS `interim_node` (`id` TEXT NOT NULL, `entry_type` TEXT NOT NULL, `name` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `_links` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_trashed` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `is_my_own` INTEGER NOT NULL, `is_explicitly_trashed` INTEGER NOT NULL, `created_at_ordered` INTEGER NOT NULL, `modified_at_ordered` INTEGER NOT NULL, `client_data__created_at` INTEGER, `client_data__modified_at` INTEGER, `client_data__device_id` TEXT, `client_data__device_ref` TEXT, `file_info__id` TEXT, `file_info__size` INTEGER, `file_info__mime` TEXT, `file_info__type` TEXT, `file_info__checksum` TEXT, `thumbnails__small` TEXT, `thumbnails__middle` TEXT, `thumbnails__preview` TEXT, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_interim_node_parent_id` ON `interim_node` (`parent_id`)",
            "CREATE INDEX IF NOT EXISTS `index_interim_node_updated_at` ON `interim_node` (`updated_at`)",
            "CREATE TABLE IF NOT EXISTS `history` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` TEXT NOT NULL, `node_id` TEXT NOT NULL, `name` TEXT, `node_type` TEXT, `parent_id` TEXT, `is_trashed` INTEGER, `file_source` TEXT, `enqueued_at` INTEGER NOT NULL)");
        // reserved_id is a single-column table whose only column is also its primary key.
        // file_download is keyed by node_id and also declares a unique index on that same column.
        // Validation expects both the key and index_file_download_node_id to be present.
        K_2.t(db, "CREATE INDEX IF NOT EXISTS `index_history_enqueued_at` ON `history` (`enqueued_at`)",
            "CREATE TABLE IF NOT EXISTS `reserved_id` (`reserved_id` TEXT NOT NULL, PRIMARY KEY(`reserved_id`))",
            "CREATE TABLE IF NOT EXISTS `file_download` (`node_id` TEXT NOT NULL, `name` TEXT, `folder_uri` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `download_status` TEXT NOT NULL, `is_need_scan` INTEGER NOT NULL, `remove_after_complete` INTEGER NOT NULL, `priority` TEXT NOT NULL, `download_progress` INTEGER NOT NULL, `download_type` TEXT NOT NULL, PRIMARY KEY(`node_id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_download_node_id` ON `file_download` (`node_id`)");
        // file_upload is keyed by node_id, with non-unique indexes on proxy_upload_id and
        // upload_status. proxy_upload_id, work_id, user_id and file_length may be null, while uri,
        // mime and parent_id may not.
        K_2.t(db, "CREATE INDEX IF NOT EXISTS `index_file_download_download_status` ON `file_download` (`download_status`)",
            "CREATE TABLE IF NOT EXISTS `file_upload` (`node_id` TEXT NOT NULL, `user_id` INTEGER, `name` TEXT, `parent_id` TEXT NOT NULL, `path` TEXT, `uri` TEXT NOT NULL, `mime` TEXT NOT NULL, `type` TEXT, `file_length` INTEGER, `taken_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `proxy_upload_id` TEXT, `is_new_file_version` INTEGER NOT NULL, `upload_status` TEXT NOT NULL, `upload_progress` INTEGER NOT NULL, `work_id` TEXT, PRIMARY KEY(`node_id`))",
            "CREATE INDEX IF NOT EXISTS `index_file_upload_proxy_upload_id` ON `file_upload` (`proxy_upload_id`)",
            "CREATE INDEX IF NOT EXISTS `index_file_upload_upload_status` ON `file_upload` (`upload_status`)");
        // file_search_result is the only table with a foreign key. Each row's node_id must name an
        // existing local_node id, and deleting that local_node row deletes its search rows too.
        // SQLite enforces this only while foreign_keys is ON, which onOpen sets.
        K_2.t(db, "CREATE TABLE IF NOT EXISTS `file_search_result` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `node_id` TEXT NOT NULL, FOREIGN KEY(`node_id`) REFERENCES `local_node`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `root_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_links` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `offline_info` (`node_id` TEXT NOT NULL, `file_uri` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`node_id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_info_node_id` ON `offline_info` (`node_id`)");
        // collaborator and shared_link store created_at and updated_at as TEXT, while the node
        // tables store their timestamps as INTEGER. shared_link is keyed by node_id, so it holds
        // at most one row per node, and its own id column is a plain non-null field.
        K_2.t(db, "CREATE TABLE IF NOT EXISTS `collaborator` (`id` TEXT NOT NULL, `node_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `phone_or_email` TEXT NOT NULL, `permission` TEXT NOT NULL, `first_opened_at` TEXT, `self_link` TEXT, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `shared_link` (`node_id` TEXT NOT NULL, `id` TEXT NOT NULL, `access_type` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `expires` TEXT NOT NULL, `permission` TEXT NOT NULL, `collaborators_count` INTEGER, `public_link` TEXT NOT NULL, `_links` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, `is_my_own` INTEGER NOT NULL, PRIMARY KEY(`node_id`))",
            "CREATE TABLE IF NOT EXISTS `file_cache` (`node_id` TEXT NOT NULL, `local_path` TEXT NOT NULL, `version` TEXT NOT NULL, `cache_type` TEXT NOT NULL, PRIMARY KEY(`node_id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_cache_node_id` ON `file_cache` (`node_id`)");
        // room_master_table sits outside the twelve app tables. dropAllTables, clearAllTables and
        // the invalidation tracker never touch it, so it survives a clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Writing the identity string again
        // replaces the old value rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12a225decdf4b5100ce8f5dee6150d6f')");
      }

      // Drops the twelve app tables in three groups of four, then tells each registered callback
      // about the destructive migration. This is used when no migration path exists and data loss
      // is allowed. IF EXISTS keeps the drops from failing on a partly created file.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        K_2.t(db, "DROP TABLE IF EXISTS `local_node`", "DROP TABLE IF EXISTS `interim_node`",
            "DROP TABLE IF EXISTS `history`", "DROP TABLE IF EXISTS `reserved_id`");
        K_2.t(db, "DROP TABLE IF EXISTS `file_download`", "DROP TABLE IF EXISTS `file_upload`",
            "DROP TABLE IF EXISTS `file_search_result`", "DROP TABLE IF EXISTS `root_links`");
        K_2.t(db, "DROP TABLE IF EXISTS `offline_info`", "DROP TABLE IF EXISTS `collaborator`",
            "DROP TABLE IF EXISTS `shared_link`", "DROP TABLE IF EXISTS `file_cache`");
        // mCallbacks is copied into a local variable and null-checked, because a database built
        // without callbacks leaves it null. This copy-and-check pattern is repeated in onCreate
        // and onOpen.
        final java.util.List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Only forwards first-time creation to the registered callbacks. The tables themselves are
      // made in createAllTables, which runs before this.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final java.util.List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration. The order of the steps matters: the
      // connection is stored first, then foreign keys are enabled and the tracker is initialised,
      // so that callback code sees a fully set-up database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is the field the RoomDatabase base class reads for this connection, so it must
        // be set before any callback or tracker code uses the database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Lets the tracker built by createInvalidationTracker set up its change tracking on this
        // connection. Observers of the twelve tables get no notifications until this has run.
        internalInitInvalidationTracker(db);
        final java.util.List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migration steps and removes any FTS sync triggers so the migration can alter
      // tables freely. This schema declares no FTS tables, and the shadow-table map passed to the
      // tracker is empty.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be rebuilt after a migration, because onPreMigrate only drops FTS
      // triggers and no FTS tables exist to re-attach them to.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the open file against the expected schema, one table at a time, in the same order
      // as createAllTables. For each table it builds a TableInfo from the expected columns,
      // foreign keys and indexes and compares it with what TableInfo.read finds. It stops at the
      // first mismatch, so the failure message describes that table only. A true result with a
      // null message means all twelve tables matched.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The map capacity equals the column count: 28 for local_node, which matches the 28 put
        // calls below and the 28 columns in its CREATE statement.
        final HashMap<String, Column> _columnsLocalNode = new HashMap<String, Column>(28);
        // Column arguments are the name, the declared type, whether the column is NOT NULL, its
        // position in the primary key (0 if it is not part of the key), the default value and a
        // source flag. For example, id has true and 1 because it is NOT NULL and the only key
        // column, while _links has false and 0 because it is nullable and not part of the key.
        _columnsLocalNode.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsLocalNode.put("entry_type", new Column("entry_type", "TEXT", true, 0, null, 1));
        _columnsLocalNode.put("name", new Column("name", "TEXT", true, 0, null, 1));
        _columnsLocalNode.put("parent_id", new Column("parent_id", "TEXT", true, 0, null, 1));
        _columnsLocalNode.put("_links", new Column("_links", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("created_at", new Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("updated_at", new Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("is_trashed", new Column("is_trashed", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("is_shared", new Column("is_shared", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("is_my_own", new Column("is_my_own", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("share_id", new Column("share_id", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("is_explicitly_trashed", new Column("is_explicitly_trashed", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("created_at_ordered", new Column("created_at_ordered", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("modified_at_ordered", new Column("modified_at_ordered", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("is_for_deletion", new Column("is_for_deletion", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("open_time", new Column("open_time", "INTEGER", true, 0, null, 1));
        _columnsLocalNode.put("client_data__created_at", new Column("client_data__created_at", "INTEGER", false, 0, null, 1));
        _columnsLocalNode.put("client_data__modified_at", new Column("client_data__modified_at", "INTEGER", false, 0, null, 1));
        _columnsLocalNode.put("client_data__device_id", new Column("client_data__device_id", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("client_data__device_ref", new Column("client_data__device_ref", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("file_info__id", new Column("file_info__id", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("file_info__size", new Column("file_info__size", "INTEGER", false, 0, null, 1));
        _columnsLocalNode.put("file_info__mime", new Column("file_info__mime", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("file_info__type", new Column("file_info__type", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("file_info__checksum", new Column("file_info__checksum", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("thumbnails__small", new Column("thumbnails__small", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("thumbnails__middle", new Column("thumbnails__middle", "TEXT", false, 0, null, 1));
        _columnsLocalNode.put("thumbnails__preview", new Column("thumbnails__preview", "TEXT", false, 0, null, 1));
        // An empty foreign-key set is still compared. If an extra foreign key appears on
        // local_node in the file, validation fails just as a missing column would.
        final HashSet<ForeignKey> _foreignKeysLocalNode = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesLocalNode = new HashSet<Index>(3);
        // Index arguments are the index name, whether it is unique, its columns and their sort
        // orders. Each name and its uniqueness must match the CREATE INDEX statements exactly,
        // because TableInfo.read reports the indexes actually present in the file.
        _indicesLocalNode.add(new Index("index_local_node_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        _indicesLocalNode.add(new Index("index_local_node_created_at_ordered", false, Arrays.asList("created_at_ordered"), Arrays.asList("ASC")));
        _indicesLocalNode.add(new Index("index_local_node_modified_at_ordered", false, Arrays.asList("modified_at_ordered"), Arrays.asList("ASC")));
        final TableInfo _infoLocalNode = new TableInfo("local_node", _columnsLocalNode, _foreignKeysLocalNode, _indicesLocalNode);
        final TableInfo _existingLocalNode = TableInfo.read(db, "local_node");
        // On a mismatch, the message names the table and its entity class, then prints the
        // expected and found descriptions one after the other. A maintainer can diff them to find
        // the differing column, key or index.
        if (!_infoLocalNode.equals(_existingLocalNode)) {
          return new RoomOpenHelper.ValidationResult(false, "local_node(com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity).\n"
                  + " Expected:\n" + _infoLocalNode + "\n"
                  + " Found:\n" + _existingLocalNode);
        }
        // interim_node expects 25 columns. Dropping share_id, is_for_deletion and open_time from
        // local_node's 28 gives this count.
        final HashMap<String, Column> _columnsInterimNode = new HashMap<String, Column>(25);
        _columnsInterimNode.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsInterimNode.put("entry_type", new Column("entry_type", "TEXT", true, 0, null, 1));
        _columnsInterimNode.put("name", new Column("name", "TEXT", true, 0, null, 1));
        _columnsInterimNode.put("parent_id", new Column("parent_id", "TEXT", true, 0, null, 1));
        _columnsInterimNode.put("_links", new Column("_links", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("created_at", new Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("updated_at", new Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("is_trashed", new Column("is_trashed", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("is_shared", new Column("is_shared", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("is_my_own", new Column("is_my_own", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("is_explicitly_trashed", new Column("is_explicitly_trashed", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("created_at_ordered", new Column("created_at_ordered", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("modified_at_ordered", new Column("modified_at_ordered", "INTEGER", true, 0, null, 1));
        _columnsInterimNode.put("client_data__created_at", new Column("client_data__created_at", "INTEGER", false, 0, null, 1));
        _columnsInterimNode.put("client_data__modified_at", new Column("client_data__modified_at", "INTEGER", false, 0, null, 1));
        _columnsInterimNode.put("client_data__device_id", new Column("client_data__device_id", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("client_data__device_ref", new Column("client_data__device_ref", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("file_info__id", new Column("file_info__id", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("file_info__size", new Column("file_info__size", "INTEGER", false, 0, null, 1));
        _columnsInterimNode.put("file_info__mime", new Column("file_info__mime", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("file_info__type", new Column("file_info__type", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("file_info__checksum", new Column("file_info__checksum", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("thumbnails__small", new Column("thumbnails__small", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("thumbnails__middle", new Column("thumbnails__middle", "TEXT", false, 0, null, 1));
        _columnsInterimNode.put("thumbnails__preview", new Column("thumbnails__preview", "TEXT", false, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysInterimNode = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesInterimNode = new HashSet<Index>(2);
        _indicesInterimNode.add(new Index("index_interim_node_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        _indicesInterimNode.add(new Index("index_interim_node_updated_at", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
        final TableInfo _infoInterimNode = new TableInfo("interim_node", _columnsInterimNode, _foreignKeysInterimNode, _indicesInterimNode);
        final TableInfo _existingInterimNode = TableInfo.read(db, "interim_node");
        if (!_infoInterimNode.equals(_existingInterimNode)) {
          return new RoomOpenHelper.ValidationResult(false, "interim_node(com.evsatro.sdk.files.internal.data.entity.InterimNodeEntity).\n"
                  + " Expected:\n" + _infoInterimNode + "\n"
                  + " Found:\n" + _existingInterimNode);
        }
        // record_id is described as an INTEGER primary key at position 1. The AUTOINCREMENT
        // keyword in the CREATE statement is not part of this comparison.
        final HashMap<String, Column> _columnsHistory = new HashMap<String, Column>(9);
        _columnsHistory.put("record_id", new Column("record_id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("action", new Column("action", "TEXT", true, 0, null, 1));
        _columnsHistory.put("node_id", new Column("node_id", "TEXT", true, 0, null, 1));
        _columnsHistory.put("name", new Column("name", "TEXT", false, 0, null, 1));
        _columnsHistory.put("node_type", new Column("node_type", "TEXT", false, 0, null, 1));
        _columnsHistory.put("parent_id", new Column("parent_id", "TEXT", false, 0, null, 1));
        _columnsHistory.put("is_trashed", new Column("is_trashed", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("file_source", new Column("file_source", "TEXT", false, 0, null, 1));
        _columnsHistory.put("enqueued_at", new Column("enqueued_at", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysHistory = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesHistory = new HashSet<Index>(1);
        _indicesHistory.add(new Index("index_history_enqueued_at", false, Arrays.asList("enqueued_at"), Arrays.asList("ASC")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.evsatro.sdk.files.internal.data.entity.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // reserved_id has one column, which is also the whole primary key, and it has no indexes
        // or foreign keys.
        final HashMap<String, Column> _columnsReservedId = new HashMap<String, Column>(1);
        _columnsReservedId.put("reserved_id", new Column("reserved_id", "TEXT", true, 1, null, 1));
        final HashSet<ForeignKey> _foreignKeysReservedId = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesReservedId = new HashSet<Index>(0);
        final TableInfo _infoReservedId = new TableInfo("reserved_id", _columnsReservedId, _foreignKeysReservedId, _indicesReservedId);
        final TableInfo _existingReservedId = TableInfo.read(db, "reserved_id");
        if (!_infoReservedId.equals(_existingReservedId)) {
          return new RoomOpenHelper.ValidationResult(false, "reserved_id(com.evsatro.sdk.files.internal.data.entity.ReservedIdEntity).\n"
                  + " Expected:\n" + _infoReservedId + "\n"
                  + " Found:\n" + _existingReservedId);
        }
        final HashMap<String, Column> _columnsFileDownload = new HashMap<String, Column>(11);
        _columnsFileDownload.put("node_id", new Column("node_id", "TEXT", true, 1, null, 1));
        _columnsFileDownload.put("name", new Column("name", "TEXT", false, 0, null, 1));
        _columnsFileDownload.put("folder_uri", new Column("folder_uri", "TEXT", true, 0, null, 1));
        _columnsFileDownload.put("taken_at", new Column("taken_at", "INTEGER", true, 0, null, 1));
        _columnsFileDownload.put("modified_at", new Column("modified_at", "INTEGER", true, 0, null, 1));
        _columnsFileDownload.put("download_status", new Column("download_status", "TEXT", true, 0, null, 1));
        _columnsFileDownload.put("is_need_scan", new Column("is_need_scan", "INTEGER", true, 0, null, 1));
        _columnsFileDownload.put("remove_after_complete", new Column("remove_after_complete", "INTEGER", true, 0, null, 1));
        _columnsFileDownload.put("priority", new Column("priority", "TEXT", true, 0, null, 1));
        _columnsFileDownload.put("download_progress", new Column("download_progress", "INTEGER", true, 0, null, 1));
        _columnsFileDownload.put("download_type", new Column("download_type", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysFileDownload = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesFileDownload = new HashSet<Index>(2);
        // true marks this index as unique. The unique index on offline_info.node_id and the one on
        // file_cache.node_id are described the same way.
        _indicesFileDownload.add(new Index("index_file_download_node_id", true, Arrays.asList("node_id"), Arrays.asList("ASC")));
        _indicesFileDownload.add(new Index("index_file_download_download_status", false, Arrays.asList("download_status"), Arrays.asList("ASC")));
        final TableInfo _infoFileDownload = new TableInfo("file_download", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload);
        final TableInfo _existingFileDownload = TableInfo.read(db, "file_download");
        if (!_infoFileDownload.equals(_existingFileDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "file_download(com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity).\n"
                  + " Expected:\n" + _infoFileDownload + "\n"
                  + " Found:\n" + _existingFileDownload);
        }
        final HashMap<String, Column> _columnsFileUpload = new HashMap<String, Column>(16);
        _columnsFileUpload.put("node_id", new Column("node_id", "TEXT", true, 1, null, 1));
        _columnsFileUpload.put("user_id", new Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsFileUpload.put("name", new Column("name", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("parent_id", new Column("parent_id", "TEXT", true, 0, null, 1));
        _columnsFileUpload.put("path", new Column("path", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("uri", new Column("uri", "TEXT", true, 0, null, 1));
        _columnsFileUpload.put("mime", new Column("mime", "TEXT", true, 0, null, 1));
        _columnsFileUpload.put("type", new Column("type", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("file_length", new Column("file_length", "INTEGER", false, 0, null, 1));
        _columnsFileUpload.put("taken_at", new Column("taken_at", "INTEGER", true, 0, null, 1));
        _columnsFileUpload.put("modified_at", new Column("modified_at", "INTEGER", true, 0, null, 1));
        _columnsFileUpload.put("proxy_upload_id", new Column("proxy_upload_id", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("is_new_file_version", new Column("is_new_file_version", "INTEGER", true, 0, null, 1));
        _columnsFileUpload.put("upload_status", new Column("upload_status", "TEXT", true, 0, null, 1));
        _columnsFileUpload.put("upload_progress", new Column("upload_progress", "INTEGER", true, 0, null, 1));
        _columnsFileUpload.put("work_id", new Column("work_id", "TEXT", false, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysFileUpload = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesFileUpload = new HashSet<Index>(2);
        _indicesFileUpload.add(new Index("index_file_upload_proxy_upload_id", false, Arrays.asList("proxy_upload_id"), Arrays.asList("ASC")));
        _indicesFileUpload.add(new Index("index_file_upload_upload_status", false, Arrays.asList("upload_status"), Arrays.asList("ASC")));
        final TableInfo _infoFileUpload = new TableInfo("file_upload", _columnsFileUpload, _foreignKeysFileUpload, _indicesFileUpload);
        final TableInfo _existingFileUpload = TableInfo.read(db, "file_upload");
        if (!_infoFileUpload.equals(_existingFileUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "file_upload(com.evsatro.sdk.files.internal.data.entity.FileUploadEntity).\n"
                  + " Expected:\n" + _infoFileUpload + "\n"
                  + " Found:\n" + _existingFileUpload);
        }
        // file_search_result is the one table whose foreign-key set is not empty.
        final HashMap<String, Column> _columnsFileSearchResult = new HashMap<String, Column>(2);
        _columnsFileSearchResult.put("record_id", new Column("record_id", "INTEGER", true, 1, null, 1));
        _columnsFileSearchResult.put("node_id", new Column("node_id", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysFileSearchResult = new HashSet<ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. So "CASCADE" then "NO ACTION" maps
        // to the CREATE statement's ON UPDATE NO ACTION ON DELETE CASCADE, with node_id pointing
        // at local_node.id.
        _foreignKeysFileSearchResult.add(new ForeignKey("local_node", "CASCADE", "NO ACTION", Arrays.asList("node_id"), Arrays.asList("id")));
        final HashSet<Index> _indicesFileSearchResult = new HashSet<Index>(0);
        final TableInfo _infoFileSearchResult = new TableInfo("file_search_result", _columnsFileSearchResult, _foreignKeysFileSearchResult, _indicesFileSearchResult);
        final TableInfo _existingFileSearchResult = TableInfo.read(db, "file_search_result");
        if (!_infoFileSearchResult.equals(_existingFileSearchResult)) {
          return new RoomOpenHelper.ValidationResult(false, "file_search_result(com.evsatro.sdk.files.internal.data.entity.FileSearchResultEntity).\n"
                  + " Expected:\n" + _infoFileSearchResult + "\n"
                  + " Found:\n" + _existingFileSearchResult);
        }
        // root_links has an integer AUTOINCREMENT key and a single non-null _links column, with no
        // indexes.
        final HashMap<String, Column> _columnsRootLinks = new HashMap<String, Column>(2);
        _columnsRootLinks.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsRootLinks.put("_links", new Column("_links", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysRootLinks = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesRootLinks = new HashSet<Index>(0);
        final TableInfo _infoRootLinks = new TableInfo("root_links", _columnsRootLinks, _foreignKeysRootLinks, _indicesRootLinks);
        final TableInfo _existingRootLinks = TableInfo.read(db, "root_links");
        if (!_infoRootLinks.equals(_existingRootLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "root_links(com.evsatro.sdk.files.internal.data.entity.RootLinksEntity).\n"
                  + " Expected:\n" + _infoRootLinks + "\n"
                  + " Found:\n" + _existingRootLinks);
        }
        final HashMap<String, Column> _columnsOfflineInfo = new HashMap<String, Column>(3);
        _columnsOfflineInfo.put("node_id", new Column("node_id", "TEXT", true, 1, null, 1));
        _columnsOfflineInfo.put("file_uri", new Column("file_uri", "TEXT", false, 0, null, 1));
        _columnsOfflineInfo.put("state", new Column("state", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysOfflineInfo = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesOfflineInfo = new HashSet<Index>(1);
        // offline_info declares a unique index on node_id even though node_id is already its
        // primary key, and the check expects both.
        _indicesOfflineInfo.add(new Index("index_offline_info_node_id", true, Arrays.asList("node_id"), Arrays.asList("ASC")));
        final TableInfo _infoOfflineInfo = new TableInfo("offline_info", _columnsOfflineInfo, _foreignKeysOfflineInfo, _indicesOfflineInfo);
        final TableInfo _existingOfflineInfo = TableInfo.read(db, "offline_info");
        if (!_infoOfflineInfo.equals(_existingOfflineInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_info(com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity).\n"
                  + " Expected:\n" + _infoOfflineInfo + "\n"
                  + " Found:\n" + _existingOfflineInfo);
        }
        final HashMap<String, Column> _columnsCollaborator = new HashMap<String, Column>(9);
        _columnsCollaborator.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsCollaborator.put("node_id", new Column("node_id", "TEXT", true, 0, null, 1));
        // In collaborator, the timestamp columns are declared TEXT, so they must stay TEXT here.
        // Changing them to INTEGER in only one place would fail the comparison.
        _columnsCollaborator.put("created_at", new Column("created_at", "TEXT", true, 0, null, 1));
        _columnsCollaborator.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsCollaborator.put("phone_or_email", new Column("phone_or_email", "TEXT", true, 0, null, 1));
        _columnsCollaborator.put("permission", new Column("permission", "TEXT", true, 0, null, 1));
        _columnsCollaborator.put("first_opened_at", new Column("first_opened_at", "TEXT", false, 0, null, 1));
        _columnsCollaborator.put("self_link", new Column("self_link", "TEXT", false, 0, null, 1));
        _columnsCollaborator.put("is_exist", new Column("is_exist", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysCollaborator = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesCollaborator = new HashSet<Index>(0);
        final TableInfo _infoCollaborator = new TableInfo("collaborator", _columnsCollaborator, _foreignKeysCollaborator, _indicesCollaborator);
        final TableInfo _existingCollaborator = TableInfo.read(db, "collaborator");
        if (!_infoCollaborator.equals(_existingCollaborator)) {
          return new RoomOpenHelper.ValidationResult(false, "collaborator(com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity).\n"
                  + " Expected:\n" + _infoCollaborator + "\n"
                  + " Found:\n" + _existingCollaborator);
        }
        final HashMap<String, Column> _columnsSharedLink = new HashMap<String, Column>(12);
        _columnsSharedLink.put("node_id", new Column("node_id", "TEXT", true, 1, null, 1));
        _columnsSharedLink.put("id", new Column("id", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("access_type", new Column("access_type", "TEXT", false, 0, null, 1));
        _columnsSharedLink.put("created_at", new Column("created_at", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("expires", new Column("expires", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("permission", new Column("permission", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("collaborators_count", new Column("collaborators_count", "INTEGER", false, 0, null, 1));
        _columnsSharedLink.put("public_link", new Column("public_link", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("_links", new Column("_links", "TEXT", true, 0, null, 1));
        _columnsSharedLink.put("is_exist", new Column("is_exist", "INTEGER", true, 0, null, 1));
        _columnsSharedLink.put("is_my_own", new Column("is_my_own", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysSharedLink = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesSharedLink = new HashSet<Index>(0);
        final TableInfo _infoSharedLink = new TableInfo("shared_link", _columnsSharedLink, _foreignKeysSharedLink, _indicesSharedLink);
        final TableInfo _existingSharedLink = TableInfo.read(db, "shared_link");
        if (!_infoSharedLink.equals(_existingSharedLink)) {
          return new RoomOpenHelper.ValidationResult(false, "shared_link(com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity).\n"
                  + " Expected:\n" + _infoSharedLink + "\n"
                  + " Found:\n" + _existingSharedLink);
        }
        final HashMap<String, Column> _columnsFileCache = new HashMap<String, Column>(4);
        _columnsFileCache.put("node_id", new Column("node_id", "TEXT", true, 1, null, 1));
        _columnsFileCache.put("local_path", new Column("local_path", "TEXT", true, 0, null, 1));
        _columnsFileCache.put("version", new Column("version", "TEXT", true, 0, null, 1));
        _columnsFileCache.put("cache_type", new Column("cache_type", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysFileCache = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesFileCache = new HashSet<Index>(1);
        // file_cache, like file_download and offline_info, is keyed by node_id and also carries a
        // unique node_id index.
        _indicesFileCache.add(new Index("index_file_cache_node_id", true, Arrays.asList("node_id"), Arrays.asList("ASC")));
        final TableInfo _infoFileCache = new TableInfo("file_cache", _columnsFileCache, _foreignKeysFileCache, _indicesFileCache);
        final TableInfo _existingFileCache = TableInfo.read(db, "file_cache");
        if (!_infoFileCache.equals(_existingFileCache)) {
          return new RoomOpenHelper.ValidationResult(false, "file_cache(com.evsatro.sdk.files.internal.data.entity.CacheEntity).\n"
                  + " Expected:\n" + _infoFileCache + "\n"
                  + " Found:\n" + _existingFileCache);
        }
        // This line is reached only after all twelve tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "12a225decdf4b5100ce8f5dee6150d6f", "9e20c08f69446e9ea2ef67c9b60adaa8");
    // Intrinsics.checkNotNullParameter throws at once if the configuration has no context, before
    // any helper is built.
    final Context _context = config.context;
    Intrinsics.checkNotNullParameter(_context, "context");
    // The two false flags ask for the database in the normal directory rather than a no-backup
    // one, and forbid deleting the file to recover from a corrupt open. config.name may be null,
    // which the helper treats as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    // The factory decides the concrete helper. Opening is deferred until the database is first
    // read or written, and that open is what triggers the delegate callbacks.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that records writes to the twelve named tables so Room observers can be
  // told of changes. A table left out of this list would never notify its observers, even though
  // its DAO still works.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no database views to map
    // back to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_node","interim_node","history","reserved_id","file_download","file_upload","file_search_result","root_links","offline_info","collaborator","shared_link","file_cache");
  }

  // Deletes every row from the twelve app tables, leaving room_master_table and the schema in
  // place. It must not be called on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes run in one transaction, so either every table is emptied or, if a
      // statement throws, none are.
      super.beginTransaction();
      // Foreign-key checks are deferred to commit time. Deleting local_node before
      // file_search_result therefore cannot fail partway through, and by commit both tables are
      // empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `local_node`");
      _db.execSQL("DELETE FROM `interim_node`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `reserved_id`");
      _db.execSQL("DELETE FROM `file_download`");
      _db.execSQL("DELETE FROM `file_upload`");
      _db.execSQL("DELETE FROM `file_search_result`");
      _db.execSQL("DELETE FROM `root_links`");
      _db.execSQL("DELETE FROM `offline_info`");
      _db.execSQL("DELETE FROM `collaborator`");
      _db.execSQL("DELETE FROM `shared_link`");
      _db.execSQL("DELETE FROM `file_cache`");
      // Marking the transaction successful comes last. If any DELETE throws first, this line is
      // skipped and endTransaction rolls back every deletion.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup in this finally block also runs after a failure. The exception still
      // propagates once the checkpoint and vacuum have run.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file. The query's cursor is
      // closed at once because only its side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, the connection is still in one after endTransaction, so the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the twelve DAO interfaces to the converter classes its implementation needs. Room
  // uses this map to check that every required converter was supplied when the database was built.
  // The order of the put calls does not matter in a HashMap.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalNodeDao.class, LocalNodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InterimNodeDao.class, InterimNodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReservedIdDao.class, ReservedIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDownloadDao.class, FileDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileUploadDao.class, FileUploadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileSearchDao.class, FileSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RootLinksDao.class, RootLinksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineInfoDao.class, OfflineInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileCacheDao.class, FileCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SharedLinkDao.class, SharedLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollaboratorDao.class, CollaboratorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set means the schema declares no auto-migration spec classes, so Room has no spec
  // instances to create or look up.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so an upgrade from an older version must come from migrations given
  // in the configuration, or else from a destructive rebuild through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the single LocalNodeDao for this database and creates it on first use with
  // double-checked locking. The same pattern repeats in the eleven getters below.
  @Override
  public LocalNodeDao localNodeDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_localNodeDao != null) {
      return _localNodeDao;
    } else {
      // The lock is this database object, shared by all twelve getters. Two threads racing on
      // different DAOs may therefore wait on each other briefly during first creation.
      synchronized(this) {
        // The null test is repeated under the lock because another thread may have created the DAO
        // between the unlocked check and acquiring the monitor. Without it, two instances could be
        // built.
        if(_localNodeDao == null) {
          _localNodeDao = new LocalNodeDao_Impl(this);
        }
        // Returning from inside the lock reads the field the lock protects, so the caller gets the
        // instance stored there, whether this thread or another one created it.
        return _localNodeDao;
      }
    }
  }

  // Same lazy single-instance creation as localNodeDao. InterimNodeDao_Impl is built with this
  // database object.
  @Override
  public InterimNodeDao interimNodeDao() {
    if (_interimNodeDao != null) {
      return _interimNodeDao;
    } else {
      // Creation happens while holding the lock, so a slow constructor here delays the first call
      // of any other DAO getter made at the same time.
      synchronized(this) {
        if(_interimNodeDao == null) {
          _interimNodeDao = new InterimNodeDao_Impl(this);
        }
        return _interimNodeDao;
      }
    }
  }

  // Returns the one HistoryDao per database object. Repeated calls return the same reference once
  // it is set.
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Lazy accessor for ReservedIdDao, following the same double-checked pattern.
  @Override
  public ReservedIdDao reservedIdDao() {
    if (_reservedIdDao != null) {
      return _reservedIdDao;
    } else {
      synchronized(this) {
        if(_reservedIdDao == null) {
          _reservedIdDao = new ReservedIdDao_Impl(this);
        }
        return _reservedIdDao;
      }
    }
  }

  // Lazy accessor for FileDownloadDao. Clearing or reopening the tables does not reset the field,
  // so the same instance is kept for this object's lifetime.
  @Override
  public FileDownloadDao fileDownloadDao() {
    if (_fileDownloadDao != null) {
      return _fileDownloadDao;
    } else {
      synchronized(this) {
        if(_fileDownloadDao == null) {
          _fileDownloadDao = new FileDownloadDao_Impl(this);
        }
        return _fileDownloadDao;
      }
    }
  }

  // Lazy accessor for FileUploadDao, sharing the database-wide lock.
  @Override
  public FileUploadDao fileUploadDao() {
    if (_fileUploadDao != null) {
      return _fileUploadDao;
    } else {
      synchronized(this) {
        if(_fileUploadDao == null) {
          _fileUploadDao = new FileUploadDao_Impl(this);
        }
        return _fileUploadDao;
      }
    }
  }

  @Override
  public FileSearchDao fileSearchDao() {
    if (_fileSearchDao != null) {
      return _fileSearchDao;
    } else {
      synchronized(this) {
        if(_fileSearchDao == null) {
          _fileSearchDao = new FileSearchDao_Impl(this);
        }
        return _fileSearchDao;
      }
    }
  }

  // Lazy accessor for RootLinksDao, created at most once per database object.
  @Override
  public RootLinksDao rootLinksDao() {
    if (_rootLinksDao != null) {
      return _rootLinksDao;
    } else {
      synchronized(this) {
        if(_rootLinksDao == null) {
          _rootLinksDao = new RootLinksDao_Impl(this);
        }
        return _rootLinksDao;
      }
    }
  }

  // Lazy accessor for OfflineInfoDao, following the same pattern.
  @Override
  public OfflineInfoDao offlineInfoDao() {
    if (_offlineInfoDao != null) {
      return _offlineInfoDao;
    } else {
      synchronized(this) {
        if(_offlineInfoDao == null) {
          _offlineInfoDao = new OfflineInfoDao_Impl(this);
        }
        return _offlineInfoDao;
      }
    }
  }

  // Lazy accessor for CollaboratorDao, built with this database object like the others.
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

  // Lazy accessor for SharedLinkDao, using the same volatile field and monitor approach.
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

  // Lazy accessor for FileCacheDao, the last of the twelve. Its interface is also listed in
  // getRequiredTypeConverters, as each of the twelve is.
  @Override
  public FileCacheDao fileCacheDao() {
    if (_fileCacheDao != null) {
      return _fileCacheDao;
    } else {
      synchronized(this) {
        if(_fileCacheDao == null) {
          _fileCacheDao = new FileCacheDao_Impl(this);
        }
        return _fileCacheDao;
      }
    }
  }
}
