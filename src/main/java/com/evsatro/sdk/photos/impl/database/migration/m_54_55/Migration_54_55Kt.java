/*
 * Room migration from schema 54 to 55 that adds the required integer column is_from_fetch to
 * albums.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_54_55;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_54_55Kt {
    private static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given, and
            // existing rows receive 1.
            db.execSQL("ALTER TABLE `albums` ADD COLUMN `is_from_fetch` INTEGER DEFAULT 1 NOT NULL");
        }
    };

    public static final Migration getMIGRATION_54_55() {
        return MIGRATION_54_55;
    }
}
