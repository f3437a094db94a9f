/*
 * Carries the single required albumItem navigation argument to and from a Bundle under the key
 * "albumItem". toBundle chooses Parcelable or Serializable storage from AlbumItem's type, and
 * fromBundle reads it back, rejecting a missing key or a null value.
 */
package app.albums.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import java.io.Serializable

data class PersonAlbumFragmentArgs(val albumItem: AlbumItem) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the AlbumItem class, not on the instance, and Parcelable wins when
        // both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(AlbumItem::class.java)) {
            result.putParcelable("albumItem", this.albumItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlbumItem::class.java)) {
            result.putSerializable("albumItem", this.albumItem as Serializable)
        } else {
            throw UnsupportedOperationException(AlbumItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonAlbumFragmentArgs {
            // Uses this class's loader so the stored AlbumItem can be rebuilt when the bundle is
            // read.
            bundle.classLoader = PersonAlbumFragmentArgs::class.java.classLoader
            val __albumItem : AlbumItem?
            if (bundle.containsKey("albumItem")) {
                if (Parcelable::class.java.isAssignableFrom(AlbumItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(AlbumItem::class.java)) {
                    // bundle.get returns either stored form, so one lookup covers both the
                    // Parcelable and the Serializable case.
                    __albumItem = bundle.get("albumItem") as AlbumItem?
                    if (__albumItem == null) {
                        throw IllegalArgumentException("Argument \"albumItem\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AlbumItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"albumItem\" is missing and does not have an android:defaultValue")
            }
            return PersonAlbumFragmentArgs(__albumItem)
        }
    }
}
