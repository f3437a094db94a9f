package com.evsatro.sdk.core.network.services.contacts

import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import kotlinx.coroutines.flow.Flow

interface ServiceContacts {
    suspend fun getBooks(): Flow<List<BookSchema>>
    /**
     * Nullable result, so callers must handle a book that is not returned.
     */
    suspend fun getBook(bookId: String): BookSchema?
    suspend fun createBook(name: String, description: String): BookSchema
    suspend fun editBook(bookId: String, name: String): BookSchema
    suspend fun deleteBook(bookId: String)

    suspend fun downloadFile(bookId: String, file: FileWrapper): Flow<Float>
    suspend fun getBookUpdate(bookId: String, token: String): UpdateSchema?
    /**
     * timeout defaults to 5000 when omitted; listener receives Float values while waiting for the
     * update.
     */
    suspend fun awaitUpdate(
        bookId: String, token: String,
        timeout: Long = 5000,
        listener: (Float) -> Unit
    ): UpdateSchema

    /**
     * Reports progress through listener as Float values and returns the resulting UpdateSchema.
     */
    suspend fun updateBook(
        bookId: String, file: FileWrapper,
        listener: (Float) -> Unit
    ): UpdateSchema
}
