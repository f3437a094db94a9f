package com.evsatro.sdk.photos.impl.database.migration.m_39_40;

import F3.b_2;

import P7.d_2;

public final class Migration_39_40Kt {
    private static final String TAG = "PhMgr_39_40";
    private static final b_2 MIGRATION_39_40 = new b_2(39, 40) {
        private final void migrateInternal(L3.b_2 db) {
            // Only indexes are added. IF NOT EXISTS makes each statement a no-op when that index
            // already exists.
            db.q("CREATE INDEX IF NOT EXISTS `index_photo_master_created_orig_at` ON `photo_master` (`created_orig_at`)");
            db.q("CREATE INDEX IF NOT EXISTS `index_upload_next_retry_at` ON `upload` (`next_retry_at`)");
        }

        @Override
        public void migrate(L3.b_2 db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final b_2 getMIGRATION_39_40() {
        return MIGRATION_39_40;
    }
}
