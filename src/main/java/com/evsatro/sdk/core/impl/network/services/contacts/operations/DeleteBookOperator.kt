/*
 * Deletes a book by id from the current profile after confirming the session is initialized. A 403
 * response is turned into IllegalStateException, while a 404 counts as already deleted.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class DeleteBookOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val coreCredentials: CoreCredentials,
    private val service: Lazy<HttpContactsService>
) {
    suspend fun deleteBook(bookId: String) {
        sessionManager.checkSessionInitialized()

        try {
            // Requires a non-null profile id; the assertion throws NullPointerException otherwise.
            service.get().deleteBook(
                coreCredentials.profileId!!,
                bookId
            )
        } catch (e: HttpException) {
            throw when (e.code()) {
                403 -> IllegalStateException(e)
                // This return exits deleteBook normally, so deleting an absent book completes
                // silently instead of throwing.
                404 -> return
                else -> e
            }
        }
    }
}
