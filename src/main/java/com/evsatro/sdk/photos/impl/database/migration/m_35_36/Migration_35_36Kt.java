package com.evsatro.sdk.photos.impl.database.migration.m_35_36;

import F3.b_2;

import P7.d_2;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_35_36Kt {
    private static final String TAG = "PhMgr_35_36";
    private static final b_2 MIGRATION_35_36 = new b_2(35, 36) {
        private final void migrateInternal(L3.b_2 db) {
            // IF NOT EXISTS makes each index statement a no-op when that index already exists, so
            // running it again does not fail. Only indexes are added; no table or row changes.
            K_2.t(db, "CREATE INDEX IF NOT EXISTS `index_photo_master_backend_id` ON `photo_master` (`backend_id`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_attr_id_p` ON `photo_master` (`attr_id_p`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_header_date` ON `photo_master` (`header_date`)", "CREATE INDEX IF NOT EXISTS `index_local_file_attr_id_f` ON `local_file` (`attr_id_f`)");
            db.q("CREATE INDEX IF NOT EXISTS `index_local_file_path` ON `local_file` (`path`)");
            db.q("CREATE INDEX IF NOT EXISTS `index_local_file_is_bucket_enabled_f` ON `local_file` (`is_bucket_enabled_f`)");
        }

        @Override
        public void migrate(L3.b_2 db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final b_2 getMIGRATION_35_36() {
        return MIGRATION_35_36;
    }
}
