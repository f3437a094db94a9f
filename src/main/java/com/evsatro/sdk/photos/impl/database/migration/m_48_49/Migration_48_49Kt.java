package com.evsatro.sdk.photos.impl.database.migration.m_48_49;

import migration.BucketEntry;

import P7.d_2;

import storage.SqlDatabase;

public final class Migration_48_49Kt {
    private static final String TAG = "PhMgr_48_49";
    private static final BucketEntry MIGRATION_48_49 = new BucketEntry(48, 49) {
        private final void migrateInternal(SqlDatabase db) {
            // Existing photos start with is_favorite 0, the default that the NOT NULL column
            // requires.
            db.execute(
                    "ALTER TABLE `photo_master` ADD COLUMN `is_favorite` INTEGER NOT NULL DEFAULT 0"
            );
            // Nullable with no default, so existing photo_filter rows get NULL for is_favorites.
            db.execute(
                    "ALTER TABLE `photo_filter` ADD COLUMN `is_favorites` INTEGER"
            );
        }

        @Override
        public void migrate(SqlDatabase db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final BucketEntry getMIGRATION_48_49() {
        return MIGRATION_48_49;
    }
}
