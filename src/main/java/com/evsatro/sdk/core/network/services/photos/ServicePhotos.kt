/*
 * Suspending contract that returns a resource's photo summary, optionally refreshed, and a boolean
 * check for whether the resource is on the backend.
 */
package com.evsatro.sdk.core.network.services.photos

import com.evsatro.sdk.core.network.services.photos.data.PhotoSummarySchema

interface ServicePhotos {
    suspend fun getPhotosSummary(
        resourceId: String,
        refresh: Boolean = false,
    ): PhotoSummarySchema

    suspend fun resourceIsOnBackend(
        resourceId: String,
    ): Boolean
}
