/*
 * Gathers the file database migrations into one array, in schema order from 1→2 up to 5→6, and
 * returns that array from a static getter.
 */
package com.evsatro.sdk.files.internal.data.migration;

import androidx.room.migration.Migration;

public final class MigrationArrayKt {
    private static final Migration[] fileDbMigrations = new Migration[]{
            Migration_1_2Kt.getMIGRATION_1_2(),
            Migration_2_3Kt.getMIGRATION_2_3(),
            Migration_3_4Kt.getMIGRATION_3_4(),
            Migartion_4_5Kt.getMIGRATION_4_5(),
            Migartion_5_6Kt.getMIGRATION_5_6()
    };

    public static final Migration[] getFileDbMigrations() {
        return fileDbMigrations;
    }
}
