/*
 * Upgrades the photos database from schema version 35 to 36 by adding lookup indexes on
 * photo_master and local_file, leaving table data untouched. The Room Migration object holds the
 * work: its migrate entry point checks the database argument and then hands off to the private
 * step that issues the CREATE INDEX statements.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_35_36;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_35_36Kt {
    private static final String TAG = "PhMgr_35_36";
    private static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // IF NOT EXISTS lets each statement succeed when an index of that name is already
            // present, so an existing index does not stop the upgrade.
            K_2.t(db, "CREATE INDEX IF NOT EXISTS `index_photo_master_backend_id` ON `photo_master` (`backend_id`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_attr_id_p` ON `photo_master` (`attr_id_p`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_header_date` ON `photo_master` (`header_date`)", "CREATE INDEX IF NOT EXISTS `index_local_file_attr_id_f` ON `local_file` (`attr_id_f`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_file_path` ON `local_file` (`path`)");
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

    public static final Migration getMIGRATION_35_36() {
        return MIGRATION_35_36;
    }
}
