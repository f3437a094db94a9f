/*
 * Bottom sheet of actions for one family member taken from the navigation args: the top row (code
 * 0) and bottom row (code 1) go to a shared click listener that receives this sheet.
 */
package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.family.nav.FamilyMemberActionSheetArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.DualRowBinding
import app.family.nav.FamilyMemberActionSheetClickListener
import com.evsatro.sdk.photos.family.FamilyMember
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FamilyMemberActionSheet : BottomSheetDialogFragment(R.layout.sheet_family_member) {

    val vb: DualRowBinding by viewBinding(DualRowBinding::bind)

    @JvmField var onRoleSelected: ((member: FamilyMember) -> Unit)? = null
    @JvmField var onRemoveSelected: ((member: FamilyMember) -> Unit)? = null

    val navArgsDelegate: FamilyMemberActionSheetArgs by navArgs()

    override fun onPause() {
        // Closes the sheet whenever the screen pauses; the state-loss variant avoids an exception
        // once state is saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb.bottomRow.setOnClickListener(FamilyMemberActionSheetClickListener(this, 1))
        vb.topRow.run {
            val owner = Prefs2.getProfileFamilyOwnerId()
            val user = navArgsDelegate.item.idUser.toLong()
            // The top row is hidden only when this member's user id equals the stored family owner
            // id; with no stored owner it shows.
            setVisible(owner == null || owner != user)
            setOnClickListener(FamilyMemberActionSheetClickListener(this@FamilyMemberActionSheet, 0))
        }
    }
}
