package fileutils

import android.content.ContentResolver
import android.net.Uri
import com.evsatro.evsatro.tool.AppUtils
import java.io.File

/**
 * The local file behind a uri handed to a viewer: a file uri is the file itself; a content uri is
 * copied into the app's cache (under "opened/", by its last path segment) and that copy is
 * returned. Null for other schemes or when the provider gives no stream.
 */
fun Uri.toLocalFile(): File? = when (scheme) {
    null, ContentResolver.SCHEME_FILE -> path?.let(::File)
    ContentResolver.SCHEME_CONTENT -> {
        val context = AppUtils.getContext()
        val target = File(File(context.cacheDir, "opened"), lastPathSegment?.substringAfterLast('/') ?: "document")
        target.parentFile?.mkdirs()
        context.contentResolver.openInputStream(this)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
            target
        }
    }
    else -> null
}
