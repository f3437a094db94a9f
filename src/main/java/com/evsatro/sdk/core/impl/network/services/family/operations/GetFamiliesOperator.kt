/*
 * Fetches the family list for the current profile and returns only the embedded families of the
 * service reply. Each call checks the session, resolves the lazily injected service, reads the
 * profile id from the credentials and maps a 403 reply to IllegalStateException wrapping the HTTP
 * error, letting other HTTP errors pass through.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

@CoreScope
internal class GetFamiliesOperator @Inject constructor(
    private val credentials: CoreCredentials,
    private val service: Lazy<HttpFamilyService>,
    private val sessionManager: SessionManager,
) {
    /**
     * Every argument defaults to null and is forwarded unchanged, so callers may omit any paging
     * or flag value.
     */
    suspend fun getFamilies(
        offset: Int? = null,
        limit: Int? = null,
        embedded: Boolean? = null,
        totalCount: Boolean? = null,
    ): List<FamilySchema> {
        sessionManager.checkSessionInitialized()
        try {
            val service = service.get()
            // A missing profile id raises IllegalArgumentException, which is not an HttpException
            // and so escapes the catch below.
            val profileId = requireNotNull(credentials.profileId) { "Profile id is not found!" }
            // The service takes embedded before offset and limit, which differs from this method's
            // parameter order.
            return service.getFamilies(profileId, embedded, offset, limit, totalCount)
                .embedded.families
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
