/*
 * Builds the Room migration that upgrades the photos database from schema version 34 to 35.
 * migrateInternal first rebuilds bucket with renamed columns. It then saves deleted photos from
 * the old photo table into mgr_34_35_deleted_photo and drops the old address, album, photo,
 * photo_to_album, family and family_member tables. Last, it creates the new schema tables empty.
 * The deleted-photo table is not dropped, so the DAO in this package can read it and later clear
 * it. The statements must run in this order because each copy reads an old table before that table
 * is dropped.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_34_35;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_34_35Kt {

    private static final String TAG = "PhMgr_34_35";

    // Keeps the deleted photos of the old photo table before that table is dropped.
    private static final void collectDeletedPhotos(SupportSQLiteDatabase supportSQLiteDatabase) {
        // local_path is the primary key and the insert below is a plain INSERT, so two deleted
        // rows in photo sharing one local_path make the statement fail with a constraint error.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `mgr_34_35_deleted_photo` (`local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `backend_id` TEXT NOT NULL, PRIMARY KEY(`local_path`))");
        // Copies only rows flagged deleted with a non-empty path, mapping local_file_name to
        // file_name and local_size to file_size.
        supportSQLiteDatabase.execSQL(
            "INSERT INTO mgr_34_35_deleted_photo\n        " +
            "(local_path, file_name, file_size, backend_id)\n        " +
            "SELECT local_path, local_file_name, local_size, backend_id FROM photo\n        " +
            "WHERE common_is_deleted != 0 AND local_path != \"\"\n    "
        );
        // The index over path, name and size is built after the rows are copied, so it covers
        // every saved row.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_mgr_34_35_deleted_photo_local_path_file_name_file_size` ON `mgr_34_35_deleted_photo` (`local_path`, `file_name`, `file_size`)");
    }

    /**
     * Room applies this object when it opens a database at version 34 and the expected version is
     * 35.
     */
    private static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }

        private final void migrateInternal(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Rebuilds bucket under new column names, for example id becomes bucket_id and enabled
            // becomes is_enabled. The copy runs before the drop, and the rename runs last, so the
            // rows survive under the original table name.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `bucket_new` (`bucket_id` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))");
            supportSQLiteDatabase.execSQL("INSERT INTO bucket_new\n            (bucket_id, path, name, is_enabled, is_exist)\n            SELECT id, path, name, enabled, is_exist FROM bucket\n        ");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS bucket");
            supportSQLiteDatabase.execSQL("ALTER TABLE bucket_new RENAME TO bucket");
            // Must run before photo is dropped below, since it reads from that table.
            Migration_34_35Kt.collectDeletedPhotos(supportSQLiteDatabase);
            // Of the dropped tables, album, photo_to_album, family and family_member are recreated
            // below with new columns, so their old rows are not carried over; address and photo
            // are not recreated.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `address`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `album`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `photo`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `photo_to_album`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `family`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `family_member`");
            // Photo data moves into separate tables, photo_master, photo_attr and local_file, each
            // keyed by its own AUTOINCREMENT id and created empty.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `photo_master` (`photo_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_p` INTEGER NOT NULL, `backend_id` TEXT, `user_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `created_orig_at` INTEGER NOT NULL, `description` TEXT, `preview_url` TEXT, `small_url` TEXT, `middle_url` TEXT, `client_created_at` INTEGER, `client_modified_at` INTEGER, `backend_is_exist` INTEGER NOT NULL, `upload_status` TEXT NOT NULL, `is_header` INTEGER NOT NULL, `header_date` TEXT, `header_is_exist` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `photo_attr` (`attr_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_id` INTEGER NOT NULL, `file_path` TEXT, `media_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `size` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `is_bucket_enabled_a` INTEGER NOT NULL)");
            // Indexes photo_attr on checksum.
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_attr_checksum` ON `photo_attr` (`checksum`)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `local_file` (`file_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_f` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `bucket_id_f` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `is_bucket_enabled_f` INTEGER NOT NULL, `is_exist` INTEGER NOT NULL)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `album` (`album_id` TEXT NOT NULL, `cover_id` TEXT, `album_created_at` INTEGER NOT NULL, `album_updated_at` INTEGER NOT NULL, `album_description` TEXT, `album_description_lower` TEXT, `album_type` TEXT NOT NULL, `photo_count` INTEGER NOT NULL, `first_photo_created_at` INTEGER NOT NULL, `last_photo_created_at` INTEGER NOT NULL, `shared_hash` TEXT, `shared_edit` INTEGER NOT NULL, `shared_link` TEXT, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`album_id`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `photo_to_album` (`photo_id_r` TEXT NOT NULL, `album_id_r` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`photo_id_r`, `album_id_r`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `upload` (`upload_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `operation_id` TEXT, `proxy_upload_id` TEXT, `is_forced` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `next_retry_at` INTEGER NOT NULL, `progress` REAL NOT NULL)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `family` (`family_id` TEXT NOT NULL, `family_name` TEXT NOT NULL, `family_owner_id` INTEGER NOT NULL, `family_is_opened` INTEGER NOT NULL, `shared_user_id` INTEGER NOT NULL, `family_created_at` INTEGER NOT NULL, `family_updated_at` INTEGER NOT NULL, `family_invite_hash` TEXT, `family_invite_expires_at` INTEGER, PRIMARY KEY(`family_id`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `family_member` (`member_id` TEXT NOT NULL, `member_name` TEXT NOT NULL, `member_user_id` INTEGER NOT NULL, `member_family_id` TEXT NOT NULL, `member_role` TEXT NOT NULL, PRIMARY KEY(`member_id`))");
        }
    };

    /**
     * Returns the single shared migration instance, not a new one per call.
     */
    public static final Migration getMIGRATION_34_35() {
        return MIGRATION_34_35;
    }
}
