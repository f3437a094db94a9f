/*
 * Opens and checks the app's SQLite store through Room, using eight tables: persons, document
 * types, documents with their backend metadata and cached files, and tasks with their download
 * metadata and document links. createOpenHelper wraps a schema-version-6 delegate that creates,
 * drops, opens and validates the tables, then hands it to the configured helper factory. onOpen
 * turns on foreign keys for the connection, so the cascade rules in the CREATE statements take
 * effect. The invalidation tracker watches the same eight tables. The four DAO accessors each
 * build one DAO on first use and return that same instance afterwards.
 */
package com.evsatro.sdk.documentwallet.impl.database;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import androidx.room.RoomDatabase;

import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentCacheDao;
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentCacheDao_Impl;
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentDao;
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentDao_Impl;
import com.evsatro.sdk.documentwallet.impl.database.dao.PersonsDao;
import com.evsatro.sdk.documentwallet.impl.database.dao.PersonsDao_Impl;
import com.evsatro.sdk.documentwallet.impl.database.dao.TaskDao;
import com.evsatro.sdk.documentwallet.impl.database.dao.TaskDao_Impl;

import androidx.room.util.DBUtil;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DocumentWalletDatabase_Impl extends DocumentWalletDatabase {
  /**
   * Each DAO field stays null until its accessor below first runs and is never reassigned after
   * that. It is volatile so a thread that reads it outside the lock sees a fully built DAO.
   */
  private volatile PersonsDao _personsDao;

  private volatile DocumentDao _documentDao;

  private volatile DocumentCacheDao _documentCacheDao;

  private volatile TaskDao _taskDao;

  /**
   * Only builds the helper and does not open the file. The delegate methods below run later, when
   * a connection is first requested. They cover creating, migrating, opening and validating.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 6 is the schema version that RoomOpenHelper compares with the version stored in the file to
    // choose between create and migrate. The two strings after the delegate are the identity
    // hashes it checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `persons` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_for_deletion` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `name` TEXT NOT NULL, `color_id` TEXT NOT NULL, `link_self` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a document type deletes its documents through ON DELETE CASCADE. The id is
        // AUTOINCREMENT, so a deleted document's id is never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_document_type` TEXT NOT NULL, `file_path` TEXT, `is_for_deletion` INTEGER NOT NULL, FOREIGN KEY(`id_document_type`) REFERENCES `document_types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_id_document_type` ON `documents` (`id_document_type`)");
        // The unique index created next allows at most one metadata row per document. Deleting the
        // document removes that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document_backend_meta` (`id` TEXT NOT NULL, `id_document` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `source_size` INTEGER NOT NULL, `encrypted_size` INTEGER NOT NULL, `document_key` TEXT NOT NULL, `iv` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `encrypted_client_data` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `link_self` TEXT NOT NULL, `link_content` TEXT NOT NULL, `link_preview` TEXT NOT NULL, `link_middle_preview` TEXT NOT NULL, `link_small_preview` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_document`) REFERENCES `documents`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_document_backend_meta_id_document` ON `document_backend_meta` (`id_document`)");
        // id_person is nullable, so a document type may belong to no person. Deleting a person
        // deletes that person's document types, which in turn deletes their documents.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document_types` (`id` TEXT NOT NULL, `id_review` TEXT NOT NULL, `id_person` TEXT, `id_cover_document` INTEGER, `is_for_deletion` INTEGER NOT NULL, `name` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `documents_count` INTEGER NOT NULL, `documentsSize` INTEGER NOT NULL, `link_self` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_person`) REFERENCES `persons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_document_types_id_person` ON `document_types` (`id_person`)");
        // The index on id_document is not unique, so one document can have several cache rows, for
        // example one per content_size_name. Deleting the document removes all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_document` INTEGER NOT NULL, `content_size_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, FOREIGN KEY(`id_document`) REFERENCES `documents`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_document_cache_id_document` ON `document_cache` (`id_document`)");
        // id has no AUTOINCREMENT and is itself a foreign key to task_to_document.id_task. With
        // foreign keys on, a task's id must equal an existing task_to_document row, and deleting
        // that row deletes the task. When a task is deleted, the id_task_dependent of any task
        // pointing at it becomes NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER NOT NULL, `id_task_dependent` INTEGER, `type` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `task_to_document`(`id_task`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_task_dependent`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_id_task_dependent` ON `tasks` (`id_task_dependent`)");
        // The unique index on id_task gives each task at most one download metadata row, and the
        // row is removed together with its task.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_task_meta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_task` INTEGER NOT NULL, `document_size_name` TEXT NOT NULL, `user_folder_uri` TEXT, FOREIGN KEY(`id_task`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_task_meta_id_task` ON `download_task_meta` (`id_task`)");
        // Worked chain: deleting document 5 removes every task_to_document row with id_document 5.
        // If one of those rows had id_task 9, task 9 is deleted, then its download_task_meta row.
        // Any task whose id_task_dependent was 9 gets NULL there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_to_document` (`id_task` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_document` INTEGER NOT NULL, FOREIGN KEY(`id_document`) REFERENCES `documents`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_to_document_id_document` ON `task_to_document` (`id_document`)");
        // The single row with id 42 stores the identity hash. On later opens RoomOpenHelper
        // compares it with the first hash passed to its constructor and rejects the file on a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '470759c3382901a0d23d9a17f35330bf')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `persons`");
        db.execSQL("DROP TABLE IF EXISTS `documents`");
        db.execSQL("DROP TABLE IF EXISTS `document_backend_meta`");
        db.execSQL("DROP TABLE IF EXISTS `document_types`");
        db.execSQL("DROP TABLE IF EXISTS `document_cache`");
        db.execSQL("DROP TABLE IF EXISTS `tasks`");
        db.execSQL("DROP TABLE IF EXISTS `download_task_meta`");
        db.execSQL("DROP TABLE IF EXISTS `task_to_document`");
        // mCallbacks may be null when none were registered. Reading it once into a local keeps the
        // null check and the loop on the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity matches the persons column count of 8. It only sizes the map and does not
        // limit it.
        final HashMap<String, Column> _columnsPersons = new HashMap<String, Column>(8);
        // The first int argument is 1 only for a table's primary key column and 0 for the rest. The
        // final boolean mirrors NOT NULL in the CREATE statement.
        _columnsPersons.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsPersons.put("position", new Column("position", "INTEGER", true, 0, null, 1));
        _columnsPersons.put("is_for_deletion", new Column("is_for_deletion", "INTEGER", true, 0, null, 1));
        _columnsPersons.put("created_at", new Column("created_at", "TEXT", true, 0, null, 1));
        _columnsPersons.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsPersons.put("name", new Column("name", "TEXT", true, 0, null, 1));
        _columnsPersons.put("color_id", new Column("color_id", "TEXT", true, 0, null, 1));
        _columnsPersons.put("link_self", new Column("link_self", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysPersons = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesPersons = new HashSet<Index>(0);
        // TableInfo equality compares the table name, columns, foreign keys and indices, so every
        // entry here must match the CREATE statement exactly.
        final TableInfo _infoPersons = new TableInfo("persons", _columnsPersons, _foreignKeysPersons, _indicesPersons);
        // Reads the schema the file actually contains, which after a migration may differ from the
        // CREATE statements above.
        final TableInfo _existingPersons = TableInfo.read(db, "persons");
        if (!_infoPersons.equals(_existingPersons)) {
          return new RoomOpenHelper.ValidationResult(false, "persons(com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson).\n Expected:\n" + _infoPersons + "\n" + " Found:\n" + _existingPersons);
        }
        final HashMap<String, Column> _columnsDocuments = new HashMap<String, Column>(4);
        _columnsDocuments.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsDocuments.put("id_document_type", new Column("id_document_type", "TEXT", true, 0, null, 1));
        // file_path is the one nullable column in documents, matching its CREATE statement, which
        // has no NOT NULL.
        _columnsDocuments.put("file_path", new Column("file_path", "TEXT", false, 0, null, 1));
        _columnsDocuments.put("is_for_deletion", new Column("is_for_deletion", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDocuments = new HashSet<ForeignKey>(1);
        // Arguments are the referenced table, the delete action, the update action, the local
        // columns and the referenced columns. Here they are CASCADE and NO ACTION, as in the
        // CREATE statement.
        _foreignKeysDocuments.add(new ForeignKey("document_types", "CASCADE", "NO ACTION", Arrays.asList("id_document_type"), Arrays.asList("id")));
        final HashSet<Index> _indicesDocuments = new HashSet<Index>(1);
        // false marks a non-unique index. Each listed column has a matching sort order, here ASC.
        _indicesDocuments.add(new Index("index_documents_id_document_type", false, Arrays.asList("id_document_type"), Arrays.asList("ASC")));
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final TableInfo _existingDocuments = TableInfo.read(db, "documents");
        if (!_infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument).\n Expected:\n" + _infoDocuments + "\n" + " Found:\n" + _existingDocuments);
        }
        final HashMap<String, Column> _columnsDocumentBackendMeta = new HashMap<String, Column>(16);
        _columnsDocumentBackendMeta.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsDocumentBackendMeta.put("id_document", new Column("id_document", "INTEGER", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("checksum", new Column("checksum", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("source_size", new Column("source_size", "INTEGER", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("encrypted_size", new Column("encrypted_size", "INTEGER", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("document_key", new Column("document_key", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("iv", new Column("iv", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("created_at", new Column("created_at", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("updated_at", new Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("encrypted_client_data", new Column("encrypted_client_data", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("mime_type", new Column("mime_type", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("link_self", new Column("link_self", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("link_content", new Column("link_content", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("link_preview", new Column("link_preview", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("link_middle_preview", new Column("link_middle_preview", "TEXT", true, 0, null, 1));
        _columnsDocumentBackendMeta.put("link_small_preview", new Column("link_small_preview", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDocumentBackendMeta = new HashSet<ForeignKey>(1);
        _foreignKeysDocumentBackendMeta.add(new ForeignKey("documents", "CASCADE", "NO ACTION", Arrays.asList("id_document"), Arrays.asList("id")));
        final HashSet<Index> _indicesDocumentBackendMeta = new HashSet<Index>(1);
        // true marks this index as unique, matching CREATE UNIQUE INDEX. With false here, a file
        // built from createAllTables would fail this check.
        _indicesDocumentBackendMeta.add(new Index("index_document_backend_meta_id_document", true, Arrays.asList("id_document"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentBackendMeta = new TableInfo("document_backend_meta", _columnsDocumentBackendMeta, _foreignKeysDocumentBackendMeta, _indicesDocumentBackendMeta);
        final TableInfo _existingDocumentBackendMeta = TableInfo.read(db, "document_backend_meta");
        if (!_infoDocumentBackendMeta.equals(_existingDocumentBackendMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "document_backend_meta(com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta).\n Expected:\n" + _infoDocumentBackendMeta + "\n" + " Found:\n" + _existingDocumentBackendMeta);
        }
        final HashMap<String, Column> _columnsDocumentTypes = new HashMap<String, Column>(11);
        _columnsDocumentTypes.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsDocumentTypes.put("id_review", new Column("id_review", "TEXT", true, 0, null, 1));
        // Both id_person and id_cover_document are nullable here, as in the CREATE statement. The
        // foreign key covers only id_person.
        _columnsDocumentTypes.put("id_person", new Column("id_person", "TEXT", false, 0, null, 1));
        _columnsDocumentTypes.put("id_cover_document", new Column("id_cover_document", "INTEGER", false, 0, null, 1));
        _columnsDocumentTypes.put("is_for_deletion", new Column("is_for_deletion", "INTEGER", true, 0, null, 1));
        _columnsDocumentTypes.put("name", new Column("name", "TEXT", true, 0, null, 1));
        _columnsDocumentTypes.put("created", new Column("created", "TEXT", true, 0, null, 1));
        _columnsDocumentTypes.put("updated", new Column("updated", "TEXT", true, 0, null, 1));
        _columnsDocumentTypes.put("documents_count", new Column("documents_count", "INTEGER", true, 0, null, 1));
        _columnsDocumentTypes.put("documentsSize", new Column("documentsSize", "INTEGER", true, 0, null, 1));
        _columnsDocumentTypes.put("link_self", new Column("link_self", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDocumentTypes = new HashSet<ForeignKey>(1);
        _foreignKeysDocumentTypes.add(new ForeignKey("persons", "CASCADE", "NO ACTION", Arrays.asList("id_person"), Arrays.asList("id")));
        final HashSet<Index> _indicesDocumentTypes = new HashSet<Index>(1);
        _indicesDocumentTypes.add(new Index("index_document_types_id_person", false, Arrays.asList("id_person"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentTypes = new TableInfo("document_types", _columnsDocumentTypes, _foreignKeysDocumentTypes, _indicesDocumentTypes);
        final TableInfo _existingDocumentTypes = TableInfo.read(db, "document_types");
        if (!_infoDocumentTypes.equals(_existingDocumentTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "document_types(com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType).\n Expected:\n" + _infoDocumentTypes + "\n" + " Found:\n" + _existingDocumentTypes);
        }
        final HashMap<String, Column> _columnsDocumentCache = new HashMap<String, Column>(4);
        _columnsDocumentCache.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsDocumentCache.put("id_document", new Column("id_document", "INTEGER", true, 0, null, 1));
        _columnsDocumentCache.put("content_size_name", new Column("content_size_name", "TEXT", true, 0, null, 1));
        _columnsDocumentCache.put("file_path", new Column("file_path", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDocumentCache = new HashSet<ForeignKey>(1);
        _foreignKeysDocumentCache.add(new ForeignKey("documents", "CASCADE", "NO ACTION", Arrays.asList("id_document"), Arrays.asList("id")));
        final HashSet<Index> _indicesDocumentCache = new HashSet<Index>(1);
        _indicesDocumentCache.add(new Index("index_document_cache_id_document", false, Arrays.asList("id_document"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentCache = new TableInfo("document_cache", _columnsDocumentCache, _foreignKeysDocumentCache, _indicesDocumentCache);
        final TableInfo _existingDocumentCache = TableInfo.read(db, "document_cache");
        if (!_infoDocumentCache.equals(_existingDocumentCache)) {
          return new RoomOpenHelper.ValidationResult(false, "document_cache(com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache).\n Expected:\n" + _infoDocumentCache + "\n" + " Found:\n" + _existingDocumentCache);
        }
        final HashMap<String, Column> _columnsTasks = new HashMap<String, Column>(4);
        _columnsTasks.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsTasks.put("id_task_dependent", new Column("id_task_dependent", "INTEGER", false, 0, null, 1));
        _columnsTasks.put("type", new Column("type", "TEXT", true, 0, null, 1));
        _columnsTasks.put("state", new Column("state", "TEXT", true, 0, null, 1));
        // Two keys: one ties the task id to task_to_document with CASCADE, and the self-reference
        // on id_task_dependent uses SET NULL.
        final HashSet<ForeignKey> _foreignKeysTasks = new HashSet<ForeignKey>(2);
        _foreignKeysTasks.add(new ForeignKey("task_to_document", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id_task")));
        _foreignKeysTasks.add(new ForeignKey("tasks", "SET NULL", "NO ACTION", Arrays.asList("id_task_dependent"), Arrays.asList("id")));
        final HashSet<Index> _indicesTasks = new HashSet<Index>(1);
        _indicesTasks.add(new Index("index_tasks_id_task_dependent", false, Arrays.asList("id_task_dependent"), Arrays.asList("ASC")));
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask).\n Expected:\n" + _infoTasks + "\n" + " Found:\n" + _existingTasks);
        }
        final HashMap<String, Column> _columnsDownloadTaskMeta = new HashMap<String, Column>(4);
        _columnsDownloadTaskMeta.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadTaskMeta.put("id_task", new Column("id_task", "INTEGER", true, 0, null, 1));
        _columnsDownloadTaskMeta.put("document_size_name", new Column("document_size_name", "TEXT", true, 0, null, 1));
        _columnsDownloadTaskMeta.put("user_folder_uri", new Column("user_folder_uri", "TEXT", false, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDownloadTaskMeta = new HashSet<ForeignKey>(1);
        _foreignKeysDownloadTaskMeta.add(new ForeignKey("tasks", "CASCADE", "NO ACTION", Arrays.asList("id_task"), Arrays.asList("id")));
        final HashSet<Index> _indicesDownloadTaskMeta = new HashSet<Index>(1);
        // Unique, matching the CREATE UNIQUE INDEX on download_task_meta.id_task.
        _indicesDownloadTaskMeta.add(new Index("index_download_task_meta_id_task", true, Arrays.asList("id_task"), Arrays.asList("ASC")));
        final TableInfo _infoDownloadTaskMeta = new TableInfo("download_task_meta", _columnsDownloadTaskMeta, _foreignKeysDownloadTaskMeta, _indicesDownloadTaskMeta);
        final TableInfo _existingDownloadTaskMeta = TableInfo.read(db, "download_task_meta");
        if (!_infoDownloadTaskMeta.equals(_existingDownloadTaskMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "download_task_meta(com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityDownloadTaskMeta).\n Expected:\n" + _infoDownloadTaskMeta + "\n" + " Found:\n" + _existingDownloadTaskMeta);
        }
        // id_task is marked as the primary key, which covers its AUTOINCREMENT column. Only
        // id_document gets a separate index.
        final HashMap<String, Column> _columnsTaskToDocument = new HashMap<String, Column>(2);
        _columnsTaskToDocument.put("id_task", new Column("id_task", "INTEGER", true, 1, null, 1));
        _columnsTaskToDocument.put("id_document", new Column("id_document", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysTaskToDocument = new HashSet<ForeignKey>(1);
        _foreignKeysTaskToDocument.add(new ForeignKey("documents", "CASCADE", "NO ACTION", Arrays.asList("id_document"), Arrays.asList("id")));
        final HashSet<Index> _indicesTaskToDocument = new HashSet<Index>(1);
        _indicesTaskToDocument.add(new Index("index_task_to_document_id_document", false, Arrays.asList("id_document"), Arrays.asList("ASC")));
        final TableInfo _infoTaskToDocument = new TableInfo("task_to_document", _columnsTaskToDocument, _foreignKeysTaskToDocument, _indicesTaskToDocument);
        final TableInfo _existingTaskToDocument = TableInfo.read(db, "task_to_document");
        if (!_infoTaskToDocument.equals(_existingTaskToDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "task_to_document(com.evsatro.sdk.documentwallet.impl.database.entities.references.EntityTaskToDocument).\n Expected:\n" + _infoTaskToDocument + "\n" + " Found:\n" + _existingTaskToDocument);
        }
        // Reached only when all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "470759c3382901a0d23d9a17f35330bf", "171faf0cf986a4f380d4e965ad7fa8d5");
    final Context _context = config.context;
    // Fails with an exception right away if the configuration carries no Context, before any
    // helper is built.
    Intrinsics.checkNotNullParameter((Object)_context, "context");
    // config.name is passed as given. The callback is the RoomOpenHelper above, so every create,
    // upgrade and open goes through the delegate.
    final Configuration _sqliteConfig = new Configuration(_context, config.name, _openCallback, false, false);
    // The factory comes from the configuration, so the SQLite implementation is chosen outside
    // this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "persons","documents","document_backend_meta","document_types","document_cache","tasks","download_task_meta","task_to_document");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting persons already cascades to their document types and, from there, to documents
      // and their dependent rows. The later DELETE statements remove whatever is left, such as
      // types with a NULL id_person.
      _db.execSQL("DELETE FROM `persons`");
      _db.execSQL("DELETE FROM `documents`");
      _db.execSQL("DELETE FROM `document_backend_meta`");
      _db.execSQL("DELETE FROM `document_types`");
      _db.execSQL("DELETE FROM `document_cache`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `download_task_meta`");
      _db.execSQL("DELETE FROM `task_to_document`");
      super.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise, including when
      // a DELETE threw.
      super.endTransaction();
      // Copies the write-ahead log into the main file so that VACUUM can shrink it. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when the caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PersonsDao.class, PersonsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentCacheDao.class, DocumentCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PersonsDao personsDao() {
    if (_personsDao != null) {
      return _personsDao;
    } else {
      synchronized(this) {
        if(_personsDao == null) {
          _personsDao = new PersonsDao_Impl(this);
        }
        return _personsDao;
      }
    }
  }

  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public DocumentCacheDao documentCacheDao() {
    if (_documentCacheDao != null) {
      return _documentCacheDao;
    } else {
      synchronized(this) {
        if(_documentCacheDao == null) {
          _documentCacheDao = new DocumentCacheDao_Impl(this);
        }
        return _documentCacheDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }
}
