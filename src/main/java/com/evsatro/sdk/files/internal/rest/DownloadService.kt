package com.evsatro.sdk.files.internal.rest

import com.evsatro.sdk.files.internal.rest.dto.MediaItemContentDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Reads the content description of a file node, whose "data" link streams the file itself.
 */
interface DownloadService {
    @GET
    suspend fun getFileItemContent(
        @Header("Mountbit-Auth") accessToken: String,
        @Url link: String,
    ): MediaItemContentDto

    /**
     * The body is streamed, not buffered, so large files are not held in memory.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Header("Mountbit-Auth") accessToken: String,
        @Url link: String,
    ): ResponseBody
}
