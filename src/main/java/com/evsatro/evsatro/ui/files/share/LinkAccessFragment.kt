/*
 * Lets the user choose the shared link's permission, either view-only or allow-editing, starting
 * from the value in ShareLinkHelper's configuration. The two layouts get LinkAccessClickListener
 * instances with codes 2 and 3. updatePermissionIcons redraws both checkboxes from permission. It
 * enables the toolbar's done button only when the choice differs from the configuration. The done
 * button starts disabled in onToolbarReady and is kept in doneButton so that later updates can
 * reach it.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkAccessBinding
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.sdk.files.data.SharedLinkItem.Permission
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.LinkAccessClickListener
import app.share.nav.LinkAccessFragmentArgs

class LinkAccessFragment() : FilesOpBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_link_access
    override val toolbarLayoutRes = R.layout.filesop_toolbar

    private val args by navArgs<LinkAccessFragmentArgs>()
    private val vb by viewBinding(FragmentLinkAccessBinding::bind)

    var permission = ShareLinkHelper.configurationStateFlow.value.permission
    /**
     * This stays null until onToolbarReady runs, and while it is null updatePermissionIcons skips
     * enabling it.
     */
    private var doneButton: View? = null

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.titleView)?.text = getString(R.string.share_link_access)
        toolbar.findViewById<View?>(R.id.leftButton)?.setOnClickListener(LinkAccessClickListener(this, 0))
        toolbar.findViewById<TextView?>(R.id.subtitleView)?.text = args.toolbarSubtitle
        doneButton = toolbar.findViewById<View?>(R.id.rightButton)?.apply {
            isEnabled = false
        }
        doneButton?.setOnClickListener(LinkAccessClickListener(this, 1))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        updatePermissionIcons()
        vb.secondLayout.setOnClickListener(LinkAccessClickListener(this, 2))
        vb.firstLayout.setOnClickListener(LinkAccessClickListener(this, 3))
    }

    fun updatePermissionIcons() {
        // The second* views stand for VIEW_ONLY and the first* views for ALLOW_EDITING. Any other
        // permission value leaves both boxes inactive.
        vb.secondImage.setImageResource(
            if (permission == Permission.VIEW_ONLY) R.drawable.ic_checkbox_active_pink_18dp
            else R.drawable.ic_checkbox_inactive_18dp
        )
        vb.firstImage.setImageResource(
            if (permission == Permission.ALLOW_EDITING) R.drawable.ic_checkbox_active_pink_18dp
            else R.drawable.ic_checkbox_inactive_18dp
        )
        // Saving is only possible once the selection differs from the current configuration
        doneButton?.isEnabled = permission != ShareLinkHelper.configurationStateFlow.value.permission
    }


}
