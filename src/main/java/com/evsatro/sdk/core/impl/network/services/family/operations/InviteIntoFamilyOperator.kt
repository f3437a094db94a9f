/*
 * Sends an invite into a family for a phone number or email and turns a rejected request into
 * typed exceptions. On an HttpException the error body is parsed with Gson into ErrorInviteSchema.
 * The status code then picks the path: 400 is decoded through the phoneOrEmail detail text, 403
 * becomes IllegalStateException, and any other status is rethrown.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.family.data.CreateInviteSchema
import com.evsatro.sdk.core.impl.network.services.family.data.ErrorInviteSchema
import com.evsatro.sdk.core.network.services.family.IncorrectPhoneOrEmailException
import com.evsatro.sdk.core.network.services.family.UserAlreadyMemberOfFamilyException
import com.evsatro.sdk.core.session.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.Lazy
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

@CoreScope
internal class InviteIntoFamilyOperator @Inject constructor(
    private val service: Lazy<HttpFamilyService>,
    private val credentials: CoreCredentials,
    private val sessionManager: SessionManager,
) {
    /**
     * These strings are matched exactly against the server's phoneOrEmail detail, so different
     * wording sends the error to the generic IllegalArgumentException branch.
     */
    companion object {
        const val PHONE_OR_EMAIL_INCORRECT_REQUIRED_DETAILS = "Incorrect phone number or email address"
        const val USER_ALREADY_MEMBER_OF_FAMILY_DETAILS = "User with given phone or email already is member of the family"
        const val PHONE_OR_EMAIL_REQUIRED_DETAILS = "Required"
    }

    suspend fun inviteIntoFamily(familyId: String, phoneOrEmail: String) {
        sessionManager.checkSessionInitialized()
        try {
            val service = service.get()
            val profileId = requireNotNull(credentials.profileId) {
                "Bad session state. No profile id found!"
            }
            service.inviteIntoFamily(
                profileId,
                familyId,
                CreateInviteSchema(
                    phoneOrEmail = phoneOrEmail
                )
            )
        } catch (e: HttpException) {
            // Parsing runs before the status check, so a body that is not valid JSON becomes an
            // IOException from getErrorBody whatever the status; an absent or blank body leaves
            // error null.
            val responseBody = e.response()?.errorBody()?.string()
            val error = responseBody?.takeIf { it.isNotBlank() }?.let { getErrorBody(it) }
            when (e.code()) {
                400 -> {}
                403 -> throw IllegalStateException()
                else -> throw e
            }

            // Only a 400 reaches here: a detail of "Required" yields IOException, while a null
            // error or unknown text yields IllegalArgumentException carrying the error's string
            // form, for example "null".
            when (error?.detail?.phoneOrEmail) {
                PHONE_OR_EMAIL_INCORRECT_REQUIRED_DETAILS -> throw IncorrectPhoneOrEmailException()
                PHONE_OR_EMAIL_REQUIRED_DETAILS -> throw IOException("No phone or email found!")
                USER_ALREADY_MEMBER_OF_FAMILY_DETAILS -> throw UserAlreadyMemberOfFamilyException()
                else -> throw IllegalArgumentException("$error")
            }
        }
    }

    private fun getErrorBody(errorBodyString: String): ErrorInviteSchema {
        try {
            return Gson().fromJson(errorBodyString, ErrorInviteSchema::class.java)
        } catch (ex: JsonSyntaxException) {
            throw IOException(ex)
        }
    }
}
