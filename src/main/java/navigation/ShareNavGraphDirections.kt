/*
 * Builds the NavDirections for the global action into the link screen: the factory fills defaults,
 * and the private class packs its three values into a new Bundle on each arguments read.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evsatro.evsatro.R
import com.evsatro.sdk.files.data.FileItem

/** Directions of the share-by-link graph (nav_files_share): its global entry into the link screen. */
object ShareNavGraphDirections {

    private data class ActionGlobalCreateLinkFragment(
        val toolbarSubtitle: String,
        val editMode: Boolean,
        val fileItem: FileItem?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_createLinkFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("toolbarSubtitle", toolbarSubtitle)
                putBoolean("editMode", editMode)
                // A null fileItem is still put, as a null value under its key.
                putParcelable("fileItem", fileItem)
            }
    }

    fun actionGlobalCreateLinkFragment(
        toolbarSubtitle: String,
        editMode: Boolean = false,
        fileItem: FileItem? = null,
    ): NavDirections = ActionGlobalCreateLinkFragment(toolbarSubtitle, editMode, fileItem)
}
