/*
 * Room database declaration at schema version 6 over five entity tables, with three type
 * converters for columns Room cannot store directly. It exposes four DAOs. It also implements
 * TransactionRunner by turning a Kotlin lambda into a Callable for RoomDatabase's own
 * runInTransaction, so callers can group several DAO calls in one transaction without touching
 * Room types.
 */
package com.evsatro.sdk.documentwallet.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.evsatro.sdk.documentwallet.impl.database.converters.DocumentTypeConverter
import com.evsatro.sdk.documentwallet.impl.database.converters.FingerPrintConverter
import com.evsatro.sdk.documentwallet.impl.database.converters.StringArrayConverter
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentCacheDao
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentDao
import com.evsatro.sdk.documentwallet.impl.database.dao.PersonsDao
import com.evsatro.sdk.documentwallet.impl.database.dao.TaskDao
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType
import com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask
import com.evsatro.sdk.documentwallet.impl.database.utils.TransactionRunner

import java.util.concurrent.Callable

@Database(
    entities = [
        EntityDocument::class,
        EntityDocumentBackendMeta::class,
        EntityDocumentType::class,
        EntityTask::class,
        EntityPerson::class,
    ],
    version = 6,
)
@TypeConverters(
    StringArrayConverter::class,
    FingerPrintConverter::class,
    DocumentTypeConverter::class,
)
internal abstract class DocumentWalletDatabase : RoomDatabase(), TransactionRunner {
    abstract fun documentDao(): DocumentDao
    abstract fun documentCacheDao(): DocumentCacheDao
    abstract fun taskDao(): TaskDao
    abstract fun personsDao(): PersonsDao

    /**
     * The Callable argument makes overload resolution pick RoomDatabase.runInTransaction(Callable)
     * rather than this method, so there is no recursion; the block's return value is passed
     * straight back.
     */
    override fun <T> runInTransaction(block: () -> T): T = runInTransaction(
        Callable(block)
    )

    companion object {
        // Room opens this file in the app's database directory; changing the name would start a
        // fresh empty database.
        const val DATABASE_NAME = "document_wallet_database.db"
    }
}
