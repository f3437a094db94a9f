package com.evsatro.sdk.photos.impl.database.migration.m_51_52;

import F3.BucketEntry;

import L3.SqlDatabase;

import P7.d_2;

public final class Migration_51_52Kt {

    private static final String TAG = "PhMgr_51_52";

    /**
     * Upgrades schema 51 to 52 with one nullable column, so no row data moves.
     */
    private static final BucketEntry MIGRATION_51_52 = new BucketEntry(51, 52) {
        private final void migrateInternal(SqlDatabase db) {
            // Existing rows get NULL here; nothing fills the checksum during the upgrade.
            db.execSQL("ALTER TABLE `photo_attr` ADD COLUMN `motion_photo_full_checksum` TEXT DEFAULT NULL");
        }

        @Override
        public void migrate(SqlDatabase db) {
            d_2.l("db", db);

            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final BucketEntry getMIGRATION_51_52() {
        return MIGRATION_51_52;
    }
}
