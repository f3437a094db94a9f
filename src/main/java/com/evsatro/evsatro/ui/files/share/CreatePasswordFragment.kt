/*
 * Lets the user set a password for a shared link. The field starts from the configured password,
 * or from a generated one when that is blank, takes only a fixed set of typed characters and is
 * masked. Each text change stores the text in password, shows iconImage only for non-blank text
 * and enables titleText only for lengths 3 to 128. validatePassword checks the same bounds and
 * shows an error toast for the first rule broken. The toolbar buttons and views get
 * CreatePasswordClickListener instances that differ only by their integer code.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkCreatePasswordBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.CreatePasswordClickListener
import app.share.nav.CreatePasswordFragmentArgs
import app.support2.MaskingTransformationMethod

class CreatePasswordFragment() : FilesOpBaseFragment() {
    override val contentLayoutRes = R.layout.layout_checkable_input_field
    override val toolbarLayoutRes = R.layout.filesop_toolbar

    private val args by navArgs<CreatePasswordFragmentArgs>()
    val vb by viewBinding(FragmentLinkCreatePasswordBinding::bind)

    /**
     * Read once, when the fragment is constructed. After that only the text callback updates it,
     * and nothing in this class writes it back to the configuration.
     */
    var password: String? = ShareLinkHelper.configurationStateFlow.value.password

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.titleView)?.text = getString(R.string.share_link_password)
        toolbar.findViewById<View?>(R.id.leftButton)?.setOnClickListener(CreatePasswordClickListener(this, 3))
        toolbar.findViewById<TextView?>(R.id.subtitleView)?.text = args.toolbarSubtitle
        toolbar.findViewById<View?>(R.id.rightButton)?.setOnClickListener(CreatePasswordClickListener(this, 4))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        if (password.isNullOrBlank()) {
            // Suggest a generated 8-character password
            password = AppUtils.createPassword(8, "~!?@#$%^&*_-+()[]{}></\\| ")
        }
        vb.editPassword.setText(password, TextView.BufferType.EDITABLE)
        // Limits typed keys to ASCII letters, digits and the same symbol set passed to
        // createPassword, with the space as the last allowed character.
        vb.editPassword.keyListener = DigitsKeyListener.getInstance(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" +
                "~!?@#$%^&*_-+()[]{}></\\| "
        )
        // 97: the text class (1) with the person-name variation (96)
        vb.editPassword.setRawInputType(97)
        vb.editPassword.transformationMethod = MaskingTransformationMethod()

        vb.checkImage.setOnClickListener(CreatePasswordClickListener(this, 0))
        vb.iconImage.setOnClickListener(CreatePasswordClickListener(this, 1))
        vb.editPassword.addTextChangedCallback {
            password = it
            vb.iconImage.setVisible(!it.isBlank())
            // Uses the same 3..128 bounds as validatePassword, but counts the raw length. For
            // example, three spaces enable titleText here, while validatePassword rejects them as
            // blank.
            vb.titleText.isEnabled = it.length in 3..128
        }
        vb.titleText.setOnClickListener(CreatePasswordClickListener(this, 2))
    }

    fun validatePassword(password: String?): Boolean {
        // This check runs first so the length tests below work on a non-null string. Blank input
        // gets the empty-password message whatever its length.
        if (password.isNullOrBlank()) {
            ToastHelper.showErrorWithDefaults(
                requireActivity(), getString(R.string.attention), getString(R.string.msg_password_empty)
            )
            return false
        }
        if (password.length < 3) {
            ToastHelper.showErrorWithDefaults(
                requireActivity(), getString(R.string.attention), getString(R.string.password_too_short)
            )
            return false
        }
        if (password.length > 128) {
            ToastHelper.showErrorWithDefaults(
                requireActivity(), getString(R.string.attention), getString(R.string.password_too_long)
            )
            return false
        }
        return true
    }
}
