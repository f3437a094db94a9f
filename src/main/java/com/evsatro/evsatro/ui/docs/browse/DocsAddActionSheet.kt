/*
 * Bottom sheet offering three add actions. Each of its three layouts gets a
 * DocsAddActionSheetClickListener built from this sheet and an index. The host screen assigns the
 * nullable action callbacks.
 */
package com.evsatro.evsatro.ui.docs.browse

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetDocsBrowseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.callback.DocsAddActionSheetClickListener

class DocsAddActionSheet : BottomSheetDialogFragment(R.layout.layout_add_doc_action_sheet) {

    private val vb by viewBinding(SheetDocsBrowseBinding::bind)

    var onUploadAction: (() -> Unit)? = null
    var onCreateFolderAction: (() -> Unit)? = null
    var onScanAction: (() -> Unit)? = null

    override fun onDestroyView() {
        // Dismissing here closes the sheet whenever its view is torn down, and the
        // allowing-state-loss variant avoids an exception if instance state was already saved.
        dismissAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Indices run opposite to the layout names: thirdLayout gets 0, secondLayout 1 and
        // firstLayout 2.
        vb.thirdLayout.setOnClickListener(DocsAddActionSheetClickListener(this@DocsAddActionSheet, 0))
        vb.secondLayout.setOnClickListener(DocsAddActionSheetClickListener(this@DocsAddActionSheet, 1))
        vb.firstLayout.setOnClickListener(DocsAddActionSheetClickListener(this@DocsAddActionSheet, 2))
    }
}
