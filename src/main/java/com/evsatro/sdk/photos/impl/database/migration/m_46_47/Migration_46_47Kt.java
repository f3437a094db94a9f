/*
 * Moves the database from version 46 to 47. It rebuilds album without its cover_id column and adds
 * a status column to photo_to_album that marks cover photos. album_new is created and filled from
 * album first. photo_to_album statuses are then set while album still exists, because both UPDATE
 * subqueries read album.cover_id. Only after that is album dropped and album_new renamed in its
 * place.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_46_47;

import kotlin.text.StringsKt;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;


import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_46_47Kt {
    private static final String TAG = "PhMgr_46_47";
    private static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        private final void migrateInternal(SupportSQLiteDatabase db) {

            db.execSQL("CREATE TABLE IF NOT EXISTS `album_new` (\n" +
                    "`album_id` TEXT NOT NULL,\n" +
                    "`album_created_at` INTEGER NOT NULL, \n" +
                    "`album_updated_at` INTEGER NOT NULL, \n" +
                    "`album_description` TEXT, \n" +
                    "`album_type` TEXT NOT NULL, \n" +
                    "`smart_algorithm` TEXT, \n" +
                    "`photo_count` INTEGER NOT NULL, \n" +
                    "`first_photo_created_at` INTEGER NOT NULL, \n" +
                    "`last_photo_created_at` INTEGER NOT NULL, \n" +
                    "`shared_hash` TEXT,\n" +
                    "`shared_edit` INTEGER NOT NULL,\n" +
                    "`shared_link` TEXT, \n" +
                    "`self_link` TEXT,\n" +
                    "`share_link` TEXT, \n" +
                    "`set_share_link` TEXT,\n" +
                    "`items_link` TEXT, \n" +
                    "`operations_link` TEXT, \n" +
                    "`is_exist` INTEGER NOT NULL, \n" +
                    "`is_my_own` INTEGER NOT NULL, \n" +
                    "PRIMARY KEY(`album_id`))");

            // Copies every album row under the same album_id. smart_algorithm is not listed, so it
            // is NULL for every copied album, and old columns not named here, such as cover_id,
            // are discarded.
            db.execSQL("INSERT INTO `album_new` (\n" +
                    "    `album_id`,\n" +
                    "    `album_created_at`,\n" +
                    "    `album_updated_at`,\n" +
                    "    `album_description`,\n" +
                    "    `album_type`,\n" +
                    "    `photo_count`,\n" +
                    "    `first_photo_created_at`,\n" +
                    "    `last_photo_created_at`,\n" +
                    "    `shared_hash`,\n" +
                    "    `shared_edit`,\n" +
                    "    `shared_link`,\n" +
                    "    `self_link`,\n" +
                    "    `share_link`,\n" +
                    "    `set_share_link`,\n" +
                    "    `items_link`,\n" +
                    "    `operations_link`,\n" +
                    "    `is_exist`,\n" +
                    "    `is_my_own`\n" +
                    ") SELECT \n" +
                    "    `album_id`,\n" +
                    "    `album_created_at`,\n" +
                    "    `album_updated_at`,\n" +
                    "    `album_description`,\n" +
                    "    `album_type`,\n" +
                    "    `photo_count`,\n" +
                    "    `first_photo_created_at`,\n" +
                    "    `last_photo_created_at`,\n" +
                    "    `shared_hash`,\n" +
                    "    `shared_edit`,\n" +
                    "    `shared_link`,\n" +
                    "    `self_link`,\n" +
                    "    `share_link`,\n" +
                    "    `set_share_link`,\n" +
                    "    `items_link`,\n" +
                    "    `operations_link`,\n" +
                    "    `is_exist`,\n" +
                    "    `is_my_own`\n" +
                    "FROM `album`");

            // SQLite needs a default to add a NOT NULL column to a table that may hold rows, so
            // every existing row starts as CONTENT.
            db.execSQL("ALTER TABLE `photo_to_album` ADD COLUMN `status` TEXT NOT NULL DEFAULT \"CONTENT\" ");
            // trimIndent strips the shared indent and the blank trailing line. A row becomes COVER
            // when its photo_id_r is the cover_id of any album, not only its own. For example, a
            // photo P that is the cover of album A is marked COVER in every album that holds P.
            db.execSQL(StringsKt.trimIndent("UPDATE `photo_to_album` SET `status` = \"COVER\" \n" +
                    "            WHERE `photo_id_r` IN (SELECT `cover_id` FROM `album`)\n" +
                    "        "));

            // If any album has a NULL cover_id, NOT IN against a set holding NULL is never true,
            // so this changes no rows; they still hold CONTENT from the column default.
            db.execSQL(StringsKt.trimIndent("UPDATE `photo_to_album` SET `status` = \"CONTENT\" \n" +
                    "            WHERE `photo_id_r` NOT IN (SELECT `cover_id` FROM `album`)\n" +
                    "        "));

            // Dropping album only after both UPDATEs keeps their subqueries valid; the rename
            // makes album_new the table Room validates as album.
            db.execSQL("DROP TABLE `album`");
            db.execSQL("ALTER TABLE `album_new` RENAME TO `album`");
        }


        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_46_47() {
        return MIGRATION_46_47;
    }
}
