package com.evsatro.evsatro.tool

import retrofit2.http.GET

/**
 * Three endpoints that differ only in path; each call resolves to an UpdateManager.VersionResp.
 */
interface VersionApi {
    @GET("/api/2/soft/clients/android-app-gallery-client")
    suspend fun fetchGalleryVersion(): UpdateManager.VersionResp

    @GET("/api/2/soft/clients/android-rustore-client")
    suspend fun fetchRustoreVersion(): UpdateManager.VersionResp

    @GET("/api/2/soft/clients/android-client")
    suspend fun fetchVersion(): UpdateManager.VersionResp
}
