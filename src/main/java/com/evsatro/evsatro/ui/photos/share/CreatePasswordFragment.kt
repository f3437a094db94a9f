/*
 * Password screen for a share link that starts from the configured password and generates an
 * 8-character one when that is blank. It masks the field and copies every edit into the password
 * property. Toolbar and field clicks go to CreatePasswordClickListener with codes 0 to 4. The 3 to
 * 128 character bound both enables titleText and drives validatePassword, which shows an error
 * toast and returns false on failure.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.share.ui.CreatePasswordClickListener
import app.share.ui.CreatePasswordFragmentArgs
import app.support2.MaskingTransformationMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkCreatePasswordBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar

class CreatePasswordFragment : PhotosBaseFragment() {

    override val toolbarLayoutRes: Int = R.layout.share_create_password_toolbar
    override val contentLayoutRes: Int = R.layout.layout_checkable_input_field

    private val navArgs: CreatePasswordFragmentArgs by navArgs()

    /**
     * This reads configFlow once, when the fragment object is created, so later changes to the
     * flow are not picked up here.
     */
    var password: String? = ShareLinkHelper.configFlow.value.password

    val vb by viewBinding(FragmentLinkCreatePasswordBinding::bind)

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.tvToolbarTitle)?.setText(R.string.save_button_title)
        toolbar.findViewById<View>(R.id.btnCancel)?.setOnClickListener(
            CreatePasswordClickListener(this@CreatePasswordFragment, 3)
        )
        toolbar.findViewById<TextView>(R.id.tvToolbarSubtitle)?.setText(navArgs.toolbarSubtitle)
        toolbar.findViewById<View>(R.id.btnSave)?.setOnClickListener(
            CreatePasswordClickListener(this@CreatePasswordFragment, 4)
        )
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        if (password.isNullOrBlank())
            // The symbols passed to the generator are also in the key listener's accepted set
            // below.
            password = AppUtils.generateString(
                8,
                "~!?@#\$%^&*_-+()[]{}></\\| "
            )

        vb.editPassword.setText(password, TextView.BufferType.EDITABLE)
        // Setting a key listener also resets the input type, so the raw input type is applied
        // after it to avoid being overwritten.
        vb.editPassword.keyListener = DigitsKeyListener.getInstance(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~!?@#\$%^&*_-+()[]{}></\\| "
        )
        vb.editPassword.setRawInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        )
        vb.editPassword.transformationMethod = MaskingTransformationMethod()

        vb.checkImage.setOnClickListener(
            CreatePasswordClickListener(this@CreatePasswordFragment, 0)
        )
        vb.iconImage.setOnClickListener(
            CreatePasswordClickListener(this@CreatePasswordFragment, 1)
        )
        vb.editPassword.addTextChangedCallback { text ->
            val s = text.orEmpty()
            password = s
            vb.iconImage.setVisible(s.isNotBlank())
            // Example: 2 or 129 characters disable titleText; three spaces enable it, yet
            // validatePassword rejects them as blank.
            vb.titleText.isEnabled = s.length in 3..128
        }
        vb.titleText.setOnClickListener(
            CreatePasswordClickListener(this@CreatePasswordFragment, 2)
        )
    }

    /**
     * This returns true only after every check passes; once isNullOrBlank is false, pwd is smart
     * cast to non-null, so its length can be read. For example, "ab" fails the minimum-length
     * check.
     */
    fun validatePassword(pwd: String?) = when {
        pwd.isNullOrBlank() -> {
            ToastHelper.showErrorWithDefaults(
                activity,
                getString(R.string.share_link_error_invalid_password),
                getString(R.string.share_link_error_empty_password)
            )
            false
        }

        pwd.length < 3 -> {
            ToastHelper.showErrorWithDefaults(
                activity,
                getString(R.string.share_link_error_invalid_password),
                getString(R.string.share_link_error_min_password)
            )
            false
        }

        pwd.length > 128 -> {
            ToastHelper.showErrorWithDefaults(
                activity,
                getString(R.string.share_link_error_invalid_password),
                getString(R.string.share_link_error_max_password)
            )
            false
        }

        else -> true
    }

}
