/*
 * Keeps document content files in a folder under the app cache directory and records in a database
 * table which file path holds each document's content for a given size name. createNewFileInCache
 * makes an empty, randomly named file there, and registerFileInCache stores or replaces the path
 * for a document and size. getFileFromCache returns that path's file only if it still exists as a
 * regular file, dropping stale rows. The clearAllCache overloads remove files together with their
 * rows, for chosen documents or for everything.
 */
package com.evsatro.sdk.documentwallet.impl.cache

import android.content.Context
import androidx.room.withTransaction
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentCacheDao
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentDao
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache
import java.util.UUID
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentCacheManagerImpl @Inject constructor(
    private val fileSystemManager: FileSystemManager,
    private val database: DocumentWalletDatabase,
    private val context: Context,
    @LibraryLogger private val logger: LoggerWrapper,
) : DocumentCacheManager {
    private val documentDao = database.documentDao()
    private val documentCacheDao = database.documentCacheDao()

    /**
     * Resolves the cache folder and repairs it: a plain file occupying the path is deleted, then
     * the folder tree is created, so new files always have a directory to go into.
     */
    private fun getCacheDirectory(): FileWrapper {
        val directory = getCacheDirectoryPath().let { fileSystemManager.getFile(it) }
        if (directory.exists() && !directory.isDirectory) {
            directory.delete()
        }
        if (!directory.exists()) {
            directory.makeDirectories()
        }
        return directory
    }

    private fun getCacheDirectoryPath(): String =
        context.cacheDir.absolutePath +
                "/" + DOCUMENT_WALLET_CACHE_DIR_NAME +
                "/" + DOCUMENTS_CACHE_DIR_NAME

    override suspend fun clearAllCache(documentId: Long) {
        clearAllCache(listOf(documentId))
    }

    /**
     * Deletes the whole documents folder first, then every cache row; the folder is recreated by
     * getCacheDirectory on its next use.
     */
    @Synchronized
    override fun clearAllCache() {
        val directory = getCacheDirectory()
        directory.deleteRecursively()
        documentCacheDao.deleteAllCacheEntries()
        logger.logI(TAG, "All cache cleared. Directory - '${directory.absolutePath}'")
    }

    override suspend fun clearAllCache(documentIdList: List<Long>) {
        // Rows are read and deleted in one transaction, so the returned list matches exactly what
        // was removed; the files are deleted afterwards, outside the transaction.
        val entryList = database.withTransaction {
            documentCacheDao.getCachedDocumentEntryList(documentIdList).also {
                documentCacheDao.deleteAllByDocumentIds(documentIdList)
            }
        }
        entryList.forEach { entity ->
            fileSystemManager.getFile(entity.filePath).deleteRecursively()
            logger.logV(
                TAG,
                "Cached file deleted. Document: id - ${entity.idDocument}; " +
                        "size name - ${entity.contentSizeName}; file path - '${entity.filePath}'."
            )
        }
    }

    override fun createNewFileInCache(): FileWrapper {
        // A random UUID name keeps files apart; if that path somehow exists it is removed first,
        // so createFile starts from an empty file.
        val path = getCacheDirectory().absolutePath + "/" + UUID.randomUUID()
        val file = fileSystemManager.getFile(path)
        if (file.exists()) {
            file.deleteRecursively()
        }
        file.createFile()
        logger.logV(TAG, "New file created in cache - '$path'")
        return file
    }

    override suspend fun getFileFromCache(documentId: Long, size: DocumentSize): FileWrapper? =
        database.withTransaction {
            val filePath = documentCacheDao.getCachedDocumentPath(documentId, size.name)
            if (filePath != null) {
                var isFileUseable = false
                val file = fileSystemManager.getFile(filePath)
                // Only an existing, non-directory file counts as usable; otherwise the path is
                // deleted and its row removed in the same transaction, so the next lookup returns
                // null straight away.
                if (file.exists() && !file.isDirectory) {
                    isFileUseable = true
                } else {
                    file.deleteRecursively()
                    documentCacheDao.deleteEntry(
                        documentId,
                        size.name
                    )
                }
                if (isFileUseable) file else null
            } else {
                null
            }
        }

    override suspend fun registerFileInCache(
        documentId: Long, size: DocumentSize, filePath: String,
    ) {
        database.withTransaction {
            // Skip registration when the document itself is not stored
            val documentIdRef = documentDao.getDocumentIdById(documentId)
                ?: return@withTransaction
            // Keeps one row per document id and size name: an existing row has its path replaced,
            // otherwise a row is inserted. Registering document 7 with the same size twice leaves
            // one row holding the second path; the file at the earlier path is not deleted here.
            val entryId = documentCacheDao.getCacheEntryId(documentId, size.name)
            if (entryId == null) {
                documentCacheDao.insert(
                    EntityDocumentCache(
                        idDocument = documentId,
                        contentSizeName = size.name,
                        filePath = filePath
                    )
                )
                logger.logV(
                    TAG,
                    "Cache entry added. Document: id - $documentId; size name - ${size.name}; " +
                            "file path - '${filePath}'."
                )
            } else {
                documentCacheDao.updateCacheEntryPath(
                    documentId,
                    size.name,
                    filePath,
                )
                logger.logV(
                    TAG,
                    "Cache entry updated. Document: id - $documentId; size name - ${size.name}; " +
                            "file path - '${filePath}'."
                )
            }
        }
    }

    /**
     * Together these give the cache folder path <cacheDir>/document-wallet-cache/documents.
     */
    companion object {
        private const val TAG = "DocumentCacheManager"
        private const val DOCUMENTS_CACHE_DIR_NAME = "documents"
        private const val DOCUMENT_WALLET_CACHE_DIR_NAME = "document-wallet-cache"
    }
}
