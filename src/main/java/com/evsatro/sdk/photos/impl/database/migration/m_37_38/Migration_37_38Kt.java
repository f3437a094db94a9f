/*
 * Upgrades the schema from 37 to 38 by adding file_local_id to photo_attr, filling it from
 * local_file, and rewriting media_type values to upper case.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_37_38;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_37_38Kt {
    private static final String TAG = "PhMgr_37_38";
    private static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // The column must be added before the UPDATE that fills it. Each row with nonzero
            // file_id takes local_id from the local_file row whose file_autoid equals file_id;
            // with no match the subquery yields NULL. Only exact lowercase 'video' and 'image' are
            // rewritten.
            K_2.t(db, "ALTER TABLE photo_attr ADD COLUMN file_local_id INTEGER DEFAULT NULL", "UPDATE photo_attr\n            SET\n                file_local_id = (SELECT local_id FROM local_file\n                                 WHERE file_autoid = photo_attr.file_id\n                                 LIMIT 1)\n            WHERE file_id != 0\n        ", "UPDATE photo_attr\n            SET media_type = 'VIDEO'\n            WHERE media_type = 'video'\n        ", "UPDATE photo_attr\n            SET media_type = 'PHOTO'\n            WHERE media_type = 'image'\n        ");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_37_38() {
        return MIGRATION_37_38;
    }
}
