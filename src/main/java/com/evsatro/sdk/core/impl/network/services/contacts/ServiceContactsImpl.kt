/*
 * Implements the ServiceContacts contract by handing each call to one injected operator per
 * operation, adding no logic of its own. Most calls switch to the injected IO dispatcher with
 * withContext, so the operator runs there and its result comes back to the caller's context.
 * downloadFile and getBooks skip this and run in the caller's context.
 */
package com.evsatro.sdk.core.impl.network.services.contacts

import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema
import com.evsatro.sdk.core.impl.network.services.contacts.operations.AwaitUpdateOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.CreateBookOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DeleteBookOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.DownloadUpdateOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.EditBookOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBookUpdateOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.GetBooksOperator
import com.evsatro.sdk.core.impl.network.services.contacts.operations.UpdateBookOperator
import com.evsatro.sdk.core.network.services.contacts.ServiceContacts
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@CoreScope
internal class ServiceContactsImpl @Inject constructor(
    private val awaitUpdateOperator: AwaitUpdateOperator,
    private val getBookOperator: GetBookOperator,
    private val createBookOperator: CreateBookOperator,
    private val editBookOperator: EditBookOperator,
    private val getBooksOperator: GetBooksOperator,
    private val updateBookOperator: UpdateBookOperator,
    private val getBookUpdateOperator: GetBookUpdateOperator,
    private val downloadUpdateOperator: DownloadUpdateOperator,
    private val deleteBookOperator: DeleteBookOperator,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : ServiceContacts {

    companion object {
        const val TAG = "Contacts"
    }

    /**
     * The timeout and progress callback pass to the operator unchanged.
     */
    override suspend fun awaitUpdate(
        bookId: String,
        updateId: String,
        timeout: Long,
        progressBlock: (Float) -> Unit
    ) = withContext(dispatcher) { awaitUpdateOperator.await(bookId, updateId, timeout, progressBlock) }

    /**
     * Expression bodies like this take their return type from the operator call, so changing an
     * operator's return type must still match the ServiceContacts signature.
     */
    override suspend fun createBook(
        bookId: String,
        bookName: String
    ) = withContext(dispatcher) { createBookOperator.create(bookId, bookName) }

    /**
     * The block body drops whatever the operator's deleteBook returns, so callers get Unit.
     */
    override suspend fun deleteBook(bookId: String) {
        withContext(dispatcher) {
            deleteBookOperator.deleteBook(bookId)
        }
    }

    /**
     * Without withContext, the operator runs on the caller's dispatcher; its result passes through
     * unchanged.
     */
    override suspend fun downloadFile(
        owner: String,
        file: FileWrapper
    ) = downloadUpdateOperator.download(owner, file)

    override suspend fun editBook(bookId: String, bookName: String) = withContext(dispatcher) {
        editBookOperator.edit(bookId, bookName)
    }

    override suspend fun getBook(bookId: String) = withContext(dispatcher) {
        getBookOperator.getBook(bookId)
    }

    override suspend fun getBookUpdate(
        bookId: String,
        updateId: String
    ) = withContext(dispatcher) { getBookUpdateOperator.getBookUpdate(bookId, updateId) }

    /**
     * Calls the operator with the fixed arguments 0 and 100 and no dispatcher switch, so the
     * caller shapes nothing in the request and the call runs in the caller's context.
     */
    override suspend fun getBooks() = getBooksOperator.getBooks(0, 100)

    /**
     * The progress block goes to the operator unchanged; it runs on whatever thread the operator
     * invokes it from, which may be the IO dispatcher.
     */
    override suspend fun updateBook(
        bookId: String,
        file: FileWrapper,
        block: (Float) -> Unit
    ) = withContext(dispatcher) { updateBookOperator.updateBook(bookId, file, block) }
}
