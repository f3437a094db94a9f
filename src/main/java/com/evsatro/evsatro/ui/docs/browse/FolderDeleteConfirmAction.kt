/*
 * Asks the user to confirm permanent deletion of the fragment's document type in a text dialog
 * with delete and cancel buttons. Both texts use the singular plural form with the type's name as
 * the format argument, and DocsFolderActionListener receives the user's button choice.
 */
package com.evsatro.evsatro.ui.docs.browse

import androidx.fragment.app.FragmentActivity
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper

class FolderDeleteConfirmAction(
    private val activity: FragmentActivity,
    private val fragment: DocsBrowseFragment
) : Function0<Unit> {
    override fun invoke() {
        DialogHelper.showTextDialog(
            activity,
            activity.resources.getQuantityString(
                R.plurals.folder_actionDeleteForeverMessageTitle,
                1, fragment.documentType.name
            ),
            activity.resources.getQuantityString(
                R.plurals.folder_actionDeleteForeverMessage,
                1, fragment.documentType.name
            ),
            R.string.dialog_deleteButton,
            R.string.dialog_cancel,
            DocsFolderActionListener(activity, fragment),
            true
        )
    }
}
