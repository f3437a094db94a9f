/*
 * Room table extensions keeps one row per photo extension, linked to its photo through
 * photoBackendId; toPhotoExtensionItem maps a row to the timeline model.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType

@Entity(
    tableName = "extensions"
)
data class PhotoExtensionEntity(
    @PrimaryKey
    var id: Long,
    var photoBackendId: String,
    var type: String,
    var contentUrl: String? = null,
) {
    /**
     * Returns null when no contentUrl is stored. localMotionVideoOffset is always null here, and type goes through
     * PhotoExtensionType.fromString.
     */
    fun toPhotoExtensionItem(): PhotoExtensionItem? {
        // The local copy lets the null check smart-cast, because Kotlin cannot smart-cast a
        // mutable var property.
        val contentUrl = contentUrl
        return if (contentUrl == null)
            null
        else
            PhotoExtensionItem(
                type = PhotoExtensionType.fromString(type),
                localMotionVideoOffset = null,
                dataUri = Uri.parse(contentUrl)
            )
    }
}
