package com.evsatro.sdk.photos.impl.database.migration.m_44_45;

import migration.BucketEntry;

import P7.d_2;

import storage.SqlDatabase;

public final class Migration_43_44Kt {
    private static final String TAG = "PhMgr_44_45";
    /**
     * Only moves the version from 44 to 45. migrateInternal runs no statements, so the schema is
     * left unchanged.
     */
    private static final BucketEntry MIGRATION_44_45 = new BucketEntry(44, 45) {
        private final void migrateInternal(SqlDatabase db) {

        }

        @Override
        public void migrate(SqlDatabase db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final BucketEntry getMIGRATION_44_45() {
        return MIGRATION_44_45;
    }
}
