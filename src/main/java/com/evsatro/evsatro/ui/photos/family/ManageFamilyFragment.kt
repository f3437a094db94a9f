/*
 * Shows the selected family's members in a list, with toolbar actions and an invite button. Each
 * list update from ManageFamilyVM replaces the adapter's members and then decides which toolbar
 * action to show, based on the signed-in user's own role. A member's menu opens
 * FamilyMemberActionSheet: choosing remove navigates to the remove screen, and choosing a role
 * opens a confirm dialog that leads to invokeMakeParent. The invite button makes sure the family
 * has an invite hash, then opens the invite screen with the link.
 */
package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentManageFamilyBinding
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setSingleClickListener
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.family.FamilyMember
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import app.family.nav.InviteMembersFragmentArgs
import app.family.nav.ManageFamilyFragmentClickListener
import app.ui.events.DialogCallback

class ManageFamilyFragment : PhotosOpBaseFragment() {
    override val toolbarLayoutRes: Int = R.layout.titlebar_manage_family

    private val vb by viewBinding(FragmentManageFamilyBinding::bind)

    /**
     * These stay null until onToolbarReady has run, and updateOwnerActions switches them on and
     * off.
     */
    private var memberActionView: View? = null
    private var ownerActionView: View? = null

    private val adapter = ManageFamilyAdapter()

    /**
     * Making [member] a parent is a change of the member's role, which the family service of this
     * app does not offer (FamilyManager has no role call), so the user is told it failed.
     */
    private fun invokeMakeParent(member: FamilyMember) {
        ToastHelper.showErrorWithDefaults(
            activity,
            getString(R.string.family_member_role_change_unavailable, member.name)
        )
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // Each toolbar button gets a listener built from this fragment and its own index: 0 for
        // back, 1 for leave and 2 for stop.
        toolbar.findViewById<View>(R.id.btnBack).setOnClickListener(ManageFamilyFragmentClickListener(this, 0))
        toolbar.findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.family_members_headline)
        memberActionView = toolbar.findViewById(R.id.btnLeave)
        memberActionView!!.setOnClickListener(ManageFamilyFragmentClickListener(this, 1))
        ownerActionView = toolbar.findViewById(R.id.btnStop)
        ownerActionView!!.setOnClickListener(ManageFamilyFragmentClickListener(this, 2))
        // The members may already be loaded by now, so visibility is set here as well as in the
        // observer.
        updateOwnerActions()
    }

    /**
     * Finds the signed-in user by matching idUser with the profile id from Prefs2 and stores that
     * member in currentMember. An owner sees only stop and anyone else sees only leave. If the
     * list is null or the user is not in it, nothing changes.
     */
    private fun updateOwnerActions() {
        adapter.members?.firstOrNull {
            it.idUser.toLong() == Prefs2.getProfileUserId()
        }?.also {
            currentMember = it
            ownerActionView.setVisible(it.role == FamilyMember.Role.OWNER)
            memberActionView.setVisible(!ownerActionView.isVisible)
        }
    }

    private val viewModel: ManageFamilyVM by viewModels()

    /**
     * Only updateOwnerActions sets this, and it stays null until the user's own entry is found.
     */
    var currentMember: FamilyMember? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so it is registered again each time
        // onViewReady runs.
        viewModel.familyMembers.observe(viewLifecycleOwner) {
            adapter.members = it
            adapter.notifyDataSetChanged()
            updateOwnerActions()
        }
        adapter.menuListener = { member ->
            activity?.let { activity ->
                FamilyMemberActionSheet().apply {
                    // The sheet gets the tapped member under the key "item", the same key used in
                    // the bundle for the remove screen.
                    arguments = Bundle().apply { putParcelable("item", member) }
                    onRemoveSelected = { memberToRemove ->
                        this@ManageFamilyFragment.navigateOnceSafely(R.id.action_manage_to_remove_member, Bundle().apply {
                            putParcelable("item", memberToRemove)
                        })
                    }
                    onRoleSelected = { oppositeRoleMember ->
                        val title = activity.getString(
                            R.string.family_members_make_parent_title,
                            oppositeRoleMember.name
                        )
                        val message = activity.getString(
                            R.string.family_members_make_parent_message,
                            oppositeRoleMember.name
                        )
                        DialogHelper.showTextDialog(
                            this@ManageFamilyFragment.requireActivity(),
                            title,
                            message,
                            R.string.family_members_make_parent_confirm,
                            R.string.CommonCancel,
                            object : DialogCallback {
                                // The positive button reports onCancel.
                                override fun onCancel() = invokeMakeParent(member)
                                override fun onConfirm() {}
                            })
                    }
                }.show(activity.supportFragmentManager, FamilyMemberActionSheet::class.java.simpleName)
            }
        }
        vb.list.layoutManager = LinearLayoutManagerWrapper(requireContext())
        vb.list.adapter = adapter
        vb.sendInvite.setSingleClickListener {
            // This runs in the fragment's lifecycleScope, so the suspended hash update is
            // cancelled along with the fragment.
            lifecycleScope.launch {
                // The family has to be prepared first while it has no invite hash yet
                val error = if (PhotosHelper.selectedFamilyState.value?.inviteHash.isNullOrBlank()) {
                    showProgressDialog("")
                    // A null result means success. The progress dialog covers only this call.
                    val result = rootVM.updateInviteHash()
                    hideProgressDialog()
                    result
                } else {
                    null
                }
                // The code navigates only when there is no error and a family is selected. If the
                // update succeeded but no family is selected, handleError gets a null error.
                if (error == null && PhotosHelper.selectedFamilyState.value != null) {
                    val link = PhotosHelper.getInviteLink(PhotosHelper.selectedFamilyState.value!!)
                    navigateOnceSafely(R.id.action_manage_to_invite_members,
                        InviteMembersFragmentArgs(link, true).toBundle())
                } else {
                    handleError(null, error)
                }
            }
        }
    }

    override val contentLayoutRes: Int = R.layout.fragment_manage_family
}
