/*
 * Shows a bottom sheet of four tappable panels, each of which runs a callback the host assigns and
 * then closes the sheet. The host sets the four callback properties, and a null callback only
 * dismisses. The panels do not map in order: the third panel runs onSecondaryAction, the fourth
 * runs onTertiaryAction and the second runs onQuaternaryAction.
 */
package com.evsatro.evsatro.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetFilesAddBinding
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment

class FilesAddActionSheet : BaseBottomSheetDialogFragment() {

    /**
     * These are plain properties and are not saved with the fragment, so a recreated sheet has
     * null callbacks until the host sets them again.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onTertiaryAction: (() -> Unit)? = null
    var onQuaternaryAction: (() -> Unit)? = null

    /**
     * Binds to the view returned from onCreateView and is first read in onViewCreated.
     */
    private val vb by viewBinding(SheetFilesAddBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.sheet_files_add, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before dismiss(), so it still executes while the sheet is attached.
        vb.firstPanel.setOnClickListener {
            onPrimaryAction?.invoke()
            dismiss()
        }
        vb.thirdPanel.setOnClickListener {
            onSecondaryAction?.invoke()
            dismiss()
        }
        vb.fourthPanel.setOnClickListener {
            onTertiaryAction?.invoke()
            dismiss()
        }
        vb.secondPanel.setOnClickListener {
            onQuaternaryAction?.invoke()
            dismiss()
        }
    }
}
