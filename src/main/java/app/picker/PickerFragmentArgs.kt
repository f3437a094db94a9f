package app.picker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the photo picker: the title shown in its toolbar and whether it picks from the
 * user's own timeline (true) or the family's.
 */
data class PickerFragmentArgs(val title: String, val isOwnTimeline: Boolean) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isOwnTimeline", this.isOwnTimeline)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickerFragmentArgs {
            bundle.classLoader = PickerFragmentArgs::class.java.classLoader
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            if (!bundle.containsKey("isOwnTimeline")) {
                throw IllegalArgumentException("Required argument \"isOwnTimeline\" is missing and does not have an android:defaultValue")
            }
            return PickerFragmentArgs(title, bundle.getBoolean("isOwnTimeline"))
        }
    }
}
