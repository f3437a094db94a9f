/*
 * Lets the user choose a shared link's access permission, either view-only or editing. The toolbar
 * save button is enabled only while that choice differs from the stored config. The local
 * permission starts as ShareLinkHelper.configFlow's current value. updatePermissionViews redraws
 * both toggle images from it and recomputes the save button state. Toolbar clicks go to
 * LinkAccessClickListener instances with indices 0 and 1, and layout clicks to indices 2 and 3.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.share.ui.LinkAccessClickListener
import app.share.ui.LinkAccessFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkAccessBinding
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar

class LinkAccessFragment : PhotosBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_link_access
    override val toolbarLayoutRes = R.layout.share_settings_subscreen_toolbar

    val vb by viewBinding(FragmentLinkAccessBinding::bind)
    val navArgs by navArgs<LinkAccessFragmentArgs>()
    /**
     * Stays null until onToolbarReady runs, or if the toolbar has no right text button; in that
     * case updatePermissionViews skips the enable step.
     */
    var saveButton: View? = null
    /**
     * Read once when the fragment is constructed, so later config emissions do not reset a choice
     * in progress.
     */
    var permission = ShareLinkHelper.configFlow.value.permission

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.share_link_access_title)
        toolbar.findViewById<View>(R.id.toolbarLeftBtn)?.setOnClickListener(LinkAccessClickListener(this, 0))
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.text = navArgs.toolbarSubtitle
        // Inside apply, this is the View, so the fragment has to be named explicitly when the
        // listener is built.
        saveButton = toolbar.findViewById<View>(R.id.toolbarRightTextBtn)?.apply {
            isEnabled = false
            setOnClickListener(LinkAccessClickListener(this@LinkAccessFragment, 1))
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        updatePermissionViews()
        vb.secondLayout.setOnClickListener(LinkAccessClickListener(this, 2))
        vb.firstLayout.setOnClickListener(LinkAccessClickListener(this, 3))
    }

    fun updatePermissionViews() {
        vb.secondImage.setImageResource(if (permission == SharedLinkItem.Permission.VIEW_ONLY) R.drawable.ic_on else R.drawable.ic_off)
        vb.firstImage.setImageResource(if (permission == SharedLinkItem.Permission.ALLOW_EDITING) R.drawable.ic_on else R.drawable.ic_off)
        // Example: with VIEW_ONLY stored and ALLOW_EDITING chosen, saving is enabled; choosing
        // VIEW_ONLY again disables it.
        saveButton?.isEnabled = permission != ShareLinkHelper.configFlow.value.permission
    }
}
