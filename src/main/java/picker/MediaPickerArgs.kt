package picker

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evsatro.cloudikelocalfs.MedaType

/**
 * Arguments of the in-app media picker: which kind of media it lists.
 */
data class MediaPickerArgs(val filter: MedaType) : NavArgs {
    companion object {
        /** The "filter" argument; a picker opened without one lists photos and videos. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaPickerArgs =
            MediaPickerArgs(bundle.getSerializable("filter") as? MedaType ?: MedaType.ALL)
    }
}
