/*
 * Room database for the file SDK's local data, with one abstract accessor per DAO covering nodes,
 * transfers, caching, search, sharing and related records. Callers build it through createDb and
 * reach tables only via these accessors.
 */
package com.evsatro.sdk.files.internal.data.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.evsatro.sdk.files.internal.data.dao.CollaboratorDao
import com.evsatro.sdk.files.internal.data.dao.FileCacheDao
import com.evsatro.sdk.files.internal.data.dao.FileDownloadDao
import com.evsatro.sdk.files.internal.data.dao.FileSearchDao
import com.evsatro.sdk.files.internal.data.dao.FileUploadDao
import com.evsatro.sdk.files.internal.data.dao.HistoryDao
import com.evsatro.sdk.files.internal.data.dao.InterimNodeDao
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.dao.OfflineInfoDao
import com.evsatro.sdk.files.internal.data.dao.ReservedIdDao
import com.evsatro.sdk.files.internal.data.dao.RootLinksDao
import com.evsatro.sdk.files.internal.data.dao.SharedLinkDao
import com.evsatro.sdk.files.internal.data.migration.MigrationArrayKt

abstract class FileDatabase : RoomDatabase() {
    abstract fun localNodeDao(): LocalNodeDao
    abstract fun historyDao(): HistoryDao
    abstract fun reservedIdDao(): ReservedIdDao
    abstract fun rootLinksDao(): RootLinksDao
    abstract fun fileDownloadDao(): FileDownloadDao
    abstract fun fileCacheDao(): FileCacheDao
    abstract fun fileSearchDao(): FileSearchDao
    abstract fun fileUploadDao(): FileUploadDao
    abstract fun sharedLinkDao(): SharedLinkDao
    abstract fun offlineInfoDao(): OfflineInfoDao
    abstract fun collaboratorDao(): CollaboratorDao
    abstract fun interimNodeDao(): InterimNodeDao

    companion object {
        /**
         * Public, so code outside this class can use the same cap of 500.
         */
        const val SQL_TRANSACTION_ARGUMENT_LIMIT = 500

        /**
         * Fixed file name; changing it would open a new, empty database and leave the old file
         * behind.
         */
        private const val DB_NAME = "evsatro_files.db"

        /**
         * Registers every known migration first, then falls back to dropping and recreating all
         * tables when no migration path exists, which loses local data instead of throwing. Each
         * call builds a separate instance, so callers should keep one.
         */
        fun createDb(context: Context): FileDatabase {
            return Room.databaseBuilder(context, FileDatabase::class.java, DB_NAME)
                .addMigrations(*MigrationArrayKt.getFileDbMigrations())
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
