/*
 * Holds the preview screen's navigation arguments and converts them to and from a Bundle under
 * fixed string keys. toBundle picks putParcelable or putSerializable by testing at runtime which
 * interface each declared type implements. fromBundle reads the same keys back with bundle.get and
 * a cast. The albumItem and photoItem keys must be present even though their values may be null.
 * photoPosition and timelineType fall back to 0 and NOT_FILTERED when absent.
 */
package app.photos.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import java.io.Serializable

data class PreviewFragmentArgs(
    val albumItem: AlbumItem?,
    val photoItem: PhotoItem?,
    val photoPosition: Int = 0,
    val timelineType: TimelineType = TimelineType.NOT_FILTERED,
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // The test is on the declared class, not the value, so a null albumItem is still
            // written under its key, which fromBundle requires.
            if (Parcelable::class.java.isAssignableFrom(AlbumItem::class.java)) {
                putParcelable("albumItem", this@PreviewFragmentArgs.albumItem)
            } else if (Serializable::class.java.isAssignableFrom(AlbumItem::class.java)) {
                putSerializable("albumItem", this@PreviewFragmentArgs.albumItem as Serializable?)
            } else {
                throw UnsupportedOperationException(AlbumItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(PhotoItem::class.java)) {
                putParcelable("photoItem", this@PreviewFragmentArgs.photoItem)
            } else if (Serializable::class.java.isAssignableFrom(PhotoItem::class.java)) {
                putSerializable("photoItem", this@PreviewFragmentArgs.photoItem as Serializable?)
            } else {
                throw UnsupportedOperationException(PhotoItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The position is always written, so a round trip keeps it; for example, 5 stays 5
            // instead of falling back to 0.
            putInt("photoPosition", this@PreviewFragmentArgs.photoPosition)
            // Unlike the item fields, no branch throws here; if TimelineType matches neither
            // interface, the key is left out and fromBundle uses NOT_FILTERED.
            if (Parcelable::class.java.isAssignableFrom(TimelineType::class.java)) {
                putParcelable("timelineType", this@PreviewFragmentArgs.timelineType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TimelineType::class.java)) {
                putSerializable("timelineType", this@PreviewFragmentArgs.timelineType)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            val albumItem: AlbumItem?
            bundle.classLoader = PreviewFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException, while a key that holds null yields a
            // null albumItem.
            if (bundle.containsKey("albumItem")) {
                if (Parcelable::class.java.isAssignableFrom(AlbumItem::class.java) || Serializable::class.java.isAssignableFrom(
                        AlbumItem::class.java
                    )
                ) {
                    // If the stored value is of another non-null type, the cast throws
                    // ClassCastException.
                    albumItem = bundle.get("albumItem") as AlbumItem?
                } else {
                    throw UnsupportedOperationException(AlbumItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"albumItem\" is missing and does not have an android:defaultValue")
            }
            val photoItem: PhotoItem?
            if (bundle.containsKey("photoItem")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoItem::class.java) || Serializable::class.java.isAssignableFrom(
                        PhotoItem::class.java
                    )
                ) {
                    photoItem = bundle.get("photoItem") as PhotoItem?
                } else {
                    throw UnsupportedOperationException(PhotoItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoItem\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives 0, the same default as the constructor.
            val photoPosition = if (bundle.containsKey("photoPosition")) {
                bundle.getInt("photoPosition")
            } else 0
            val timelineType: TimelineType = if (bundle.containsKey("timelineType")) {
                if (Parcelable::class.java.isAssignableFrom(TimelineType::class.java) || Serializable::class.java.isAssignableFrom(
                        TimelineType::class.java
                    )
                ) {
                    // A present but null timelineType is rejected because the property is
                    // non-null; only an absent key gets the default.
                    bundle.get("timelineType") as TimelineType?
                        ?: throw IllegalArgumentException("Argument \"timelineType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TimelineType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else TimelineType.NOT_FILTERED
            return PreviewFragmentArgs(albumItem, photoItem, photoPosition, timelineType)
        }
    }
}
