package options

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Context unwrapping for the dialog helpers.
 */
object ContextUnwrapper {
    /**
     * The Activity behind [context], found by unwrapping context wrappers; when no Activity is
     * behind it, the innermost base context (callers then fall back to a non-dialog form).
     */
    @JvmStatic
    fun unwrapContext(context: Context?): Context? {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext ?: break
        }
        return current
    }
}
