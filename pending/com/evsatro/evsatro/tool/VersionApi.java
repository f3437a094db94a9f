/*
 * Declares three server calls under /api/2/soft/clients/ that all yield UpdateManager$VersionResp;
 * they differ only in the client path.
 */
package com.evsatro.evsatro.tool;

interface VersionApi {
    @Xc.f_2("/api/2/soft/clients/android-app-gallery-client")
    Object fetchGalleryVersion(Sb.c_2<? super UpdateManager$VersionResp> continuation);

    @Xc.f_2("/api/2/soft/clients/android-rustore-client")
    Object fetchRustoreVersion(Sb.c_2<? super UpdateManager$VersionResp> continuation);

    @Xc.f_2("/api/2/soft/clients/android-client")
    Object fetchVersion(Sb.c_2<? super UpdateManager$VersionResp> continuation);
}
