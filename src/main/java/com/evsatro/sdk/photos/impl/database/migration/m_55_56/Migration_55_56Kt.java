/*
 * Room migration from schema 55 to 56 that adds the required text column phone_or_email to
 * family_member.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_55_56;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_55_56Kt {
    private static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // The DEFAULT clause is what lets SQLite add a NOT NULL column to a table that already
            // holds rows.
            db.execSQL("ALTER TABLE `family_member` ADD COLUMN `phone_or_email` TEXT DEFAULT \"\" NOT NULL");
        }
    };

    public static final Migration getMIGRATION_55_56() {
        return MIGRATION_55_56;
    }
}
