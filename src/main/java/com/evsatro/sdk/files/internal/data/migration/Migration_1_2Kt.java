/*
 * Migrates the file database from schema 1 to 2 by rebuilding root_links and shared_link. Each
 * rebuild creates a _new table with the wanted columns, copies rows across, drops the old table
 * and gives the new one the old name. SQLite ALTER TABLE cannot redefine existing columns, so this
 * copy-drop-rename pattern is used instead.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_1_2Kt {
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps this step from failing when a root_links_new table already
            // exists. The new table holds only id and _links.
            database.execSQL("CREATE TABLE IF NOT EXISTS `root_links_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_links` TEXT NOT NULL)");
            // Keeps each old id but fills _links with the same fixed JSON object for every row.
            // The object has one entry per link name, each with an empty href and templated false,
            // because _links is NOT NULL and no other old column is copied.
            database.execSQL("INSERT INTO `root_links_new` (`id`, `_links`) SELECT `id`, '{\"self\": {\"href\": \"\", \"templated\": false}, \"share\": {\"href\": \"\", \"templated\": false}, \"set_share\": {\"href\": \"\", \"templated\": false}, \"file_object\": {\"href\": \"\", \"templated\": false}, \"node\": {\"href\": \"\", \"templated\": false}, \"content\": {\"href\": \"\", \"templated\": false}, \"children\": {\"href\": \"\", \"templated\": false}, \"root_dir\": {\"href\": \"\", \"templated\": false}, \"upload_file\": {\"href\": \"\", \"templated\": false}, \"upload_version\": {\"href\": \"\", \"templated\": false}, \"dir_copy_tasks\": {\"href\": \"\", \"templated\": false}, \"nodes_downloads\": {\"href\": \"\", \"templated\": false}, \"history\": {\"href\": \"\", \"templated\": false}, \"ids\": {\"href\": \"\", \"templated\": false}, \"nodes\": {\"href\": \"\", \"templated\": false}}' FROM `root_links`");
            // Frees the root_links name for the rename that follows. Old columns that were not
            // copied above are lost at this point.
            database.execSQL("DROP TABLE `root_links`");
            K_2.t(database, "ALTER TABLE `root_links_new` RENAME TO `root_links`", "ALTER TABLE shared_link ADD COLUMN id TEXT NOT NULL DEFAULT ''", "ALTER TABLE local_node ADD COLUMN share_id TEXT", "CREATE TABLE IF NOT EXISTS `shared_link_new` (`node_id` TEXT NOT NULL, `id` TEXT NOT NULL, `access_type` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `expires` TEXT NOT NULL, `permission` TEXT NOT NULL, `collaborators_count` INTEGER, `public_link` TEXT NOT NULL, `_links` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, `is_my_own` INTEGER NOT NULL, PRIMARY KEY(`node_id`))");
            // Copies each shared_link row column by column, except _links, which becomes a JSON
            // object with only an empty self link. If two old rows share a node_id, this insert
            // fails on the new primary key.
            database.execSQL("INSERT INTO shared_link_new (node_id, id, access_type, created_at, updated_at, expires, permission, collaborators_count, public_link, _links, is_exist, is_my_own) SELECT node_id, id, access_type, created_at, updated_at, expires, permission, collaborators_count, public_link, '{\"self\": {\"href\": \"\", \"templated\": false}}', is_exist, is_my_own FROM shared_link");
            // The drop comes only after the copy, so the INSERT above can still read from the old
            // table.
            database.execSQL("DROP TABLE shared_link");
            // The new table takes the shared_link name again, now with node_id as its primary key.
            database.execSQL("ALTER TABLE shared_link_new RENAME TO shared_link");
        }
    };

    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }
}
