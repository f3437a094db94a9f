/*
 * Shows the link-password screen for a password that is already set. The toolbar gets its title,
 * the subtitle from the navigation arguments and a left-button listener, and its right button is
 * hidden. The input field shows a fixed run of asterisks under MaskingTransformationMethod, and no
 * stored password is read here. Touches on the field go to EditPasswordTouchListener. Clicks on
 * messageView and titleView go to EditPasswordClickListener with codes 1 and 2.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkEditPasswordBinding
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.EditPasswordClickListener
import app.share.nav.EditPasswordFragmentArgs
import app.share.nav.EditPasswordTouchListener
import app.support2.MaskingTransformationMethod

class EditPasswordFragment() : FilesOpBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_link_edit_password
    override val toolbarLayoutRes = R.layout.filesop_toolbar

    private val args by navArgs<EditPasswordFragmentArgs>()
    private val vb by viewBinding(FragmentLinkEditPasswordBinding::bind)

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.titleView)?.text = getString(R.string.share_link_password)
        toolbar.findViewById<View?>(R.id.leftButton)?.setOnClickListener(EditPasswordClickListener(this, 0))
        toolbar.findViewById<TextView?>(R.id.subtitleView)?.text = args.toolbarSubtitle
        toolbar.findViewById<View?>(R.id.rightButton)?.setVisible(false)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.inputField.setText("*****************", TextView.BufferType.EDITABLE)
        vb.inputField.transformationMethod = MaskingTransformationMethod()
        // Unlike the click listeners, this listener gets only the code 0 and no reference to the
        // fragment.
        vb.inputField.setOnTouchListener(EditPasswordTouchListener(0))
        vb.messageView.setOnClickListener(EditPasswordClickListener(this, 1))
        vb.titleView.setOnClickListener(EditPasswordClickListener(this, 2))
    }

}
