/*
 * Fetches a contacts book update for the current profile by passing the sync token and cursor to
 * the contacts service. HTTP failures are translated: 403 becomes an IllegalStateException, 404
 * means there is no update and yields null, and any other code is rethrown.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
internal class GetBookUpdateOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val coreCredentials: CoreCredentials,
    private val service: Lazy<HttpContactsService>,
) {
    suspend fun getBookUpdate(
        syncToken: String?,
        cursor: String?
    ): UpdateSchema? {
        // The session check comes first; profileId is then force-unwrapped, so a null profile
        // throws before any request is sent.
        sessionManager.checkSessionInitialized()

        return try {
            service.get().getUpdate(coreCredentials.profileId!!, syncToken, cursor)
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> throw IllegalStateException(e)
                404 -> null
                else -> throw e
            }
        }
    }
}
