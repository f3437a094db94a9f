/*
 * Joins the current user to a family by invite hash and member name, returning the created member
 * record. A 404 reply becomes IllegalArgumentException. A 409 is resolved through the code field
 * of the Gson-parsed ErrorResponseBody into one of the two membership exceptions or an
 * IOException. Any other HTTP error is rethrown.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.family.data.JoinToFamilyBody
import com.evsatro.sdk.core.network.services.family.UserAlreadyMemberOfFamilyException
import com.evsatro.sdk.core.network.services.family.UserMemberOfOtherFamilyException
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.session.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.Lazy
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

@CoreScope
internal class JoinToFamilyOperator @Inject constructor(
    private val service: Lazy<HttpFamilyService>,
    private val sessionManager: SessionManager,
) {
    /**
     * Matched exactly against the code field of a 409 error body.
     */
    companion object {
        const val USER_ALREADY_MEMBER_OF_FAMILY_CODE = "UserAlreadyMemberOfFamily"
        const val USER_MEMBER_OF_OTHER_FAMILY_CODE = "UserMemberOfOtherFamily"
    }

    /**
     * No profile id is sent here. The request is keyed by the invite hash only.
     */
    suspend fun join(inviteHash: String, memberName: String): FamilyMemberSchema {
        sessionManager.checkSessionInitialized()
        try {
            val service = service.get()
            return service.joinToFamily(
                inviteHash,
                JoinToFamilyBody(memberName)
            )
        } catch (e: HttpException) {
            // The body is parsed before the status is checked, so invalid JSON turns any HTTP
            // failure, including a 404, into an IOException.
            val responseBody = e.response()?.errorBody()?.string()
            val error = responseBody?.takeIf { it.isNotBlank() }?.let { getErrorBody(it) }
            when (e.code()) {
                404 -> throw IllegalArgumentException(e)
                409 -> {
                    // A 409 with no body, a blank body or an unrecognized code falls through to
                    // IOException wrapping the original HTTP error.
                    when (error?.code) {
                        USER_ALREADY_MEMBER_OF_FAMILY_CODE -> throw UserAlreadyMemberOfFamilyException()
                        USER_MEMBER_OF_OTHER_FAMILY_CODE -> throw UserMemberOfOtherFamilyException()
                        else -> throw IOException(e)
                    }
                }
                else -> throw e
            }
        }
    }

    /**
     * The parameter is nullable, but the only caller passes a non-blank string.
     */
    private fun getErrorBody(errorBodyString: String?): ErrorResponseBody {
        try {
            return Gson().fromJson(errorBodyString, ErrorResponseBody::class.java)
        } catch (ex: JsonSyntaxException) {
            throw IOException(ex)
        }
    }
}
