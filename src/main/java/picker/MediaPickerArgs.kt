package picker

import com.evsatro.cloudikelocalfs.MedaType

/**
 * Arguments of the in-app media picker: which kind of media it lists.
 */
data class MediaPickerArgs(val filter: MedaType)
