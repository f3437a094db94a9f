/*
 * Migrates schema 3 to 4 by adding is_for_deletion to local_node. DEFAULT 0 fills existing rows so
 * the NOT NULL constraint holds.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_3_4Kt {
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE local_node ADD COLUMN is_for_deletion INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }
}
