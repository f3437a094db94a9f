/*
 * Declares the Room schema of the photos store through abstract DAO accessors and adds two
 * transaction helpers that lock on the database instance and record when each transaction
 * finished. The throttled helper reads that time to keep successive helper transactions at least
 * 700 ms apart. Because both helpers share the same monitor, a throttled caller sleeping through
 * its wait also stalls callers of the plain helper.
 */
package com.evsatro.sdk.photos.impl.database

import androidx.room.RoomDatabase
import com.evsatro.sdk.photos.features.extension.cleaner.dao.CleanerExtDao
import com.evsatro.sdk.photos.impl.database.dao.AlbumContentDao
import com.evsatro.sdk.photos.impl.database.dao.AlbumCoverDao
import com.evsatro.sdk.photos.impl.database.dao.AlbumsDao
import com.evsatro.sdk.photos.impl.database.dao.BucketDao
import com.evsatro.sdk.photos.impl.database.dao.CollaboratorDao
import com.evsatro.sdk.photos.impl.database.dao.FamilyDao
import com.evsatro.sdk.photos.impl.database.dao.SearchResultDao
import com.evsatro.sdk.photos.impl.database.dao.SharedLinkDao
import com.evsatro.sdk.photos.impl.database.dao.TimelineDao
import com.evsatro.sdk.photos.impl.database.dao.UploadDao
import com.evsatro.sdk.photos.impl.database.migration.m_34_35.MgrDao_34_35
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

internal abstract class PhotoDatabase : RoomDatabase() {

    /**
     * Epoch milliseconds at which the last helper transaction completed. Its starting value of 0
     * means the first throttled call never waits. A block that throws leaves this value unchanged.
     */
    private val lastTransactionFinishedAt = AtomicLong(0L)

    abstract fun bucketDao(): BucketDao
    abstract fun albumsDao(): AlbumsDao
    abstract fun albumCoverDao(): AlbumCoverDao
    abstract fun albumContentDao(): AlbumContentDao
    abstract fun uploadDao(): UploadDao
    abstract fun collaboratorDao(): CollaboratorDao
    abstract fun familyDao(): FamilyDao
    abstract fun timelineDao(): TimelineDao
    abstract fun sharedLinkDao(): SharedLinkDao
    abstract fun mgrDao_34_35(): MgrDao_34_35
    abstract fun searchResultDao(): SearchResultDao
    abstract fun cleanerExtDao(): CleanerExtDao

    @Synchronized
    fun <T> runInTransaction(block: () -> T): T {
        val result = runInTransaction(Callable { block() })
        lastTransactionFinishedAt.set(System.currentTimeMillis())
        return result
    }

    @Synchronized
    fun <T> runInThrottledTransaction(block: () -> T): T {
        // Waits until at least TRANSACTION_PERIOD ms have passed since the last transaction finished.
        val delay = TRANSACTION_PERIOD - (System.currentTimeMillis() - lastTransactionFinishedAt.get())
        if (delay > 0L) {
            Thread.sleep(delay)
        }
        val result = runInTransaction(Callable { block() })
        lastTransactionFinishedAt.set(System.currentTimeMillis())
        return result
    }

    companion object {
        const val PERSONAL_DB_NAME = "evsatro_personal_photos.db"
        const val FAMILY_DB_NAME = "evsatro_family_photos.db"
        private const val TAG = "PhDb"
        private const val TRANSACTION_PERIOD = 700

        const val SQL_TRANSACTION_ARGUMENT_LIMIT = 500
    }
}
