package com.evsatro.sdk.photos.impl.dagger.modules

import android.content.Context
import androidx.room.Room
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.migration.m_34_35.MIGRATION_34_35
import com.evsatro.sdk.photos.impl.database.migration.m_35_36.MIGRATION_35_36
import com.evsatro.sdk.photos.impl.database.migration.m_36_37.MIGRATION_36_37
import com.evsatro.sdk.photos.impl.database.migration.m_37_38.MIGRATION_37_38
import com.evsatro.sdk.photos.impl.database.migration.m_38_39.MIGRATION_38_39
import com.evsatro.sdk.photos.impl.database.migration.m_39_40.MIGRATION_39_40
import com.evsatro.sdk.photos.impl.database.migration.m_40_41.MIGRATION_40_41
import com.evsatro.sdk.photos.impl.database.migration.m_41_42.MIGRATION_41_42
import com.evsatro.sdk.photos.impl.database.migration.m_42_43.MIGRATION_42_43
import com.evsatro.sdk.photos.impl.database.migration.m_43_44.MIGRATION_43_44
import com.evsatro.sdk.photos.impl.database.migration.m_44_45.MIGRATION_44_45
import com.evsatro.sdk.photos.impl.database.migration.m_45_46.MIGRATION_45_46
import com.evsatro.sdk.photos.impl.database.migration.m_46_47.MIGRATION_46_47
import com.evsatro.sdk.photos.impl.database.migration.m_47_48.MIGRATION_47_48
import com.evsatro.sdk.photos.impl.database.migration.m_48_49.MIGRATION_48_49
import com.evsatro.sdk.photos.impl.database.migration.m_49_50.MIGRATION_49_50
import com.evsatro.sdk.photos.impl.database.migration.m_50_51.MIGRATION_50_51
import com.evsatro.sdk.photos.impl.database.migration.m_51_52.MIGRATION_51_52
import com.evsatro.sdk.photos.impl.database.migration.m_52_53.MIGRATION_52_53
import com.evsatro.sdk.photos.impl.database.migration.m_53_54.MIGRATION_53_54
import com.evsatro.sdk.photos.impl.database.migration.m_54_55.MIGRATION_54_55
import com.evsatro.sdk.photos.impl.database.migration.m_55_56.MIGRATION_55_56
import com.evsatro.sdk.photos.impl.database.migration.m_56_57.MIGRATION_56_57
import com.evsatro.sdk.photos.impl.database.migration.m_57_58.MIGRATION_57_58
import dagger.Module
import dagger.Provides

@Module
internal class DatabaseModule {

    /**
     * Scoped, so one personal database instance lives for the whole PhotosScope. The family
     * database below is a separate file built the same way.
     */
    @PhotosScope
    @Provides
    fun providePersonalDatabase(context: Context): PhotoDatabase =
        Room.databaseBuilder(
            context,
            PhotoDatabase::class.java, PhotoDatabase.PERSONAL_DB_NAME
        ).addMigrations(*migrations).apply {
            l = true
            m = true
        }.build()

    /**
     * The qualifier keeps this second PhotoDatabase binding apart from the unqualified personal
     * one. An injection point without it receives the personal database.
     */
    @PhotosScope
    @FamilyQualifier
    @Provides
    fun provideFamilyDatabase(context: Context): PhotoDatabase =
        Room.databaseBuilder(
            context,
            PhotoDatabase::class.java, PhotoDatabase.FAMILY_DB_NAME
        ).addMigrations(*migrations).apply {
            l = true
            m = true
        }.build()

    companion object {
        // Both databases share this chain, which must run unbroken from 34 to the current schema
        // version. Each new version needs its MIGRATION appended here, and a gap leaves Room with
        // no path for a database still at an older version.
        val migrations = arrayOf(
            MIGRATION_34_35,
            MIGRATION_35_36,
            MIGRATION_36_37,
            MIGRATION_37_38,
            MIGRATION_38_39,
            MIGRATION_39_40,
            MIGRATION_40_41,
            MIGRATION_41_42,
            MIGRATION_42_43,
            MIGRATION_43_44,
            MIGRATION_44_45,
            MIGRATION_45_46,
            MIGRATION_46_47,
            MIGRATION_47_48,
            MIGRATION_48_49,
            MIGRATION_49_50,
            MIGRATION_50_51,
            MIGRATION_51_52,
            MIGRATION_52_53,
            MIGRATION_53_54,
            MIGRATION_54_55,
            MIGRATION_55_56,
            MIGRATION_56_57,
            MIGRATION_57_58,
        )
    }

}
