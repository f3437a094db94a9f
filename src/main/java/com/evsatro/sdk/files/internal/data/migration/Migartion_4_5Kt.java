/*
 * Holds the Room migration from schema 4 to 5, exposed through a static getter so the migration
 * array can collect it.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migartion_4_5Kt {
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Each search result row points at a local_node id, and ON DELETE CASCADE removes the
            // result when that node row is deleted.
            db.execSQL("CREATE TABLE file_search_result (record_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,node_id TEXT NOT NULL,FOREIGN KEY (node_id) REFERENCES local_node(id) ON DELETE CASCADE)");
            // DEFAULT 0 gives existing rows a value, so the NOT NULL constraint holds.
            db.execSQL("ALTER TABLE local_node ADD COLUMN open_time INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }
}
