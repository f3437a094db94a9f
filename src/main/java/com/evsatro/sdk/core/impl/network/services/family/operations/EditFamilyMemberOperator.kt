/*
 * Renames a family member through the HTTP family service and maps HTTP errors, pulling a message
 * out of the error body for a 400. Unlike the other family operators here, it sends no profile id
 * and so takes no credentials. A private helper turns the JSON error body into ErrorResponseBody.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.family.data.PatchFamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.session.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.Lazy
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

@CoreScope
class EditFamilyMemberOperator @Inject constructor(
    private val service: @JvmSuppressWildcards Lazy<*>,
    private val sessionManager: SessionManager
) {

    /**
     * A new Gson is built on each call. A JsonSyntaxException is rethrown as IOException, which
     * the runCatching in edit absorbs along with any other failure.
     */
    private fun getErrorBody(json: String): ErrorResponseBody {
        return try {
            Gson().fromJson(json, ErrorResponseBody::class.java)
        } catch (e: JsonSyntaxException) {
            throw IOException(e)
        }
    }

    suspend fun edit(familyId: String, memberId: String, name: String): FamilyMemberSchema {

        sessionManager.checkSessionInitialized()

        try {
            val httpFamilyService = (service.get() as HttpFamilyService)
            return httpFamilyService.patchFamilyMember(
                familyId = familyId,
                memberId = memberId,
                member = PatchFamilyMemberSchema(
                    memberName = name
                )
            )
        } catch (e: HttpException) {
            // The error body is parsed only for 400, and a body that cannot be parsed gives no
            // message. The response body can be read only once.
            throw when (e.code()) {
                HttpURLConnection.HTTP_FORBIDDEN -> IllegalStateException(e)
                // The message is detail.name from the parsed body, or null when parsing fails or
                // detail is absent. The HttpException is not attached as the cause.
                HttpURLConnection.HTTP_BAD_REQUEST -> IllegalArgumentException(
                    runCatching { getErrorBody(e.response()?.errorBody()?.string() ?: "") }
                        .getOrNull()?.detail?.name
                )
                else -> e
            }
        }
    }

}
