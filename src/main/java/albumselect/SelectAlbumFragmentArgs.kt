package albumselect

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the album picker: backToFlashbacks when it was opened from a flashback. */
data class SelectAlbumFragmentArgs(val backToFlashbacks: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAlbumFragmentArgs =
            SelectAlbumFragmentArgs(bundle.getBoolean("backToFlashbacks", false))
    }
}
