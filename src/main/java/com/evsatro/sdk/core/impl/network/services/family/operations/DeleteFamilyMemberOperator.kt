/*
 * Removes one member from a family on behalf of the current profile after the session check, and
 * maps HTTP failures to SDK exceptions. The profile id is read from the credentials at call time.
 * If it is absent, IllegalArgumentException is thrown before a request goes out.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.network.services.family.DeletingOwnerNotAllowedException
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
class DeleteFamilyMemberOperator @Inject constructor(
    private val credentials: CoreCredentials,
    private val service: @JvmSuppressWildcards Lazy<*>,
    private val sessionManager: SessionManager
) {

    suspend fun deleteFamilyMember(familyId: String, memberId: String) {
        sessionManager.checkSessionInitialized()

        try {
            val httpFamilyService = (service.get() as HttpFamilyService)
            httpFamilyService.deleteFamilyMember(
                userId = credentials.profileId
                    ?: throw IllegalArgumentException("Profile id is not found!"),
                familyId = familyId,
                memberId = memberId
            )
        } catch (e: HttpException) {
            // Status 405 maps to DeletingOwnerNotAllowedException, which carries no cause. 403
            // wraps the original in IllegalStateException, and all other codes rethrow it.
            throw when (e.code()) {
                HttpURLConnection.HTTP_FORBIDDEN -> IllegalStateException(e)
                405 -> DeletingOwnerNotAllowedException()
                else -> e
            }
        }
    }

}
