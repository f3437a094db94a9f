package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Each request first checks that the session is initialized, then runs as the current profile.
 */
@CoreScope
internal class GetFamiliesOperator @Inject constructor(
    private val credentials: CoreCredentials,
    private val service: Lazy<HttpFamilyService>,
    private val sessionManager: SessionManager,
) {
    /**
     * Only the embedded families list is returned. Paging and filter values are passed on to the
     * service as given.
     */
    suspend fun getFamilies(
        page: Int? = null,
        pageSize: Int? = null,
        isOwner: Boolean? = null,
        isActive: Boolean? = null,
    ): List<FamilySchema> {
        sessionManager.checkSessionInitialized()
        try {
            val service = service.get()
            val profileId = requireNotNull(credentials.profileId) { "Profile id is not found!" }
            // The service takes isOwner before page and pageSize, which differs from this method's
            // parameter order.
            return service.getFamilies(profileId, isOwner, page, pageSize, isActive)
                .embedded.families
        } catch (e: HttpException) {
            when (e.code()) {
                // A 403 becomes IllegalStateException with the HTTP error as cause. Other statuses
                // propagate unchanged.
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
