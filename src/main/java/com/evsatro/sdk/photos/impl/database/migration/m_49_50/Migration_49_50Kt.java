package com.evsatro.sdk.photos.impl.database.migration.m_49_50;

import migration.BucketEntry;

import P7.d_2;

import storage.SqlDatabase;

public final class Migration_49_50Kt {
    private static final String TAG = "PhMgr_49_50";
    private static final BucketEntry MIGRATION_49_50 = new BucketEntry(49, 50) {
        private final void migrateInternal(SqlDatabase db) {
            // Existing albums get NULL for viewed. DEFAULT NULL is the same as no default, so the
            // column stays nullable.
            db.execute(
                    "ALTER TABLE `album` ADD COLUMN `viewed` TEXT DEFAULT NULL"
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

    public static final BucketEntry getMIGRATION_49_50() {
        return MIGRATION_49_50;
    }
}
