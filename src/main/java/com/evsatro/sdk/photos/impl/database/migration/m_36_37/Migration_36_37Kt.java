/*
 * Upgrades the schema from 36 to 37 by adding two columns to photo_master and back-filling one of
 * them; migrate checks its argument and delegates to the private step.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_36_37;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_36_37Kt {
    private static final String TAG = "PhMgr_36_37";
    private static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // SQLite needs the DEFAULT 0 here to add a NOT NULL column to a table that already has
            // rows.
            db.execSQL("ALTER TABLE photo_master ADD COLUMN backend_trash_is_exist INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE photo_master ADD COLUMN deleted_at INTEGER");
            // Must run after the ADD COLUMN above; rows with a backend_id get 0, others keep NULL.
            db.execSQL("UPDATE photo_master\n            SET deleted_at = 0\n            WHERE backend_id IS NOT NULL\n        ");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_36_37() {
        return MIGRATION_36_37;
    }
}
