/*
 * Renames a custom document type through the wallet HTTP service, using the profile-level endpoint
 * or a person-level one, and turns HTTP failures into standard exceptions. The profile id is read
 * from the shared credentials on every call, so it must be set before editing.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.documentwallet.HttpDocumentWalletService
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.CustomDocumentTypeRequest
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException

internal class EditDocumentTypeOperator(
    private val coreCredentials: CoreCredentials,
    private val service: HttpDocumentWalletService
) {
    suspend fun editDocumentType(
        personId: String?,
        documentTypeId: String,
        name: String
    ): WalletDocumentTypeSchema {
        try {
            // The !! throws a NullPointerException when no profile id is set, and the catch below
            // does not handle it because it only catches HttpException.
            val profileId = coreCredentials.profileId!!
            return if (personId == null) {
                service.editDocumentType(
                    profileId,
                    documentTypeId,
                    CustomDocumentTypeRequest(name)
                )
            } else {
                service.editPersonDocumentType(
                    profileId,
                    personId,
                    documentTypeId,
                    CustomDocumentTypeRequest(name)
                )
            }
        } catch (e: HttpException) {
            // An absent or unparsable error body leaves errorResponse null, and the thrown
            // exception then carries a null message.
            val errorMessage = e.response()?.errorBody()?.string() ?: ""
            val errorResponse = runCatching {
                Gson().fromJson(errorMessage, ErrorResponseBody::class.java)
            }.getOrNull()
            // For example, a 422 response becomes an IllegalArgumentException with the detail's
            // name, while a 500 falls through to an IOException.
            when (e.code()) {
                401 -> throw IllegalStateException(errorResponse?.description)
                422 -> throw IllegalArgumentException(errorResponse?.detail?.name)
                else -> throw IOException(errorResponse?.description)
            }
        }
    }
}
