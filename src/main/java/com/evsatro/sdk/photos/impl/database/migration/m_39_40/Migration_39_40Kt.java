/*
 * Upgrades the schema from 39 to 40 by adding an index on photo_master.created_orig_at and one on
 * upload.next_retry_at; no rows change.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_39_40;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_39_40Kt {
    private static final String TAG = "PhMgr_39_40";
    private static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_master_created_orig_at` ON `photo_master` (`created_orig_at`)");
            // The upload table is not created in this file, so it must already exist at version 39
            // or this statement fails and the upgrade stops.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_upload_next_retry_at` ON `upload` (`next_retry_at`)");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_39_40() {
        return MIGRATION_39_40;
    }
}
