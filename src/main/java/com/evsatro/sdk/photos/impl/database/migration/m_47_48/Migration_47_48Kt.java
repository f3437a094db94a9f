package com.evsatro.sdk.photos.impl.database.migration.m_47_48;

import migration.BucketEntry;

import P7.d_2;

import storage.SqlDatabase;

public final class Migration_47_48Kt {
    private static final String TAG = "PhMgr_47_48";
    private static final BucketEntry MIGRATION_47_48 = new BucketEntry(47, 48) {
        private final void migrateInternal(SqlDatabase db) {
            // SQLite needs a default to add a NOT NULL column to a table that has rows. Existing
            // uploads get the empty string as worker_id.
            db.execute(
                    "ALTER TABLE `upload` ADD COLUMN `worker_id` TEXT NOT NULL DEFAULT ''"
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

    public static final BucketEntry getMIGRATION_47_48() {
        return MIGRATION_47_48;
    }
}
