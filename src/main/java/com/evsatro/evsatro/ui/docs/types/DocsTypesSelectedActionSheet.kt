package com.evsatro.evsatro.ui.docs.types

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetDocsTypesSelectedBinding
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with two panels that report taps through onConfirmListener and onCancelListener.
 * The right panel is shown only when the "type" argument holds a DocumentType whose preview type
 * is UNKNOWN. Like the delete sheet, it dismisses itself on pause.
 */
class DocsTypesSelectedActionSheet : BottomSheetDialogFragment(R.layout.sheet_docs_types_selected) {
    val vb: SheetDocsTypesSelectedBinding by viewBinding(SheetDocsTypesSelectedBinding::bind)

    /**
     * Left null, the matching tap is ignored.
     */
    var onConfirmListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no "type" entry, type is null and the right panel stays hidden.
        val type = arguments?.getParcelable<DocumentType>("type")
        vb.leftPanel.setOnClickListener { onConfirmListener?.invoke() }
        vb.rightPanel.setVisible(type != null && type.previewType == DocumentType.PreviewType.UNKNOWN)
        vb.rightPanel.setOnClickListener { onCancelListener?.invoke() }
    }
}
