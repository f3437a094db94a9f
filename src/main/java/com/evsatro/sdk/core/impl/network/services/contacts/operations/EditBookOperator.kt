/*
 * Renames a contact book under the current profile after checking that the session is initialized.
 * A 403 response becomes an IllegalStateException, and any other HTTP error is rethrown unchanged.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.impl.network.services.contacts.data.PatchBookBody
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class EditBookOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val credentials: CoreCredentials,
    private val service: Lazy<*>,
) {
    suspend fun edit(bookId: String, name: String): BookSchema {
        sessionManager.checkSessionInitialized()
        return try {
            // The service is injected untyped and cast here; a ClassCastException is not caught by
            // the handler below.
            val service = service.get() as HttpContactsService
            // Throws NullPointerException when no profile id is set.
            val profileId = credentials.profileId!!
            service.patchBook(profileId, bookId, PatchBookBody(name))
        } catch (e: HttpException) {
            throw when (e.code()) {
                403 -> IllegalStateException(e)
                else -> e
            }
        }
    }
}
