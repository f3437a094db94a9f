/*
 * Declares the Retrofit calls used to upload files, each taking the Mountbit-Auth header value as
 * an argument. User info and upload links are read first, then a file is sent either whole with
 * PUT or in pieces with tus-style PATCH, HEAD and GET requests that carry a Tus-Resumable header.
 * The interface holds no state.
 */
package com.evsatro.sdk.files.internal.rest

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HEAD
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.dto.ResumableFileGet
import com.evsatro.sdk.files.internal.rest.dto.UploadLinks
import com.evsatro.sdk.files.internal.rest.dto.UserDto
import okhttp3.RequestBody

interface UploadService {

    /**
     * userId is a String here, while getNode below takes an Int.
     */
    @GET("api/2/users/{userId}")
    suspend fun getUserInfo(
        @Path("userId") userId: String,
        @Header("Mountbit-Auth") mountbitAuth: String
    ): UserDto

    @GET("/api/2/users/{userId}/fs/root")
    suspend fun getUploadLinks(
        @Header("Mountbit-Auth") mountbitAuth: String,
        @Path("userId") userId: String
    ): UploadLinks

    /**
     * The Upload-Params header value is sent verbatim, and the RequestBody is written as the raw
     * upload payload.
     */
    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Header("Mountbit-Auth") mountbitAuth: String,
        @Header("Upload-Params") uploadParams: String,
        @Body body: RequestBody
    ): NodeDto

    /**
     * Expect defaults to 100-continue, so the server can refuse before the body is sent.
     * Upload-Offset is passed as a String, so the caller must format the byte offset.
     */
    @PATCH
    suspend fun patchResumableFile(
        @Url url: String,
        @Header("Mountbit-Auth") mountbitAuth: String,
        @Header("Upload-Offset") uploadOffset: String,
        @Header("Tus-Resumable") tusResumable: String,
        @Body body: RequestBody,
        @Header("Expect") expect: String = "100-continue"
    ): NodeDto

    /**
     * Returns Response<Void> so the caller can read status and headers, such as the tus
     * Upload-Offset, without a body.
     */
    @HEAD
    suspend fun headResumableFile(
        @Url url: String,
        @Header("Mountbit-Auth") mountbitAuth: String,
        @Header("Tus-Resumable") tusResumable: String
    ): Response<Void>

    @GET
    suspend fun getResumableFile(
        @Url url: String,
        @Header("Mountbit-Auth") mountbitAuth: String,
        @Header("Tus-Resumable") tusResumable: String
    ): ResumableFileGet

    @GET("api/3/users/{userId}/fs/root/nodes/{nodeId}")
    suspend fun getNode(
        @Path("userId") userId: Int,
        @Path("nodeId") nodeId: String
    ): NodeDto
}
