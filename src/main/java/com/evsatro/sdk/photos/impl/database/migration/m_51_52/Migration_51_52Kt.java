/*
 * Upgrades the photo database from schema version 51 to 52 by adding one nullable text column to
 * photo_attr, wrapped in a Room Migration that a static getter returns.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_51_52;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_51_52Kt {

    private static final String TAG = "PhMgr_51_52";

    private static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // No default is given, so every existing photo_attr row reads NULL in the new column.
            db.execSQL("ALTER TABLE `photo_attr` ADD COLUMN `motion_photo_full_checksum` TEXT DEFAULT NULL");
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_51_52() {
        return MIGRATION_51_52;
    }
}
