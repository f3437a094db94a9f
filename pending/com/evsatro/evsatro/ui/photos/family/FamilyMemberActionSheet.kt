package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.family.nav.FamilyMemberActionSheetArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetFamilyMemberBinding
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FamilyMemberActionSheet : BottomSheetDialogFragment(R.layout.sheet_family_member) {

    val vb: SheetFamilyMemberBinding by viewBinding(SheetFamilyMemberBinding::bind)

    var onRoleSelected: ((memberId: Long?) -> Unit)? = null
    var onRemoveSelected: ((memberId: Long?) -> Unit)? = null

    private val navArgsDelegate: FamilyMemberActionSheetArgs by navArgs()

    override fun O() {
        g0()
        super.O()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row dismisses the sheet with its own result key.
        vb.bottomRow.setOnClickListener { dismissSafely(removeMemberKey) }
        vb.topRow.run {
            val owner = Prefs2.profileFamilyOwnerId
            val user = navArgsDelegate.member.idUser
            // Hidden only when the chosen member is the family owner. If no owner is known, the
            // row is always shown.
            setVisible(owner == null || owner != user)
            setOnClickListener { dismissSafely(roleActionKey) }
        }
    }
}
