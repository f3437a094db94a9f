/*
 * Upgrades the schema from 38 to 39 by rebuilding local_file as a new table holding only nine
 * listed columns. The statements copy rows into local_file_new, drop the old table and rename the
 * copy, and then the index statements run against the renamed table.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_38_39;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_38_39Kt {
    private static final String TAG = "PhMgr_38_39";
    private static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Only the nine named columns are copied, so any other column of the old local_file is
            // discarded; file_autoid values are copied unchanged, so rows elsewhere that refer to
            // them still match. Dropping the old table also drops its indexes.
            K_2.t(db, "CREATE TABLE IF NOT EXISTS `local_file_new` (`file_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_f` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `bucket_id_f` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `is_bucket_enabled_f` INTEGER NOT NULL)", "INSERT INTO `local_file_new`\n            (`file_autoid`, `attr_id_f`, `local_id`, `path`, `bucket_id_f`, `taken_at`, `added_at`, `modified_at`, `is_bucket_enabled_f`)\n            SELECT `file_autoid`, `attr_id_f`, `local_id`, `path`, `bucket_id_f`, `taken_at`, `added_at`, `modified_at`, `is_bucket_enabled_f` FROM `local_file`\n        ", "DROP TABLE IF EXISTS `local_file`", "ALTER TABLE `local_file_new` RENAME TO `local_file`");
            // These three indexes are the only ones local_file has after this step, since the
            // earlier indexes went with the dropped table.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_attr_id_f` ON `local_file` (`attr_id_f`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_local_id` ON `local_file` (`local_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_is_bucket_enabled_f` ON `local_file` (`is_bucket_enabled_f`)");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_38_39() {
        return MIGRATION_38_39;
    }
}
