/*
 * Creates a custom document type, either for the profile or for one person under it, and turns
 * HTTP failures into typed exceptions. On an HttpException, the error body is parsed into
 * ErrorResponseBody, and the status code picks which exception is thrown; for a 403 the body
 * content also decides.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.documentwallet.HttpDocumentWalletService
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.CustomDocumentTypeRequest
import com.evsatro.sdk.core.network.services.documentwallet.exceptions.DocumentTypesLimitExceededException
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException

internal class CreateDocumentTypeOperator(
    private val coreCredentials: CoreCredentials,
    private val service: HttpDocumentWalletService,
) {

    companion object {
        private const val DOCUMENT_TYPES_LIMIT_EXCEEDED_CODE = "DocumentTypesLimitExceeded"
        private const val DOCUMENT_TYPES_LIMIT_EXCEEDED_DESCRIPTION =
            "Document types limit exceeded"
    }

    /**
     * True only when both code and description match exactly; a 403 whose body differs in either
     * is not treated as the limit.
     */
    private fun isDocumentTypesLimitExceeded(body: ErrorResponseBody): Boolean {
        return body.code == DOCUMENT_TYPES_LIMIT_EXCEEDED_CODE &&
            body.description == DOCUMENT_TYPES_LIMIT_EXCEEDED_DESCRIPTION
    }

    suspend fun createDocumentType(
        personId: String?,
        documentTypeName: String,
    ): WalletDocumentTypeSchema {
        try {
            // Throws if no profile ID is set; that exception is not an HttpException, so it passes
            // through uncaught.
            val profileId = coreCredentials.profileId!!
            val request = CustomDocumentTypeRequest(documentTypeName)

            return if (personId == null)
                service.createDocumentType(profileId, request)
            else
                service.createPersonDocumentType(profileId, personId, request)
        } catch (e: HttpException) {
            // An absent error body becomes an empty string, for which Gson returns null, so any
            // message thrown below may be null.
            val rawBody = e.response()?.errorBody()?.string() ?: ""
            val body: ErrorResponseBody? = Gson().fromJson(rawBody, ErrorResponseBody::class.java)

            // A 403 that is not the document types limit falls through to the generic error
            when (e.code()) {
                401 -> throw IllegalStateException(body?.description)
                // Example: a 403 with code DocumentTypesLimitExceeded and description Document
                // types limit exceeded throws here; any other 403 body goes on to the IOException
                // below.
                403 -> if (body != null && isDocumentTypesLimitExceeded(body))
                    throw DocumentTypesLimitExceededException(body.description)
            }

            when (e.code()) {
                422 -> throw IllegalArgumentException(body?.detail?.name)
                else -> throw IOException(body?.description)
            }
        }
    }
}
