/*
 * Dagger module that supplies the document wallet's shared objects inside DocumentWalletScope. The
 * checksum calculator and network service are taken from existing core objects, while the IO
 * dispatcher, coroutine scope, Room database, summary collectors and child logger are built here.
 * The database comes with its ordered migration chain. Two separate summary collectors are told
 * apart only by the UploadDocument and DownloadDocument qualifiers. Every provider is scoped, so
 * each object is created once per component and then reused.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules

import android.content.Context

import androidx.room.Room

import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.DownloadDocument
import com.evsatro.sdk.documentwallet.impl.dagger.IoDispatcher
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.dagger.UploadDocument
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.migrations.Migration_1_2Kt.MIGRATION_1_2
import com.evsatro.sdk.documentwallet.impl.database.migrations.Migration_2_3Kt.MIGRATION_2_3
import com.evsatro.sdk.documentwallet.impl.database.migrations.Migration_3_4Kt.MIGRATION_3_4
import com.evsatro.sdk.documentwallet.impl.database.migrations.Migration_4_5Kt.MIGRATION_4_5
import com.evsatro.sdk.documentwallet.impl.database.migrations.Migration_5_6Kt.MIGRATION_5_6
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollectorImpl

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
internal class ProvideModule {

    @DocumentWalletScope
    @Provides
    fun provideChecksumCalculator(utilities: CoreUtilities): ChecksumCalculator {
        // Hands out the core crypto manager's existing calculator rather than building a new one.
        return utilities.cryptoManager.checksumCalculator
    }

    @DocumentWalletScope
    @Provides
    @IoDispatcher
    fun provideIOCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the whole
     * scope, and the name labels these coroutines as DocumentWallet in debug output.
     */
    @DocumentWalletScope
    @Provides
    fun provideCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("DocumentWallet"))

    @DocumentWalletScope
    @Provides
    fun provideDatabaseManager(context: Context): DocumentWalletDatabase {
        // Upgrades run step by step through the migrations up to version 6, and a downgrade wipes
        // and recreates the database instead of failing. An upgrade with no matching migration
        // path still throws, because no general destructive fallback is set.
        return Room.databaseBuilder(
            context,
            DocumentWalletDatabase::class.java,
            DocumentWalletDatabase.DATABASE_NAME
        )
            .addMigrations(*migrations)
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }

    @DocumentWalletScope
    @Provides
    fun provideDocumentWalletService(manager: NetworkManager): ServiceDocumentWallet {
        return manager.serviceDocumentWallet
    }

    /**
     * Upload and download each get their own SummaryCollectorImpl instance, and the qualifier at
     * the injection site decides which one is received.
     */
    @DocumentWalletScope
    @Provides
    @UploadDocument
    fun provideUploadDocumentSummaryCollector(): SummaryCollector {
        return SummaryCollectorImpl()
    }

    @DocumentWalletScope
    @Provides
    @DownloadDocument
    fun provideDownloadDocumentSummaryCollector(): SummaryCollector {
        return SummaryCollectorImpl()
    }

    @DocumentWalletScope
    @Provides
    @LibraryLogger
    fun providePhotoLibraryLogger(wrapper: LoggerWrapper): LoggerWrapper = wrapper.createChild("DW")

    companion object {
        // Ordered chain from version 1 to 6, internal so other code in the module can use the same
        // array.
        internal val migrations = arrayOf(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
            MIGRATION_4_5,
            MIGRATION_5_6,
        )
    }
}
