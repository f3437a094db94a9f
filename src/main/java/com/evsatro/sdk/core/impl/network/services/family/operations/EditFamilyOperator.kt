/*
 * Updates a family's name and open flag for the current profile and maps HTTP errors to SDK
 * exceptions. The session check comes first, then the service is taken from the Lazy and the
 * profile id from the credentials. For a 400, the error body is parsed before the exception is
 * chosen, so the message can come from the server's detail name.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.family.data.CreateFamilySchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.Lazy
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
class EditFamilyOperator @Inject internal constructor(
    private val credentials: CoreCredentials,
    private val service: @JvmSuppressWildcards Lazy<*>,
    private val sessionManager: SessionManager
) {

    /**
     * Any JsonSyntaxException becomes IOException. editFamily catches every exception from this
     * call and treats it as no body.
     */
    private fun getErrorBody(json: String): ErrorResponseBody {
        return try {
            Gson().fromJson(json, ErrorResponseBody::class.java)
        } catch (e: JsonSyntaxException) {
            throw IOException(e)
        }
    }

    /**
     * The patch reuses CreateFamilySchema, so name and isOpened are both sent on every edit.
     */
    suspend fun editFamily(familyId: String, name: String, isOpened: Boolean): FamilySchema {
        sessionManager.checkSessionInitialized()

        try {
            val httpFamilyService = (service.get() as HttpFamilyService)
            return httpFamilyService.patchFamily(
                userId = credentials.profileId
                    ?: throw IllegalArgumentException("Profile id is not found!"),
                familyId = familyId,
                family = CreateFamilySchema(
                    name = name,
                    isOpened = isOpened
                )
            )
        } catch (e: HttpException) {
            // The error body is parsed only for 400; a malformed or empty body keeps the original
            // HttpException. The body can be read only once.
            val errorBody = if (e.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // Example: a 400 whose body parses but has no detail yields
                // IllegalArgumentException with a null message and no cause.
                try {
                    getErrorBody(e.response()?.errorBody()?.string() ?: "")
                } catch (ex: Exception) {
                    null
                }
            } else null
            // 403 wraps the HttpException in IllegalStateException. Codes other than 403 and 400
            // rethrow it unchanged.
            throw when (e.code()) {
                HttpURLConnection.HTTP_FORBIDDEN -> IllegalStateException(e)
                HttpURLConnection.HTTP_BAD_REQUEST ->
                    if (errorBody != null) IllegalArgumentException(errorBody.detail?.name) else e
                else -> e
            }
        }
    }

}
