/*
 * Lists the members of one family for the current profile and returns the embedded member list of
 * the service reply. It follows a fixed sequence: session check, lazy service resolution, profile
 * id lookup, then the request, with a 403 reply mapped to IllegalStateException wrapping the HTTP
 * error.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class GetFamilyMembersOperator @Inject constructor(
    private val credentials: CoreCredentials,
    private val service: Lazy<HttpFamilyService>,
    private val sessionManager: SessionManager,
) {
    suspend fun getFamilyMembers(familyId: String): List<FamilyMemberSchema> {
        sessionManager.checkSessionInitialized()
        try {
            val service = service.get()
            val profileId = requireNotNull(credentials.profileId) { "Profile id is not found!" }
            // The family id is sent as given, with no blank or format check before the request.
            return service.getFamilyMembers(profileId, familyId).embedded.members
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
