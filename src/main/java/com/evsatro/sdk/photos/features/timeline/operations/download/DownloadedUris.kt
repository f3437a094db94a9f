/*
 * Finished download targets given as URIs, the URI counterpart of DownloadedPaths.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import android.net.Uri

data class DownloadedUris(
    val uriList: List<Uri>,
) : DownloadedTargets()
