/*
 * Migrates schema 2 to 3 by replacing root_links with a new empty table of the same two columns,
 * so every stored root links row is discarded.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_2_3Kt {
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `root_links_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_links` TEXT NOT NULL)");
            // The old table must be gone before root_links_new can take its name.
            db.execSQL("DROP TABLE `root_links`");
            db.execSQL("ALTER TABLE `root_links_new` RENAME TO `root_links`");
        }
    };

    public static final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }
}
