/*
 * Deletes a document type at profile level when personId is null, or for that person otherwise,
 * and returns the raw Retrofit response. An HTTP 401 becomes IllegalStateException and any other
 * status becomes IOException, each carrying the parsed error description.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.network.services.data.ErrorResponseBody
import com.evsatro.sdk.core.impl.network.services.documentwallet.HttpDocumentWalletService
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

internal class DeleteDocumentTypeOperator(
    private val coreCredentials: CoreCredentials,
    private val service: HttpDocumentWalletService,
) {

    suspend fun deleteDocumentType(personId: String?, documentTypeId: String?): Response<Unit> {
        try {
            val profileId = coreCredentials.profileId!!

            return if (personId == null)
                service.deleteDocumentType(profileId, documentTypeId)
            else
                service.deletePersonDocumentType(profileId, personId, documentTypeId)
        } catch (e: HttpException) {
            val rawBody = e.response()?.errorBody()?.string() ?: ""
            // runCatching turns a malformed error body into a null body instead of letting the
            // parse error escape.
            val body = runCatching { Gson().fromJson(rawBody, ErrorResponseBody::class.java) }.getOrNull()

            when (e.code()) {
                401 -> throw IllegalStateException(body?.description)
                else -> throw IOException(body?.description)
            }
        }
    }
}
