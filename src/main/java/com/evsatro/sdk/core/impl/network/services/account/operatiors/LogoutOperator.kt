/*
 * Logs out through the HTTP account service once the session check passes, turning a 404 reply
 * into IllegalStateException and rethrowing other HTTP errors.
 */
package com.evsatro.sdk.core.impl.network.services.account.operatiors

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.account.HttpAccountService
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
internal class LogoutOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val service: Lazy<@JvmSuppressWildcards HttpAccountService>
) {

    suspend fun logOut() {
        // Runs first, so if it throws, the lazy service is never obtained and no request goes out.
        sessionManager.checkSessionInitialized()
        try {
            // Dagger Lazy builds the service on first get and reuses it afterwards.
            service.get().logout()
        } catch (e: HttpException) {
            when (e.code()) {
                404 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
