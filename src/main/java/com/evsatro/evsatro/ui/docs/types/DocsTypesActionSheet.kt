package com.evsatro.evsatro.ui.docs.types

import com.evsatro.evsatro.tool.canUseBiometric
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetDocsDeleteBinding
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that reports taps on its two rows through caller-set callbacks and dismisses
 * itself whenever it pauses.
 */
class DocsTypesActionSheet : BottomSheetDialogFragment(R.layout.sheet_docs_delete) {

    val vb: SheetDocsDeleteBinding by viewBinding(SheetDocsDeleteBinding::bind)

    /**
     * Left null, the matching tap does nothing; neither click dismisses the sheet by itself.
     */
    var onConfirmListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    override fun onPause() {
        // Dismissing here keeps the sheet from staying open after the screen is backgrounded. The
        // state-loss variant does not throw if state was already saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(vb) {
            // secondLayout is shown only when canAuthenticate(BIOMETRIC_WEAK) succeeds for this context.
            secondLayout.setVisible(canUseBiometric(requireContext()))
            secondLayout.setOnClickListener { onConfirmListener?.invoke() }
            firstLayout.setOnClickListener { onCancelListener?.invoke() }
        }
    }

}
