package com.evsatro.sdk.photos.impl.database.migration.m_45_46;

import migration.BucketEntry;

import P7.d_2;

import storage.SqlDatabase;

public final class Migration_45_46Kt {
    private static final String TAG = "PhMgr_45_46";
    private static final BucketEntry MIGRATION_45_46 = new BucketEntry(45, 46) {
        private final void migrateInternal(SqlDatabase db) {
            // Drops the unique index made in the 43 to 44 step, so one album may have several
            // collaborators. Fails if the index is absent.
            db.execute("DROP INDEX `index_collaborator_album_id`");
        }

        @Override
        public void migrate(SqlDatabase db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final BucketEntry getMIGRATION_45_46() {
        return MIGRATION_45_46;
    }
}
