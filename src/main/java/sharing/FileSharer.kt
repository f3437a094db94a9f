package sharing

import android.content.Intent
import android.net.Uri
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.utils.getFileUri
import java.io.File

/**
 * Hands local copies of files to other apps through the system share sheet.
 */
object FileSharer {
    /**
     * Shares [files] from the main activity: one file as a single stream, several as a list.
     * Nothing happens without an activity or without files.
     */
    @JvmStatic
    fun shareFiles(files: List<File>) {
        val activity = AppHelpers.app.mainActivityRef ?: return
        if (files.isEmpty()) return
        val uris = ArrayList<Uri>(files.map { it.getFileUri() })
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = "*/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
