package com.evsatro.sdk.files.internal.rest

import com.evsatro.sdk.files.internal.rest.dto.MediaItemContentDto
import retrofit2.http.GET
import retrofit2.http.Header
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
}
