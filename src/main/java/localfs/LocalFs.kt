package localfs

import android.content.ContentResolver
import android.content.Context
import com.evsatro.evsatro.tool.AppUtils

/**
 * Access to the device's files and media store, through the app's context (set when the app
 * starts; reading either before that fails).
 */
object LocalFs {
    val context: Context
        get() = AppUtils.getContext()

    /** The resolver the media store is queried through. */
    val fsContentProvider: ContentResolver
        get() = context.contentResolver
}
