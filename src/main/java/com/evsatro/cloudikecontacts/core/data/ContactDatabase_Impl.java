/*
 * Room database implementation for a single accounts table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates that table and forwards lifecycle
 * events to the registered callbacks. accountDao hands out one lazily built DAO shared by all
 * callers, and clearAllTables empties the table and then compacts the file.
 */
package com.evsatro.cloudikecontacts.core.data;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.evsatro.cloudikecontacts.core.data.dao.AccountDao;
import com.evsatro.cloudikecontacts.core.data.dao.AccountDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContactDatabase_Impl extends ContactDatabase {
    /**
     * Volatile so the unsynchronized first check in accountDao sees either null or a fully
     * constructed DAO.
     */
    private volatile AccountDao _accountDao;

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO class to the converters it needs, so Room can check that those converters
        // were supplied when building the database.
        hashMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so an empty set is returned.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // No auto-migrations exist, so the list is empty.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches only the accounts table; the two empty maps mean no shadow tables
        // and no views to track.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "accounts");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `accounts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failure and folds the write-ahead log into the main
            // file; the cursor is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 1 and carries the identity hashes that
        // RoomOpenHelper compares with the stored one on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is the primary key; the three INTEGER columns are NOT NULL, so every row must
                // supply a count and both flags.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `contact_count` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Non-unique index on type; onValidateSchema expects exactly this index.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_type` ON `accounts` (`type`)");
                // Room keeps the schema identity in row 42 of room_master_table; the value written
                // here matches the first hash passed to RoomOpenHelper, so a later open can detect
                // a changed schema.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c20e8fcbed4bf2c8ae45323e9c2b06a7')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called on destructive migration; after the table is dropped, each registered
                // callback is told via onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `accounts`");
                if (ContactDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ContactDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ContactDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Forwards the first-time creation event to every registered callback, in
                // registration order.
                if (ContactDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ContactDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ContactDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The opened database is stored before the invalidation tracker is initialized
                // against it, and only then are callbacks notified.
                ContactDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ContactDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ContactDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ContactDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ContactDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migrations run; this schema has no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: each Column takes name, SQL type, not-null flag, primary key
                // position (1 for id, 0 for the rest), default value (none) and a source marker.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("contact_count", new TableInfo.Column("contact_count", "INTEGER", true, 0, null, 1));
                hashMap.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1));
                hashMap.put("is_exist", new TableInfo.Column("is_exist", "INTEGER", true, 0, null, 1));
                // No foreign keys, and one expected index on type in ascending order.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new androidx.room.util.TableInfo.Index("index_accounts_type", false, Arrays.asList(new String[]{"type"}), Arrays.asList(new String[]{"ASC"})));
                androidx.room.util.TableInfo tableInfo = new androidx.room.util.TableInfo("accounts", hashMap, hashSet, hashSet2);
                // Reads the actual table from the database so it can be compared with the expected
                // description.
                androidx.room.util.TableInfo read = TableInfo.read(supportSQLiteDatabase, "accounts");
                // Any difference in columns, keys or indices fails validation, and the message
                // prints both the expected and the found table for diagnosis.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "accounts(com.evsatro.cloudikecontacts.core.data.entity.AccountEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "c20e8fcbed4bf2c8ae45323e9c2b06a7", "7e7b23580e42b7eb00494fddc0c84967");
        Context context = databaseConfiguration.context;
        // The configuration's context must be non-null; null is rejected with an exception before
        // the helper is built.
        Intrinsics.checkNotNullParameter(context, "context");
        // Both trailing flags are false, so the database does not use the no-backup directory and
        // data loss on recovery is not allowed.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false);
        // The configured factory creates the actual SQLite helper, which calls back into
        // roomOpenHelper for create, open and migrate events.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // com.evsatro.cloudikecontacts.core.data.ContactDatabase
    public AccountDao accountDao() {
        AccountDao accountDao;
        // Fast path without locking once the DAO exists.
        if (this._accountDao != null) {
            return this._accountDao;
        }
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each building a DAO.
        synchronized (this) {
            if (this._accountDao == null) {
                this._accountDao = new AccountDao_Impl(this);
            }
            accountDao = this._accountDao;
        }
        return accountDao;
    }
}
