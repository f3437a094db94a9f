/*
 * A settings screen where the user picks the access type of a shared link. Up to three rows are
 * shown, each only when its matching value is in the access types from Prefs2. The fragment keeps
 * its own `linkType`, starting from the type in `ShareLinkHelper.configFlow`. `updateIcons` marks
 * the selected radio icon and enables the confirm button only while `linkType` differs from the
 * stored type. The back, confirm and row clicks all go to `LinkTypeClickListener`, each with its
 * own numeric code.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkTypeBinding
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar
import app.share.ui.LinkTypeClickListener
import app.share.ui.LinkTypeFragmentArgs

class LinkTypeFragment : PhotosBaseFragment() {

    override val contentLayoutRes: Int = R.layout.fragment_link_type
    override val toolbarLayoutRes: Int = R.layout.toolbar_share_titled

    val navArgs by navArgs<LinkTypeFragmentArgs>()
    private val vb by viewBinding(FragmentLinkTypeBinding::bind)
    /**
     * Read once, when the fragment is created. It holds the pending choice apart from the shared
     * config, so later changes to `configState` do not reach it.
     */
    var linkType = ShareLinkHelper.configFlow.value.type

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.let {
            it.text = getString(R.string.photo_share_settings_type_title)
        }
        toolbar.findViewById<View>(R.id.backView)?.let {
            it.setOnClickListener(
                LinkTypeClickListener(
                    this,
                    0
                )
            )
        }
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.let {
            it.text = navArgs.toolbarSubtitle
        }
        // This field is what lets `updateIcons` update the button. Until this line runs,
        // `updateIcons` skips the button through its null-safe call.
        confirmButton = toolbar.findViewById<View>(R.id.confirmView)
        // Starts disabled because `linkType` still equals the stored type, so there is nothing to
        // confirm yet.
        confirmButton?.let { it.isEnabled = false }
        confirmButton?.setOnClickListener(
            LinkTypeClickListener(
                this,
                1
            )
        )
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        updateIcons()
        with(vb) {
            // The same list is read again for each view. A row and its divider are shown only if
            // the list contains the matching key, so with an empty list all three rows are hidden.
            header.setVisible(Prefs2.getPublicLinksAccessTypes().contains("all"))
            headerDivider.setVisible(Prefs2.getPublicLinksAccessTypes().contains("all"))
            header.setOnClickListener(LinkTypeClickListener(this@LinkTypeFragment, 2))

            row2.setVisible(Prefs2.getPublicLinksAccessTypes().contains("password"))
            divider.setVisible(Prefs2.getPublicLinksAccessTypes().contains("password"))
            row2.setOnClickListener(LinkTypeClickListener(this@LinkTypeFragment, 3))

            row1.setVisible(Prefs2.getPublicLinksAccessTypes().contains("collaborators"))
            footer.setVisible(Prefs2.getPublicLinksAccessTypes().contains("collaborators"))
            row1.setOnClickListener(LinkTypeClickListener(this@LinkTypeFragment, 4))
        }
    }

    private var confirmButton: View? = null

    fun updateIcons() {
        with(vb) {
            // The icon that matches the current type is set to "on" and the other two to "off". At
            // most one can be on, because `linkType` holds one value.
            icon1.setImageResource(if (linkType == SharedLinkItem.Type.PUBLIC) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off)
            icon3.setImageResource(if (linkType == SharedLinkItem.Type.PASSWORD_PROTECTED) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off)
            icon2.setImageResource(if (linkType == SharedLinkItem.Type.LIST_OF_USERS) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off)
        }
        // The button is enabled only for a real change. For example, if the stored type is PUBLIC
        // and `linkType` is PASSWORD_PROTECTED, it is enabled; choosing PUBLIC again disables it.
        confirmButton?.isEnabled = linkType != ShareLinkHelper.configFlow.value.type
    }
}
