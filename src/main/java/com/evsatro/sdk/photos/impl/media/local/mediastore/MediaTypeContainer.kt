package com.evsatro.sdk.photos.impl.media.local.mediastore

import android.net.Uri
import android.provider.MediaStore
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

/**
 * One MediaStore collection per media type the timeline shows.
 */
enum class MediaTypeContainer(
    val mediaType: PhotoItem.MediaType,
    val mediaUri: Uri,
) {
    PHOTO(PhotoItem.MediaType.PHOTO, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    VIDEO(PhotoItem.MediaType.VIDEO, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

    companion object {
        /**
         * photo_attr.media_type holds the PhotoItem.MediaType name ("PHOTO", "VIDEO"); any other
         * value gives null.
         */
        fun fromEntityMediaTypeString(mediaType: String): MediaTypeContainer? =
            entries.firstOrNull { it.mediaType.name.equals(mediaType, ignoreCase = true) }
    }
}
