/*
 * Deletes documents by id and reports which ones were actually removed. For each id it reads
 * metadata from the database, cancels the document's tasks, deletes the document on the server
 * when it has a self link, and then clears its cache and local row. The DatabaseRepository
 * interface keeps database access separate, so the operator only handles DocumentMeta values. A
 * mutex runs calls to delete one after another. Each step logs progress as a count of deleted out
 * of requested ids.
 */
package com.evsatro.sdk.documentwallet.impl.document.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import androidx.room.withTransaction
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject

@DocumentWalletScope
internal class DeleteDocumentOperator @Inject constructor(
    private val service: ServiceDocumentWallet,
    private val taskManager: TaskManager,
    private val cacheManager: DocumentCacheManager,
    private val databaseRepository: DatabaseRepository,
    @LibraryLogger private val logger: LoggerWrapper,
) {
    interface DatabaseRepository {
        suspend fun getDocumentMeta(id: Long): DocumentMeta?

        suspend fun deleteDocument(id: Long)
    }

    data class DocumentMeta(
        val id: Long,
        val taskIds: List<Long>,
        val selfLink: String?,
    )

    @DocumentWalletScope
    class DatabaseRepositoryImpl @Inject constructor(
        private val database: DocumentWalletDatabase,
    ) : DatabaseRepository {
        private val dao = database.documentDao()

        override suspend fun deleteDocument(id: Long) {
            dao.deleteDocumentsById(id)
        }

        override suspend fun getDocumentMeta(id: Long): DocumentMeta? {
            // Reads the document, self link and task ids in one transaction so they describe the
            // same state, and returns null when no document row exists.
            return database.withTransaction {
                val document = dao.getDocumentEntityById(id)
                    ?: return@withTransaction null

                val selfLink = dao.getSelfLinkByDocumentId(id)

                val taskIds = dao.getTaskIdsByDocumentId(document.id)
                DocumentMeta(
                    id = document.id,
                    taskIds = taskIds,
                    selfLink = selfLink,
                )
            }
        }
    }

    companion object {
        private const val TAG = "DeleteDocuments"
    }

    /**
     * For example, two deletions out of five requested ids give "End operation [deleted - 2/5]".
     */
    private fun makeMessage(list: List<Long>, totalSize: Int, message: String) =
        "$message [deleted - ${list.size}/$totalSize]"

    private val mutex = Mutex()

    /**
     * Returns only the ids that were removed, in input order, so the result may be shorter than
     * ids. An empty list gives an empty result. A repeated id is logged as not found on its second
     * pass, since the first pass removed it.
     */
    suspend fun delete(ids: List<Long>): List<Long> {
        val result = mutableListOf<Long>()
        val totalSize = ids.size
        mutex.withLock {
            try {
                logger.logI(TAG, "Start operation")

                ids.forEach { id ->
                    val document = databaseRepository.getDocumentMeta(id)
                        ?: run {
                            logger.logW(TAG, makeMessage(result, totalSize, "Document with id - '$id' not found"))
                            return@forEach
                        }
                    // Tasks are cancelled before the server call, so they stay cancelled even if
                    // the server then refuses the deletion.
                    taskManager.cancelTasks(document.taskIds)

                    // Documents without a self link exist only locally and are removed without a server call
                    val isDeleted = document.selfLink?.let { service.deleteDocument(it) } ?: true
                    // If the server returns false, the cache and local row are kept, nothing is
                    // logged, and the loop moves on to the next id.
                    if (!isDeleted) return@forEach

                    cacheManager.clearAllCache(document.id)
                    databaseRepository.deleteDocument(document.id)

                    result.add(document.id)
                    logger.logI(TAG, makeMessage(result, totalSize, "Document with id - '${document.id}' deleted"))

                }

                logger.logI(TAG, makeMessage(result, totalSize, "End operation"))
                return result

            } catch (throwable: CancellationException) {
                logger.logW(TAG, makeMessage(result, totalSize, "Operation cancelled!"), throwable)
                throw throwable
            }
        }
    }
}
