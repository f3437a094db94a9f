/*
 * Moves the database from version 47 to 48 by adding a worker_id column to upload;
 * getMIGRATION_47_48 returns the shared instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_47_48;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_47_48Kt {
    private static final String TAG = "PhMgr_47_48";
    private static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // A NOT NULL column needs a default before SQLite will add it to a table that may hold
            // rows; every existing upload row gets the empty string.
            db.execSQL(
                    "ALTER TABLE `upload` ADD COLUMN `worker_id` TEXT NOT NULL DEFAULT ''"
            );
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_47_48() {
        return MIGRATION_47_48;
    }
}
