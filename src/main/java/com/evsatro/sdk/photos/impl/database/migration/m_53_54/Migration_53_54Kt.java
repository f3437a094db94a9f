/*
 * Upgrades the photo database from schema version 53 to 54 by moving album data out of the old
 * album, photo_to_album, album_search_result, shared_link and collaborator tables into new tables
 * with renamed columns, then dropping the old ones. It also creates empty tables for album covers,
 * cover previews and photo faces, and adds a thumbnail column to photo_master. The order matters:
 * albums is created and filled before the tables whose foreign keys point at it. Every copy reads
 * its old table before that table is dropped, and photo_faces exists before face_to_photo
 * references it.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_53_54;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

/**
 * Holds the single Migration instance for this step, exposed through getMIGRATION_53_54.
 */
public final class Migration_53_54Kt {
    private static final String TAG = "PhMgr_53_54";

    /**
     * Room runs this object when a database stored at version 53 is upgraded past it. Unlike the
     * other steps, all statements sit directly in migrate.
     */
    private static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Fails fast on a null database before any statement runs.
            Intrinsics.checkNotNullParameter(database, "database");

            // The target album table is keyed by the text id. viewed_at has TEXT affinity while
            // the other timestamps are INTEGER, so numeric values copied from viewed are stored as
            // text.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `albums` (\n" +
                            "    `id` TEXT NOT NULL,\n" +
                            "    `type` TEXT NOT NULL,\n" +
                            "    `smart_algorithm` TEXT,\n" +
                            "    `description` TEXT NOT NULL,\n" +
                            "    `created_at` INTEGER NOT NULL,\n" +
                            "    `updated_at` INTEGER NOT NULL,\n" +
                            "    `viewed_at` TEXT,\n" +
                            "    `item_count` INTEGER NOT NULL,\n" +
                            "    `item_first_created` INTEGER NOT NULL,\n" +
                            "    `item_last_created` INTEGER NOT NULL,\n" +
                            "    `shared_hash` TEXT NOT NULL,\n" +
                            "    `shared_album_can_be_edited` INTEGER NOT NULL,\n" +
                            "    `link_self` TEXT,\n" +
                            "    `link_items` TEXT,\n" +
                            "    `link_operations` TEXT, \n" +
                            "    `link_share` TEXT,\n" +
                            "    `link_set_shared` TEXT,\n" +
                            "    `is_shared_with_me` INTEGER NOT NULL,\n" +
                            "    `is_exists` INTEGER NOT NULL,\n" +
                            "    PRIMARY KEY(`id`)\n" +
                            ")");
            // Columns map by position, e.g. photo_count to item_count, viewed to viewed_at,
            // is_my_own to is_shared_with_me (inverted below) and is_exist to is_exists. OR IGNORE
            // skips any row that breaks a constraint instead of aborting. If two old rows share
            // album_id 'a1', only the first inserted survives, and a row with NULL in a NOT NULL
            // target column is dropped silently.
            database.execSQL(
                    "INSERT OR IGNORE INTO albums (\n" +
                            "    id,\n" +
                            "    type,\n" +
                            "    smart_algorithm,\n" +
                            "    description,\n" +
                            "    created_at,\n" +
                            "    updated_at,\n" +
                            "    viewed_at,\n" +
                            "    item_count,\n" +
                            "    item_first_created,\n" +
                            "    item_last_created,\n" +
                            "    shared_hash,\n" +
                            "    shared_album_can_be_edited,\n" +
                            "    link_self,\n" +
                            "    link_items,\n" +
                            "    link_operations,\n" +
                            "    link_share,\n" +
                            "    link_set_shared,\n" +
                            "    is_shared_with_me,\n" +
                            "    is_exists\n" +
                            ") SELECT\n" +
                            "    album_id,\n" +
                            "    album_type,\n" +
                            "    smart_algorithm,\n" +
                            "    album_description,\n" +
                            "    album_created_at,\n" +
                            "    album_updated_at,\n" +
                            "    viewed,\n" +
                            "    photo_count,\n" +
                            "    first_photo_created_at,\n" +
                            "    last_photo_created_at,\n" +
                            "    shared_hash,\n" +
                            "    shared_edit,\n" +
                            "    self_link,\n" +
                            "    items_link,\n" +
                            "    operations_link,\n" +
                            "    share_link,\n" +
                            "    set_share_link,\n" +
                            "    is_my_own,\n" +
                            "    is_exist\n" +
                            "FROM album");

            // Invert is_shared_with_me (copied from is_my_own), using 2 as a temporary value
            database.execSQL("UPDATE albums SET is_shared_with_me = 2 WHERE is_shared_with_me = 0");

            // The first two statements complete the swap begun above. A row copied as 1 becomes 0,
            // and a row copied as 0 goes from 0 to 2 to 1; a direct 0-to-1 step would merge both
            // groups before the 1-to-0 step. Values other than 0 and 1 are left alone, except 2,
            // which ends at 1. The link table is then filled with OR IGNORE, so duplicate (photo,
            // album) pairs collapse to one row under the composite key.
            K_2.t(database,
                    "UPDATE albums SET is_shared_with_me = 0 WHERE is_shared_with_me = 1",
                    "UPDATE albums SET is_shared_with_me = 1 WHERE is_shared_with_me = 2",
                    "CREATE TABLE IF NOT EXISTS `photo_to_album_references` (\n" +
                            "    `id_photo` INTEGER NOT NULL,\n" +
                            "    `id_album` TEXT NOT NULL,\n" +
                            "    `is_exists` INTEGER NOT NULL,\n" +
                            "    PRIMARY KEY(`id_photo`, `id_album`),\n" +
                            "    FOREIGN KEY(`id_photo`) REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE ,\n" +
                            "    FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE \n" +
                            ")",
                    "INSERT OR IGNORE INTO photo_to_album_references (\n" +
                            "    id_photo,\n" +
                            "    id_album,\n" +
                            "    is_exists\n" +
                            ") SELECT\n" +
                            "    photo_id_r,\n" +
                            "    album_id_r,\n" +
                            "    is_exist\n" +
                            "FROM photo_to_album");

            // search_result_albums and shared_links are created after albums because their foreign
            // keys point there. The search-result copy uses a plain INSERT, so a duplicate or NULL
            // album_id in album_search_result raises a constraint error and the migration fails.
            K_2.t(database,
                    "CREATE TABLE IF NOT EXISTS `search_result_albums` (\n" +
                            "    `id_album` TEXT NOT NULL,\n" +
                            "    PRIMARY KEY(`id_album`),\n" +
                            "    FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")",
                    "INSERT INTO search_result_albums (\n" +
                            "    id_album\n" +
                            ") SELECT\n" +
                            "    album_id\n" +
                            "FROM album_search_result",
                    "CREATE TABLE IF NOT EXISTS `shared_links` (\n" +
                            "    `id_album` TEXT NOT NULL,\n" +
                            "    `id_backend` TEXT,\n" +
                            "    `access_type` TEXT,\n" +
                            "    `created_at` TEXT NOT NULL,\n" +
                            "    `updated_at` TEXT NOT NULL,\n" +
                            "    `expires_at` TEXT,\n" +
                            "    `permission` TEXT NOT NULL,\n" +
                            "    `collaborators_count` INTEGER,\n" +
                            "    `link_self` TEXT NOT NULL,\n" +
                            "    `link_public` TEXT,\n" +
                            "    PRIMARY KEY(`id_album`),\n" +
                            "    FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_shared_links_id_album` ON `shared_links` (`id_album`)");

            // The old album_id fills both id_album and id_backend, while expires, self_link and
            // public_link map to expires_at, link_self and link_public. Like the collaborators
            // copy, this copy has no OR IGNORE. A second link row for the same album, or a NULL in
            // created_at, updated_at, permission or link_self, fails the migration. The
            // collaborators index on id_album serves lookups per album, since that column is not
            // part of its key.
            K_2.t(database,
                    "INSERT INTO shared_links (\n" +
                            "    id_album,\n" +
                            "    id_backend,\n" +
                            "    access_type,\n" +
                            "    created_at,\n" +
                            "    updated_at,\n" +
                            "    expires_at,\n" +
                            "    permission,\n" +
                            "    collaborators_count,\n" +
                            "    link_self,\n" +
                            "    link_public\n" +
                            ") SELECT\n" +
                            "    album_id,\n" +
                            "    album_id,\n" +
                            "    access_type,\n" +
                            "    created_at,\n" +
                            "    updated_at,\n" +
                            "    expires,\n" +
                            "    permission,\n" +
                            "    collaborators_count,\n" +
                            "    self_link,\n" +
                            "    public_link\n" +
                            "FROM shared_link",
                    "CREATE TABLE IF NOT EXISTS `collaborators` (\n" +
                            "    `id` TEXT NOT NULL,\n" +
                            "    `id_album` TEXT NOT NULL,\n" +
                            "    `created_at` TEXT NOT NULL,\n" +
                            "    `updated_at` TEXT NOT NULL,\n" +
                            "    `first_opened_at` TEXT,\n" +
                            "    `phone_or_email` TEXT NOT NULL,\n" +
                            "    `permission` TEXT NOT NULL,\n" +
                            "    `link_self` TEXT NOT NULL,\n" +
                            "    `is_exist` INTEGER NOT NULL,\n" +
                            "    PRIMARY KEY(`id`),\n" +
                            "    FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")",
                    "CREATE INDEX IF NOT EXISTS `index_collaborators_id_album` ON `collaborators` (`id_album`)",
                    "INSERT INTO collaborators (\n" +
                            "    id,\n" +
                            "    id_album,\n" +
                            "    created_at,\n" +
                            "    updated_at,\n" +
                            "    first_opened_at,\n" +
                            "    phone_or_email,\n" +
                            "    permission,\n" +
                            "    link_self,\n" +
                            "    is_exist\n" +
                            ") SELECT\n" +
                            "    id,\n" +
                            "    album_id,\n" +
                            "    created_at,\n" +
                            "    updated_at,\n" +
                            "    first_opened_at,\n" +
                            "    phone_or_email,\n" +
                            "    permission,\n" +
                            "    self_link,\n" +
                            "    is_exist\n" +
                            "FROM collaborator");

            // The cover tables start empty. album_covers is created before album_cover_previews
            // because each preview's id_album_cover references a cover id, and the schema declares
            // cascading deletes from album to covers to previews.
            K_2.t(database,
                    "CREATE TABLE IF NOT EXISTS `album_covers` (\n" +
                            "    `id` TEXT NOT NULL,\n" +
                            "    `id_album` TEXT NOT NULL,\n" +
                            "    `coordinates_array` TEXT,\n" +
                            "    PRIMARY KEY(`id`), \n" +
                            "    FOREIGN KEY(`id_album`) REFERENCES `albums`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")",
                    "CREATE INDEX IF NOT EXISTS `index_album_covers_id_album` ON `album_covers` (`id_album`)",
                    "CREATE TABLE IF NOT EXISTS `album_cover_previews` (\n" +
                            "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "    `id_album_cover` TEXT NOT NULL,\n" +
                            "    `type` TEXT NOT NULL,\n" +
                            "    `size` TEXT NOT NULL,\n" +
                            "    `content_url` TEXT NOT NULL,\n" +
                            "    FOREIGN KEY(`id_album_cover`) REFERENCES `album_covers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")",
                    "CREATE INDEX IF NOT EXISTS `index_album_cover_previews_id_album_cover` ON `album_cover_previews` (`id_album_cover`)");

            // The unique index allows at most one preview per cover for each size and type pair,
            // so a second preview with the same cover, size and type is rejected. Old tables are
            // dropped here and in the next group, only after every copy that reads them.
            K_2.t(database,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_album_cover_previews_id_album_cover_size_type` ON `album_cover_previews` (`id_album_cover`, `size`, `type`)",
                    "DROP TABLE `album`",
                    "DROP TABLE `photo_to_album`",
                    "DROP TABLE `album_search_result`");

            // photo_faces and face_to_photo start empty. face_to_photo is created second because
            // one of its foreign keys references photo_faces(id), and its composite key holds each
            // (photo, face) pair once.
            K_2.t(database,
                    "DROP TABLE `shared_link`",
                    "DROP TABLE `collaborator`",
                    "CREATE TABLE IF NOT EXISTS `photo_faces` (\n" +
                            "            `id` TEXT NOT NULL,\n" +
                            "            `description` TEXT NOT NULL,\n" +
                            "            `coordinates` TEXT NOT NULL,\n" +
                            "            `vector` TEXT,\n" +
                            "            `link_self` TEXT NOT NULL,\n" +
                            "            `link_find_faces` TEXT NOT NULL,\n" +
                            "            `is_exists` INTEGER NOT NULL,\n" +
                            "            PRIMARY KEY(`id`)\n" +
                            "        )",
                    "CREATE TABLE IF NOT EXISTS `face_to_photo` (\n" +
                            "            `id_photo` INTEGER NOT NULL,\n" +
                            "            `id_face` TEXT NOT NULL,\n" +
                            "            `is_exists` INTEGER NOT NULL,\n" +
                            "            PRIMARY KEY(`id_photo`, `id_face`),\n" +
                            "            FOREIGN KEY(`id_photo`) REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE ,\n" +
                            "            FOREIGN KEY(`id_face`) REFERENCES `photo_faces`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            "        )");

            // ADD without the COLUMN keyword is valid SQLite. The column is nullable with no
            // default, so existing photo_master rows read NULL.
            database.execSQL("ALTER TABLE photo_master ADD album_thumb_url TEXT");
        }
    };

    /**
     * Returns the same static instance on every call.
     */
    public static final Migration getMIGRATION_53_54() {
        return MIGRATION_53_54;
    }
}
