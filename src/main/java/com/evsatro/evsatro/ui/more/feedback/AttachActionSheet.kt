/*
 * Bottom sheet offering two attachment choices: tapping the right panel runs photoSelectedAction
 * and tapping the left panel runs fileSelectedAction, both set by whoever shows the sheet.
 */
package com.evsatro.evsatro.ui.more.feedback

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetFeedbackAttachBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttachActionSheet : BottomSheetDialogFragment(R.layout.sheet_feedback_attach) {
    private val vb: SheetFeedbackAttachBinding by viewBinding(SheetFeedbackAttachBinding::bind)

    /**
     * If a callback is still null when its panel is tapped, the tap does nothing.
     */
    var photoSelectedAction: (() -> Unit)? = null
    var fileSelectedAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb.rightPanel.setOnClickListener {
            photoSelectedAction?.invoke()
        }
        vb.leftPanel.setOnClickListener {
            fileSelectedAction?.invoke()
        }
    }
}
