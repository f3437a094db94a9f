package com.evsatro.sdk.photos.impl.database.migration.m_36_37;

import F3.b_2;

import P7.d_2;

public final class Migration_36_37Kt {
    private static final String TAG = "PhMgr_36_37";
    private static final b_2 MIGRATION_36_37 = new b_2(36, 37) {
        private final void migrateInternal(L3.b_2 db) {
            // In SQLite, a NOT NULL column added by ALTER TABLE needs a non-null default, so every
            // existing row gets 0 here.
            db.q("ALTER TABLE photo_master ADD COLUMN backend_trash_is_exist INTEGER NOT NULL DEFAULT 0");
            db.q("ALTER TABLE photo_master ADD COLUMN deleted_at INTEGER");
            // Must follow the ADD COLUMN above. Rows with a backend_id get deleted_at 0 instead of
            // NULL; rows without one stay NULL.
            db.q("UPDATE photo_master\n            SET deleted_at = 0\n            WHERE backend_id IS NOT NULL\n        ");
        }

        @Override
        public void migrate(L3.b_2 db) {
            d_2.l("db", db);
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final b_2 getMIGRATION_36_37() {
        return MIGRATION_36_37;
    }
}
