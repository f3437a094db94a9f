package com.evsatro.evsatro.tool;

/**
 * Three endpoints that differ only in path; each call resolves to an UpdateManager$VersionResp.
 */
interface VersionApi {
    @retrofit2.http.GET("/api/2/soft/clients/android-app-gallery-client")
    Object fetchGalleryVersion(kotlin.coroutines.Continuation<? super UpdateManager$VersionResp> continuation);

    @retrofit2.http.GET("/api/2/soft/clients/android-rustore-client")
    Object fetchRustoreVersion(kotlin.coroutines.Continuation<? super UpdateManager$VersionResp> continuation);

    @retrofit2.http.GET("/api/2/soft/clients/android-client")
    Object fetchVersion(kotlin.coroutines.Continuation<? super UpdateManager$VersionResp> continuation);
}
