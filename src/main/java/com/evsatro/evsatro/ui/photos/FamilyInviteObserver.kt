package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.family.Family
import kotlinx.coroutines.flow.Flow
import app.family.nav.InviteMembersFragmentArgs

/**
 * suspend fun observeFamilyInvites(owner, flow)
 *
 * Collects family data from a flow while started and opens the invite screen
 * once a family is available.
 * showSuccessOverlay is a property of PhotosHomeFragment.
 */
internal suspend fun PhotosHomeFragment.observeFamilyInvites(
    owner: LifecycleOwner,
    flow: Flow<Family?>
) {
    // Collection pauses below STARTED and restarts on return, so no navigation runs while stopped.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Emissions are handled one at a time, so a running validation is not cancelled by a newer one.
        flow.collect { family ->
            handleFamilyInvite(family)
        }
    }
}

private suspend fun PhotosHomeFragment.handleFamilyInvite(family: Family?) {
    if (family != null && showSuccessOverlay) {
        // Cleared before any suspension, so repeated emissions or restarts do not open the invite
        // screen twice.
        showSuccessOverlay = false
        val inviteHash = family.inviteHash
        var error: Throwable? = null
        // Without an invite hash the invite has to be validated first
        if (inviteHash.isNullOrBlank()) {
            error = rootVM.updateInviteHash()
        }
        // Hidden on both the error path and the navigation path.
        hideProgressDialog()
        if (error != null) {
            handleError(null, error)
            return
        }
        val link = PhotosHelper.getInviteLink(family)
        navigateOnceSafely(
            R.id.action_global_inviteMembersFragment,
            InviteMembersFragmentArgs(link, false).toBundle()
        )
    }
}
