/*
 * Fetches a contact book by id for the current profile after checking that the session is
 * initialized. It returns null when the server answers 404, throws IllegalStateException for 403,
 * and rethrows other HTTP errors.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class GetBookOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val credentials: CoreCredentials,
    private val service: Lazy<*>,
) {
    suspend fun getBook(bookId: String): BookSchema? {
        sessionManager.checkSessionInitialized()
        return try {
            val service = service.get() as HttpContactsService
            val profileId = credentials.profileId!!
            // A non-HTTP failure, such as a failed cast or a missing profile id, escapes the catch
            // below.
            service.getBook(profileId, bookId)
        } catch (e: HttpException) {
            when (e.code()) {
                // A missing book yields null rather than an exception, so callers must handle
                // null.
                404 -> null
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
