/*
 * Bottom sheet with three rows for adding photos, each wired to a shared click listener that gets
 * this sheet and an action code: 0 for the third row, 2 for the second and 1 for the first.
 */
package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.TripleRowBinding
import app.family.nav.AddPhotosActionSheetClickListener
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddPhotosActionSheet : BottomSheetDialogFragment(R.layout.sheet_family_add) {

    val vb: TripleRowBinding by viewBinding(TripleRowBinding::bind)

    var onCameraSelected: (() -> Unit)? = null
    var onGallerySelected: (() -> Unit)? = null
    var onFamilySelected: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The second row follows the add_from_family_arg flag; with no arguments it keeps its
        // layout visibility, and with arguments but no key getBoolean gives false and hides it.
        arguments?.getBoolean("add_from_family_arg")?.let { vb.secondRow.setVisible(it) }
        // Rows map to actions out of order: the third row is camera and the first row is
        // gallery.
        vb.thirdRow.setOnClickListener(AddPhotosActionSheetClickListener(this, 0))
        vb.secondRow.setOnClickListener(AddPhotosActionSheetClickListener(this, 2))
        vb.firstRow.setOnClickListener(AddPhotosActionSheetClickListener(this, 1))
    }
}
