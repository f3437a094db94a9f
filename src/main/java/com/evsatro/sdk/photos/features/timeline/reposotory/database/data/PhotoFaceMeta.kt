/*
 * Pairs a face-photos URL with a shared-with-me flag.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database.data

data class PhotoFaceMeta(
    val findFacePhotosUrl: String,
    val isSharedWithMe: Boolean,
)
