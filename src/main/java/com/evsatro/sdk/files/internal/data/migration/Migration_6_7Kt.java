/*
 * Migrates schema 6 to 7 by adding search_query to file_search_result. Existing rows get an empty
 * string so the NOT NULL constraint is met.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_6_7Kt {
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE file_search_result ADD COLUMN search_query TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration getMIGRATION_6_7() {
        return MIGRATION_6_7;
    }
}
