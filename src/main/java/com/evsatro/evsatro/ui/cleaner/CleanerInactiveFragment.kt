/*
 * Screen shown before analysis that either asks for storage permission or starts a forced
 * analysis, updating its texts to match the current permission state on each resume.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerInactiveBinding
import com.evsatro.evsatro.tool.PermissionUtils

class CleanerInactiveFragment : CleanerBaseFragment() {

    override val layoutId = R.layout.fragment_cleaner_inactive

    private val vb by viewBinding(FragmentCleanerInactiveBinding::bind)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.button.setOnClickListener {
            withStoragePermission {
                CleanerHelper.analyze(true)
            }
        }
    }

    /**
     * The permission is checked again on every resume, so the button and texts follow any change
     * made while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        // One flag picks all three texts, which keeps the button label, subtitle and title
        // consistent with each other.
        val hasStoragePermission = PermissionUtils.hasStoragePermission(true)
        vb.button.setText(
            if (hasStoragePermission) R.string.buttons_analyze else R.string.buttons_grant_permission
        )
        vb.subtitleView.setText(
            if (hasStoragePermission) R.string.cleaner_analyze_storage_description
            else R.string.cleaner_analyze_storage_permission_description
        )
        vb.titleView.setText(
            if (hasStoragePermission) R.string.cleaner_analyze_storage_title
            else R.string.cleaner_analyze_storage_permission_title
        )
    }
}
