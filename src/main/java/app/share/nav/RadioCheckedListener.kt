/*
 * Applies a permission choice from a radio dialog to one collaborator row, on one of three
 * screens. Each branch casts the fragment and item to the types for its screen and dismisses the
 * dialog if there is one. It then builds a copy of the collaborator with view-only or editing
 * permission and writes it back into the fragment's list at position. Finally it hands the list to
 * the adapter, redraws that single row, and refreshes the screen's own done button or empty state.
 */
package app.share.nav

import android.os.Parcelable
import android.widget.RadioGroup
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.OperationsBaseFragment
import com.evsatro.evsatro.ui.files.share.CollaboratorsFragment
import com.evsatro.evsatro.ui.photos.family.SendInviteFragment
import com.evsatro.sdk.files.data.SharedLinkItem
import androidx.appcompat.app.AlertDialog

class RadioCheckedListener(
    val dialog: AlertDialog?,
    val fragment: OperationsBaseFragment<*>,
    val position: Int,
    val item: Parcelable,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // kind picks the collaborators screen this listener serves
        when(kind) {
            0 -> {
                // These casts throw ClassCastException if kind does not match the fragment and
                // item passed in. Once they succeed, the rest of the branch uses the cast types.
                fragment as CollaboratorsFragment
                item as SharedLinkItem.Collaborator
                dialog?.dismiss()
                // Any checked id other than the view-only radio grants editing.
                val newItem = when (checkedId) {
                    R.id.radio_option_1 -> item.copy(permission = SharedLinkItem.Permission.VIEW_ONLY)
                    else -> item.copy(permission = SharedLinkItem.Permission.ALLOW_EDITING)
                }
                // position must be a valid index in collaborators, or this assignment throws.
                // notifyItemChanged then redraws only that row.
                fragment.collaborators[position] = newItem
                fragment.collaboratorsAdapter.collaborators = fragment.collaborators
                fragment.collaboratorsAdapter.notifyItemChanged(position)
                fragment.updateDoneButton()
            }
            1 -> {
                fragment as SendInviteFragment
                item as com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Collaborator
                dialog?.dismiss()
                // Here radioBtnView means view-only and any other id means editing, using the
                // photos SDK's Permission rather than the files one.
                val newItem = when (checkedId) {
                    R.id.radioBtnView -> item.copy(
                        permission = com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.VIEW_ONLY
                    )
                    else -> item.copy(
                        permission = com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.ALLOW_EDITING
                    )
                }
                fragment.collaborators[position] = newItem
                fragment.collaboratorsAdapter.items = fragment.collaborators
                fragment.collaboratorsAdapter.notifyItemChanged(position)
                fragment.updateEmptyState()
            }
            else -> {
                fragment as com.evsatro.evsatro.ui.photos.share.CollaboratorsFragment
                item as com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Collaborator
                dialog?.dismiss()
                val newItem = when (checkedId) {
                    // The same rule applies, with viewerRadio as the view-only id.
                    R.id.viewerRadio -> item.copy(
                        permission = com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.VIEW_ONLY
                    )
                    else -> item.copy(
                        permission = com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.ALLOW_EDITING
                    )
                }
                fragment.collaborators[position] = newItem
                fragment.collaboratorsAdapter.items = fragment.collaborators
                fragment.collaboratorsAdapter.notifyItemChanged(position)
                fragment.updateDoneState()
            }
        }
    }
}
