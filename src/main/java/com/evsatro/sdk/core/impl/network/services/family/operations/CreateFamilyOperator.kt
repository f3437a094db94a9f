/*
 * Creates a family for the current profile through the HTTP family service and turns HTTP error
 * codes into SDK exceptions. The session check runs first. The service is then taken from the
 * Lazy, the profile id is read from the credentials, and the request is sent. Only HttpException
 * is translated.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.family.data.CreateFamilySchema
import com.evsatro.sdk.core.network.services.family.UserMemberOfOtherFamilyException
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import dagger.Lazy
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
class CreateFamilyOperator @Inject internal constructor(
    private val sessionManager: SessionManager,
    private val credentials: CoreCredentials,
    private val service: @JvmSuppressWildcards Lazy<*>
) {

    /**
     * A missing profile id throws IllegalArgumentException before any request is built. Because it
     * is not an HttpException, it passes through the catch untouched.
     */
    suspend fun createFamily(name: String, isOpened: Boolean): FamilySchema {
        sessionManager.checkSessionInitialized()

        try {
            val httpFamilyService = (service.get() as HttpFamilyService)
            return httpFamilyService.postFamily(
                userId = credentials.profileId
                    ?: throw IllegalArgumentException("Profile id is not found!"),
                family = CreateFamilySchema(
                    name = name,
                    isOpened = isOpened
                )
            )
        } catch (e: HttpException) {
            // 409 becomes UserMemberOfOtherFamilyException without the original as its cause. 403
            // and 400 wrap the original, and any other code rethrows the HttpException unchanged.
            throw when (e.code()) {
                HttpURLConnection.HTTP_CONFLICT -> UserMemberOfOtherFamilyException()
                HttpURLConnection.HTTP_FORBIDDEN -> IllegalStateException(e)
                HttpURLConnection.HTTP_BAD_REQUEST -> IllegalArgumentException(e)
                else -> e
            }
        }
    }

}
