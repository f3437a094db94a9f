/*
 * Room migration from schema 57 to 58 that replaces tables instead of altering them. It drops
 * upload and creates photo_upload with its indexes, then drops family and family_member and
 * creates families and family_members. No rows are copied, so upload and family data start empty
 * after the upgrade.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_57_58;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_57_58Kt {
    private static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // DROP TABLE without IF EXISTS throws if upload is absent, and that aborts the whole
            // migration.
            db.execSQL("DROP TABLE `upload`");
            // Each media item gets at most one row, because id_media is both the primary key and a
            // foreign key. When foreign keys are enforced, deleting a photo_master row cascades to
            // its upload row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `photo_upload` (\n    `id_media` INTEGER NOT NULL, \n    `uploader_type` TEXT NOT NULL, \n    `state` TEXT NOT NULL, \n    `seed` INTEGER NOT NULL, \n    `retry_count` INTEGER NOT NULL, \n    `retry_next_at` INTEGER NOT NULL,\n    PRIMARY KEY(`id_media`), \n    FOREIGN KEY(`id_media`) \n    REFERENCES `photo_master`(`photo_autoid`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
            // Room compares the migrated schema with its entity definitions, so these index names
            // and columns must match them or opening the database fails.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_state` ON `photo_upload` (`state`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_retry_count` ON `photo_upload` (`retry_count`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_retry_next_at` ON `photo_upload` (`retry_next_at`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_upload_uploader_type` ON `photo_upload` (`uploader_type`)");

            db.execSQL("DROP TABLE `family`");
            db.execSQL("DROP TABLE `family_member`");
            // Besides the composite key, the unique indexes below allow each id and each id_owner
            // only once. A second family for the same owner therefore violates a constraint.
            db.execSQL("CREATE TABLE IF NOT EXISTS `families` (\n    `id` TEXT NOT NULL, \n    `id_owner` INTEGER NOT NULL,\n    `name` TEXT NOT NULL,\n    `created_at` INTEGER NOT NULL,\n    `updated_at` INTEGER NOT NULL,\n    `invite_hash` TEXT NOT NULL,\n    `invite_expires_at` INTEGER NOT NULL,\n    `shared_user_id` INTEGER NOT NULL,\n    `is_opened` INTEGER NOT NULL,\n    `link_self` TEXT NOT NULL,\n    `link_family_photos` TEXT NOT NULL,\n    `link_open_family` TEXT,\n    `link_members` TEXT NOT NULL,\n    `link_member` TEXT,\n    `link_invites` TEXT,\n    PRIMARY KEY(`id`, `id_owner`)\n)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_families_id` ON `families` (`id`)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_families_id_owner` ON `families` (`id_owner`)");
            // The foreign key targets families(id) alone, which SQLite accepts only because
            // index_families_id makes that column unique. Deleting a family cascades to its
            // members.
            db.execSQL("CREATE TABLE IF NOT EXISTS `family_members` (\n    `id` TEXT NOT NULL,\n    `id_family` TEXT NOT NULL,\n    `id_user` INTEGER NOT NULL,\n    `name` TEXT NOT NULL,\n    `member_role` TEXT NOT NULL,\n    `created_at` TEXT NOT NULL,\n    `updated_at` TEXT NOT NULL,\n    `phone_or_email` TEXT NOT NULL,\n    `link_self` TEXT NOT NULL,\n    `link_role` TEXT NOT NULL,\n    PRIMARY KEY(`id`),\n    FOREIGN KEY(`id_family`)\n    REFERENCES `families`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
        }
    };

    public static final Migration getMIGRATION_57_58() {
        return MIGRATION_57_58;
    }
}
