/*
 * Shows the screen for changing a shared link's password. The toolbar gets a title, the subtitle
 * from the navigation arguments and a listener on its left button, and its right text button is
 * hidden. The content view fills a masked input field and wires its views to listeners. Each
 * EditPasswordClickListener gets this fragment and its own index: 0 for the toolbar button, 1 for
 * the message view and 2 for the title view.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.share.nav.EditPasswordTouchListener
import app.share.ui.EditPasswordClickListener
import app.share.ui.EditPasswordFragmentArgs
import app.support2.MaskingTransformationMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkEditPasswordBinding
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar

class EditPasswordFragment : PhotosBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_link_edit_password
    override val toolbarLayoutRes = R.layout.share_settings_subscreen_toolbar

    val vb by viewBinding(FragmentLinkEditPasswordBinding::bind)
    val navArgs by navArgs<EditPasswordFragmentArgs>()

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.share_change_link_password_title)
        toolbar.findViewById<View>(R.id.toolbarLeftBtn)?.setOnClickListener(EditPasswordClickListener(this, 0))
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.text = navArgs.toolbarSubtitle
        // The shared subscreen toolbar layout has a right text button. Hiding it means this screen
        // has no toolbar save action.
        toolbar.findViewById<View>(R.id.toolbarRightTextBtn)?.setVisible(false)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // The field starts with a fixed run of asterisks, not a value taken from the navigation
        // arguments or the shared config. The masking transformation then controls how that text
        // is drawn.
        vb.inputField.setText("*****************", TextView.BufferType.EDITABLE)
        vb.inputField.transformationMethod = MaskingTransformationMethod()
        vb.inputField.setOnTouchListener(EditPasswordTouchListener(1))
        vb.messageView.setOnClickListener(EditPasswordClickListener(this, 1))
        vb.titleView.setOnClickListener(EditPasswordClickListener(this, 2))
    }
}
