/*
 * Creates a contact book with a title and description under the current profile, after confirming
 * the session is initialized. HTTP failures from the service are mapped to standard Kotlin
 * exceptions so callers can tell permission errors from invalid input.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.impl.network.services.contacts.data.PostBookBody
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class CreateBookOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val credentials: CoreCredentials,
    private val service: Lazy<HttpContactsService>
) {
    suspend fun create(title: String, description: String): BookSchema {
        sessionManager.checkSessionInitialized()

        try {
            // The profile id must be set by now; the non-null assertion throws
            // NullPointerException otherwise.
            return service.get().postBook(
                credentials.profileId!!,
                PostBookBody(title, description)
            )
        } catch (e: HttpException) {
            // 403 becomes IllegalStateException and 422 becomes IllegalArgumentException, each
            // keeping the HttpException as its cause; other codes are rethrown unchanged.
            throw when (e.code()) {
                403 -> IllegalStateException(e)
                422 -> IllegalArgumentException(e)
                else -> e
            }
        }
    }
}
