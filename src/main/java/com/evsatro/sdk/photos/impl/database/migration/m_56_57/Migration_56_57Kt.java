/*
 * Room migration from schema 56 to 57 that adds the required text columns created_at and
 * updated_at to family_member.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_56_57;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_56_57Kt {
    private static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Two statements are needed because SQLite's ALTER TABLE adds one column at a time,
            // and each carries a default so existing rows satisfy NOT NULL.
            db.execSQL("ALTER TABLE `family_member` ADD COLUMN `created_at` TEXT DEFAULT \"\" NOT NULL");
            db.execSQL("ALTER TABLE `family_member` ADD COLUMN `updated_at` TEXT DEFAULT \"\" NOT NULL");
        }
    };

    public static final Migration getMIGRATION_56_57() {
        return MIGRATION_56_57;
    }
}
