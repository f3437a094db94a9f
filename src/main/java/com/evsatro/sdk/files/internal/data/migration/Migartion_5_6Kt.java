/*
 * Holds the Room migration from schema 5 to 6, which adds a nullable work_id column to
 * file_upload, so existing rows get NULL there.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migartion_5_6Kt {
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE file_upload ADD COLUMN work_id TEXT");
        }
    };

    public static final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }
}
