package callbacks

import app.ui.events.TextCallback
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import com.evsatro.sdk.files.data.FileItem
import fileoperations.RenameFileItemOperation

/** The name entered in the rename dialog of [item] renames it on the server. */
class FileActionCallback(private val fragment: FilesFragment, private val item: FileItem) : TextCallback {
    override fun onInput(text: String) {
        FilesBlockingOperationHandler.startOperation(RenameFileItemOperation(item, text))
    }
}
