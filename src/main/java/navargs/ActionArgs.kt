package navargs

import android.os.Bundle

/** Arguments of the media picker screens: the title to show and whether the camera is the source. */
class ActionArgs(val title: String, val fromCamera: Boolean) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putBoolean("fromCamera", fromCamera)
    }
}
