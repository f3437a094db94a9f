/*
 * Action that, when invoked, navigates the fragment to the media permission grant destination with
 * no arguments.
 */
package com.evsatro.evsatro.ui.docs.types.create

import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R

class AddActionSheetNavigate(private val fragment: DocsCreateTypeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.action_global_media_setting_grant_permission,
            null
        )
    }
}
