/*
 * Streams the profile's contact books page by page as a Flow that runs on Dispatchers.IO. The
 * public getBooks requests the first page by offset and limit and emits each page's embedded book
 * list. It then follows that page's next link through the private getBooks, stopping when a page
 * has no books or no next link. A 403 on any page reaches the collector as an
 * IllegalStateException.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.impl.network.services.contacts.data.BooksSchema
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

@CoreScope
internal class GetBooksOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val credentials: CoreCredentials,
    private val service: Lazy<HttpContactsService>,
) {
    /**
     * Offset and limit are used only when next is null; once a next href exists they are ignored
     * and the link alone selects the page.
     */
    private suspend fun getBooks(limit: Int, offset: Int, next: String? = null): BooksSchema? {
        return try {
            if (next == null)
                service.get().getBooks(
                    credentials.profileId!!,
                    offset,
                    limit
                )
            else
                service.get().getBooksNext(next)
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }

    fun getBooks(offset: Int, chunkLimit: Int): Flow<List<BookSchema>> = flow {
        sessionManager.checkSessionInitialized()

        // An elvis on a null literal always evaluates its right side, so this line just requests
        // the first page.
        var schema: BooksSchema? = null
            ?: getBooks(limit = chunkLimit, offset = offset, next = null)
        while (true) {
            val next = schema?.links?.next?.href
            val books = schema?.embedded?.books
            if (books != null) {
                emit(books)
                // Yielding after each emitted page lets other coroutines run, and a cancelled
                // collector stops here before the next page is requested.
                yield()
            } else return@flow
            if (next != null) {
                schema = getBooks(limit = chunkLimit, offset = offset, next = next)
            } else return@flow
        }
    }.flowOn(Dispatchers.IO)
}
