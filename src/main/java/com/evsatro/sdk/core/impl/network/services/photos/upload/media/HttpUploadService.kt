/*
 * Retrofit suspend calls to a URL the caller supplies. PATCH sends bytes with an Upload-Offset and
 * a Tus-Resumable header, and PUT sends a body with Upload-Params. Both return the parsed media
 * item. HEAD exposes only the raw response, and GET unwraps a nested media item.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media

import com.evsatro.sdk.core.impl.network.services.photos.upload.media.data.MediaRequestBody
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.data.MediaResponse
import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Url

internal interface HttpUploadService {
    /**
     * Expect defaults to 100-continue, which asks the server to accept the request before the body
     * is streamed.
     */
    @PATCH
    suspend fun patchMedia(
        @Url url: String,
        @Header("Upload-Offset") offset: String,
        @Header("Tus-Resumable") tusResumable: String,
        @Header("Expect") expect: String = "100-continue",
        @Body body: MediaRequestBody
    ): MediaItemSchema

    @PUT
    suspend fun putMedia(
        @Url url: String,
        @Header("Upload-Params") uploadParams: String,
        @Header("Expect") expect: String = "100-continue",
        @Body body: MediaRequestBody
    ): MediaItemSchema

    /**
     * Returns Response<Void> because HEAD has no body; the caller reads the status and headers
     * from it.
     */
    @HEAD
    suspend fun headMedia(
        @Url url: String,
        @Header("Tus-Resumable") tusResumable: String
    ): Response<Void>

    /**
     * Unlike the upload calls, this one gets the item wrapped in MediaResponse under
     * backend_response.json.
     */
    @GET
    suspend fun getMedia(
        @Url url: String,
        @Header("Tus-Resumable") tusResumable: String
    ): MediaResponse
}
