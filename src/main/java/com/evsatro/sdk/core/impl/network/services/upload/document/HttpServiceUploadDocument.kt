/*
 * Declares the Retrofit calls for a resumable document upload that follows the tus protocol: a
 * HEAD probe, a PUT that creates the upload with its parameters passed as JSON in a header, and a
 * PATCH that sends bytes from a given offset. Each call takes a full URL through @Url, so no base
 * path is added.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Url
import com.evsatro.sdk.core.impl.network.services.upload.document.data.DocumentRequestBody
import com.evsatro.sdk.core.impl.network.services.upload.document.data.DocumentResponseBody

interface HttpServiceUploadDocument {

    @HEAD
    suspend fun headDocument(
        @Url url: String,
        @Header("Tus-Resumable") version: String
    ): Response<Void>

    @PUT
    suspend fun putDocument(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Content-Length") contentLength: String,
        @Header("Upload-Params") json: String,
        @Body requestBody: DocumentRequestBody
    ): Response<DocumentResponseBody>

    /**
     * Returns the body directly rather than a Response, so a non-2xx reply surfaces as an
     * HttpException instead of a value.
     */
    @PATCH
    suspend fun patchDocument(
        @Url url: String,
        @Header("Upload-Offset") offset: String,
        @Header("Tus-Resumable") version: String,
        @Body requestBody: DocumentRequestBody,
        @Header("Expect") expect: String = "100-continue"
    ): DocumentResponseBody
}
