/*
 * Moves the database from schema version 42 to 43 by creating two tables, collaborator and
 * shared_link, each keyed by a TEXT id and carrying an is_exist integer flag. migrate checks its
 * argument and hands off to migrateInternal, which runs the two CREATE statements in order, and
 * getMIGRATION_42_43 returns the one shared instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_42_43;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_42_43Kt {
    private static final String TAG = "PhMgr_42_43";
    private static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // IF NOT EXISTS turns a rerun into a no-op, but a table already present with another
            // shape is left as is and will fail Room's schema check; first_opened_at is the only
            // nullable column.
            String str = "CREATE TABLE IF NOT EXISTS `collaborator` (`id` TEXT NOT NULL, `shared_link_id` TEXT NOT NULL, " +
                    "`created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `phone_or_email` TEXT NOT NULL, " +
                    "`permission` TEXT NOT NULL, `first_opened_at` TEXT, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`id`))";
            db.execSQL(
                    str
            );
            String sharedLinkSql = "CREATE TABLE IF NOT EXISTS `shared_link` (`id` TEXT NOT NULL, `album_id` TEXT NOT NULL, " +
                    "`access_type` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, " +
                    "`expires` TEXT NOT NULL, `permission` TEXT NOT NULL, `collaborators_count` INTEGER NOT NULL, " +
                    "`public_link` TEXT NOT NULL, `is_exist` INTEGER NOT NULL, PRIMARY KEY(`id`))";
            db.execSQL(
                    sharedLinkSql
            );

        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // A null db throws here, before any SQL runs.
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_42_43() {
        return MIGRATION_42_43;
    }
}
