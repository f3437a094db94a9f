/*
 * Moves the database from version 45 to 46 by dropping the unique index on collaborator.album_id,
 * so several collaborators may again share one album_id; getMIGRATION_45_46 returns the shared
 * instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_45_46;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_45_46Kt {
    private static final String TAG = "PhMgr_45_46";
    private static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // There is no IF EXISTS, so this throws if the index created by the 43 to 44 step is
            // absent.
            db.execSQL("DROP INDEX `index_collaborator_album_id`");
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_45_46() {
        return MIGRATION_45_46;
    }
}
