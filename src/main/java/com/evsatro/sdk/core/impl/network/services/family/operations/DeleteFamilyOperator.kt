/*
 * Deletes a family for the current profile in this order: session check, service from the Lazy,
 * profile id from the credentials, then the request. Only 403 is translated, into an
 * IllegalStateException wrapping the HttpException. Other codes and non-HTTP errors propagate
 * unchanged.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
class DeleteFamilyOperator @Inject internal constructor(
    private val credentials: CoreCredentials,
    private val service: @JvmSuppressWildcards Lazy<*>,
    private val sessionManager: SessionManager
) {

    suspend fun deleteFamily(familyId: String) {
        // This runs outside the try, so anything it throws reaches the caller without mapping.
        sessionManager.checkSessionInitialized()

        try {
            val httpFamilyService = (service.get() as HttpFamilyService)
            httpFamilyService.deleteFamily(
                userId = credentials.profileId
                    ?: throw IllegalArgumentException("Profile id is not found!"),
                familyId = familyId
            )
        } catch (e: HttpException) {
            throw when (e.code()) {
                HttpURLConnection.HTTP_FORBIDDEN -> IllegalStateException(e)
                else -> e
            }
        }
    }

}
