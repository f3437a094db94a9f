package albums

import android.os.Bundle

/**
 * Arguments of the new-album screen, all optional: addPhotos when it was opened to put the photos
 * already selected into the new album, backToFlashbacks when it was opened from a flashback, and
 * clearBackStack when leaving it must not return to the screen below.
 */
data class CreateAlbumArgs(
    val addPhotos: Boolean = false,
    val backToFlashbacks: Boolean = false,
    val clearBackStack: Boolean = false
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): CreateAlbumArgs = CreateAlbumArgs(
            bundle?.getBoolean("add_photos_on_start", false) ?: false,
            bundle?.getBoolean("backToFlashbacks", false) ?: false,
            bundle?.getBoolean("clear_back_stack", false) ?: false
        )
    }
}
