/*
 * Lets the user choose one of three share link types, starting from the type in ShareLinkHelper's
 * configuration state. Rows are shown only for the access types listed by Prefs2. updateTypeIcons
 * redraws the selection markers from selectedType and enables the toolbar confirm button only when
 * the choice differs from the stored configuration.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkTypeBinding
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.LinkTypeClickListener
import app.share.nav.LinkTypeFragmentArgs

class LinkTypeFragment : FilesOpBaseFragment() {
    override val contentLayoutRes: Int = 2131558573
    override val toolbarLayoutRes: Int = 2131558830

    val navArgs by navArgs<LinkTypeFragmentArgs>()

    val vb by viewBinding(FragmentLinkTypeBinding::bind)

    var confirmButton: View? = null

    @JvmField
    var selectedType =
        ShareLinkHelper.configurationStateFlow.value.type

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text =
            getString(2132017939)

        toolbar.findViewById<View>(R.id.toolbarBackButton)?.setOnClickListener(
            LinkTypeClickListener(this, 0)
        )

        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.text = navArgs.toolbarSubtitle

        confirmButton = toolbar.findViewById<View>(R.id.toolbarConfirmButton)?.apply {
            // Starts disabled; within this class only updateTypeIcons changes it afterwards.
            isEnabled = false
            setOnClickListener(
                LinkTypeClickListener(this@LinkTypeFragment, 1)
            )
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        updateTypeIcons()

        // Each row is paired with its divider or footer so both share one visibility; a type
        // missing from Prefs2's list hides its row, but the row's click listener is still set.
        vb.header.setVisible(Prefs2.getPublicLinksAccessTypes().contains("all"))
        vb.headerDivider.setVisible(Prefs2.getPublicLinksAccessTypes().contains("all"))
        vb.header.setOnClickListener(
            LinkTypeClickListener(this, 2)
        )

        vb.row2.setVisible(Prefs2.getPublicLinksAccessTypes().contains("password"))
        vb.divider.setVisible(Prefs2.getPublicLinksAccessTypes().contains("password"))
        vb.row2.setOnClickListener(
            LinkTypeClickListener(this, 3)
        )

        vb.row1.setVisible(Prefs2.getPublicLinksAccessTypes().contains("collaborators"))
        vb.footer.setVisible(Prefs2.getPublicLinksAccessTypes().contains("collaborators"))
        vb.row1.setOnClickListener(
            LinkTypeClickListener(this, 4)
        )
    }

    // 2131231319 marks the selected type, 2131231318 the others
    fun updateTypeIcons() {
        vb.icon1.setImageResource(
            if (selectedType == SharedLinkItem.Type.PUBLIC) {
                2131231319
            } else {
                2131231318
            }
        )
        vb.icon3.setImageResource(
            if (selectedType == SharedLinkItem.Type.PASSWORD_PROTECTED) {
                2131231319
            } else {
                2131231318
            }
        )
        vb.icon2.setImageResource(
            if (selectedType == SharedLinkItem.Type.LIST_OF_USERS) {
                2131231319
            } else {
                2131231318
            }
        )
        // Compared with the current configuration rather than the starting selection: if the
        // stored type is PUBLIC, selecting PUBLIC keeps confirm disabled and selecting
        // PASSWORD_PROTECTED enables it.
        confirmButton?.isEnabled =
            selectedType != ShareLinkHelper.configurationStateFlow.value.type
    }
}
