/*
 * Deletes the document type shown by the browse fragment once the user has confirmed. It shows a
 * progress dialog, deletes the type by id and navigates back, then shows a singular success toast
 * and hides the dialog. If deletion or navigation throws, the error goes to handleError and the
 * method returns before the toast and hideProgressDialog.
 */
package com.evsatro.evsatro.ui.docs.browse

import androidx.fragment.app.FragmentActivity
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.ToastHelper
import kotlinx.coroutines.yield

class FolderDeleteAcceptedAction(
    private val fragment: DocsBrowseFragment,
    private val context: FragmentActivity
) {
    suspend operator fun invoke() {
        // Lets a cancelled caller stop before the dialog appears.
        yield()
        fragment.showProgressDialog(
            context.getString(
                R.string.docs_dialog_deletingTitle
            )
        )
        try {
            App.documentWalletManager.documentManager.deleteDocumentType(fragment.documentType.id)
            fragment.navigateBackSafely()
        } catch (e: Throwable) {
            fragment.handleError("deleteDocumentType(${fragment.documentType.id})", e)
            return
        }
        yield()
        ToastHelper.showSuccess(
            fragment.activity, context.resources.getQuantityString(
                R.plurals.docs_toastDeleted, 1
            )
        )
        fragment.hideProgressDialog()
    }
}
