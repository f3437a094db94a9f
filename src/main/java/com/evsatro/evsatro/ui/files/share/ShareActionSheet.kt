/*
 * Shows a bottom sheet of share actions for the first file in the app-wide selection. Which rows
 * appear depends on whether that file is already shared. Every row gets a click listener carrying
 * the sheet, the file and its own action code.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.files.data.FileItem
import app.share.nav.ShareActionClickListener

class ShareActionSheet : BaseBottomSheetDialogFragment() {
    /**
     * The selection is read lazily, on first access, from App.fileSelectionMap.
     */
    val selectedFileItems by lazy { App.fileSelectionMap.values }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = LayoutInflater.from(requireContext())
            .inflate(2131558785, container, false)

        // Required child lookup; a missing row fails with its resource name
        fun requireRow(id: Int): LinearLayoutCompat =
            ViewBindings.findChildViewById<LinearLayoutCompat>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val actionRow1 = requireRow(R.id.actionRow1)
        val actionRow0 = requireRow(R.id.actionRow0)
        val actionRow2 = requireRow(R.id.actionRow2)
        val actionRow3 = requireRow(R.id.actionRow3)

        // Requires a non-empty selection, since first() throws on an empty collection; any further
        // selected files are ignored here.
        val selectedFileItem: FileItem = selectedFileItems.first()

        // actionRow0 shows only for an unshared file, and actionRow1 and actionRow2 only for a
        // shared one; actionRow3 keeps its layout visibility.
        actionRow0.setVisible(!selectedFileItem.isShared)
        actionRow1.setVisible(selectedFileItem.isShared)
        actionRow2.setVisible(selectedFileItem.isShared)


        // Codes follow the order of these calls, not the row names: actionRow2 gets 1 and
        // actionRow1 gets 2.
        actionRow0.setOnClickListener(
            ShareActionClickListener(this, selectedFileItem, 0)
        )
        actionRow2.setOnClickListener(
            ShareActionClickListener(this, selectedFileItem, 1)
        )
        actionRow1.setOnClickListener(
            ShareActionClickListener(this, selectedFileItem, 2)
        )
        actionRow3.setOnClickListener(
            ShareActionClickListener(this, selectedFileItem, 3)
        )

        return root
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
