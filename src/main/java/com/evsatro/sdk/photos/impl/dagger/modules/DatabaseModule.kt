/*
 * Builds, for Dagger, the two Room databases of the photos module from one PhotoDatabase schema: a
 * personal file and a family file told apart by the FamilyQualifier annotation. Both builders
 * share a single migration chain and let Room drop and recreate a file only when its stored
 * version is above the schema's. PhotosScope keeps one instance of each per scoped component, so
 * every consumer in that scope shares the same database object.
 */
package com.evsatro.sdk.photos.impl.dagger.modules

import android.content.Context
import androidx.room.Room
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.migration.m_34_35.Migration_34_35Kt.getMIGRATION_34_35
import com.evsatro.sdk.photos.impl.database.migration.m_35_36.Migration_35_36Kt.getMIGRATION_35_36
import com.evsatro.sdk.photos.impl.database.migration.m_36_37.Migration_36_37Kt.getMIGRATION_36_37
import com.evsatro.sdk.photos.impl.database.migration.m_37_38.Migration_37_38Kt.getMIGRATION_37_38
import com.evsatro.sdk.photos.impl.database.migration.m_38_39.Migration_38_39Kt.getMIGRATION_38_39
import com.evsatro.sdk.photos.impl.database.migration.m_39_40.Migration_39_40Kt.getMIGRATION_39_40
import com.evsatro.sdk.photos.impl.database.migration.m_40_41.Migration_40_41Kt.getMIGRATION_40_41
import com.evsatro.sdk.photos.impl.database.migration.m_41_42.Migration_41_42Kt.getMIGRATION_41_42
import com.evsatro.sdk.photos.impl.database.migration.m_42_43.Migration_42_43Kt.getMIGRATION_42_43
import com.evsatro.sdk.photos.impl.database.migration.m_43_44.Migration_43_44Kt.getMIGRATION_43_44
import com.evsatro.sdk.photos.impl.database.migration.m_44_45.Migration_43_44Kt.getMIGRATION_44_45
import com.evsatro.sdk.photos.impl.database.migration.m_45_46.Migration_45_46Kt.getMIGRATION_45_46
import com.evsatro.sdk.photos.impl.database.migration.m_46_47.Migration_46_47Kt.getMIGRATION_46_47
import com.evsatro.sdk.photos.impl.database.migration.m_47_48.Migration_47_48Kt.getMIGRATION_47_48
import com.evsatro.sdk.photos.impl.database.migration.m_48_49.Migration_48_49Kt.getMIGRATION_48_49
import com.evsatro.sdk.photos.impl.database.migration.m_49_50.Migration_49_50Kt.getMIGRATION_49_50
import com.evsatro.sdk.photos.impl.database.migration.m_50_51.Migration_50_51Kt.getMIGRATION_50_51
import com.evsatro.sdk.photos.impl.database.migration.m_51_52.Migration_51_52Kt.getMIGRATION_51_52
import com.evsatro.sdk.photos.impl.database.migration.m_52_53.Migration_52_53Kt.getMIGRATION_52_53
import com.evsatro.sdk.photos.impl.database.migration.m_53_54.Migration_53_54Kt.getMIGRATION_53_54
import com.evsatro.sdk.photos.impl.database.migration.m_54_55.Migration_54_55Kt.getMIGRATION_54_55
import com.evsatro.sdk.photos.impl.database.migration.m_55_56.Migration_55_56Kt.getMIGRATION_55_56
import com.evsatro.sdk.photos.impl.database.migration.m_56_57.Migration_56_57Kt.getMIGRATION_56_57
import com.evsatro.sdk.photos.impl.database.migration.m_57_58.Migration_57_58Kt.getMIGRATION_57_58
import dagger.Module
import dagger.Provides

@Module
internal class DatabaseModule {

    /**
     * This is the unqualified binding, so any injected PhotoDatabase without FamilyQualifier gets
     * this personal file, including the one in the credential repository.
     */
    @PhotosScope
    @Provides
    fun providePersonalDatabase(context: Context): PhotoDatabase =
        Room.databaseBuilder(
            context,
            PhotoDatabase::class.java, PhotoDatabase.PERSONAL_DB_NAME
        ).addMigrations(*migrations).fallbackToDestructiveMigrationOnDowngrade().build()

    /**
     * Same schema and migrations as the personal database but a separate file name, so the two
     * stores never share rows; callers must request it with FamilyQualifier.
     */
    @PhotosScope
    @FamilyQualifier
    @Provides
    fun provideFamilyDatabase(context: Context): PhotoDatabase =
        Room.databaseBuilder(
            context,
            PhotoDatabase::class.java, PhotoDatabase.FAMILY_DB_NAME
        ).addMigrations(*migrations).fallbackToDestructiveMigrationOnDowngrade().build()

    /**
     * Created once when the companion loads; both builders receive the same Migration objects
     * through the spread operator.
     */
    companion object {
        // Each entry moves the schema up by exactly one version, from 34 to 58. Room joins the
        // steps by their start and end versions, so opening a file at version 40 runs the eighteen
        // steps 40→41 through 57→58 in turn. A file older than 34 has no path here, and because
        // destructive fallback is enabled only for downgrades, Room throws instead of wiping it.
        val migrations = arrayOf(
            getMIGRATION_34_35(),
            getMIGRATION_35_36(),
            getMIGRATION_36_37(),
            getMIGRATION_37_38(),
            getMIGRATION_38_39(),
            getMIGRATION_39_40(),
            getMIGRATION_40_41(),
            getMIGRATION_41_42(),
            getMIGRATION_42_43(),
            getMIGRATION_43_44(),
            getMIGRATION_44_45(),
            getMIGRATION_45_46(),
            getMIGRATION_46_47(),
            getMIGRATION_47_48(),
            getMIGRATION_48_49(),
            getMIGRATION_49_50(),
            getMIGRATION_50_51(),
            getMIGRATION_51_52(),
            getMIGRATION_52_53(),
            getMIGRATION_53_54(),
            getMIGRATION_54_55(),
            getMIGRATION_55_56(),
            getMIGRATION_56_57(),
            getMIGRATION_57_58(),
        )
    }

}
