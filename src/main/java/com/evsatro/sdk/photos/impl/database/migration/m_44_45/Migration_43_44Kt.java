/*
 * Registers the Room migration from version 44 to 45. Its migrateInternal executes no SQL, so the
 * schema left by version 44 is carried forward unchanged and only the version number advances.
 * getMIGRATION_44_45 returns the single shared Migration instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_44_45;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_43_44Kt {
    private static final String TAG = "PhMgr_44_45";
    private static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        private final void migrateInternal(SupportSQLiteDatabase db) {

        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_44_45() {
        return MIGRATION_44_45;
    }
}
