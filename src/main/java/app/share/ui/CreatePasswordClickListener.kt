/*
 * Handles the clicks on the password screen, with kind choosing the action: 0 toggles masking, 1
 * clears the field, 2 copies, 3 goes back, and any other value saves. The copy and save actions
 * both hide the keyboard and then run the fragment's validatePassword first.
 */
package app.share.ui

import android.text.method.PasswordTransformationMethod
import android.view.HapticFeedbackConstants
import android.view.View
import app.support2.MaskingTransformationMethod
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.share.CreatePasswordFragment
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper

class CreatePasswordClickListener(
    @JvmField val fragment: CreatePasswordFragment, @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // toggle visibility
                val selectionStart = fragment.vb.editPassword.selectionStart
                fragment.vb.checkImage.isChecked = !fragment.vb.checkImage.isChecked
                // A PasswordTransformationMethod is removed to show plain text. Anything else,
                // including null, is replaced by a new MaskingTransformationMethod.
                fragment.vb.editPassword.transformationMethod =
                    if (fragment.vb.editPassword.transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        MaskingTransformationMethod()
                    }
                fragment.vb.editPassword.setSelection(selectionStart)
            }
            1 -> {
                // clear field
                fragment.vb.editPassword.text = null
            }
            2 -> {
                // copy password
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                AppUtils.hideKeyboard(fragment.vb.editPassword)
                // When validation fails, nothing is copied and no toast appears.
                if (fragment.validatePassword(fragment.password)) {
                    ClientUtils.copyToClipboard(
                        fragment.requireContext(), fragment.vb.editPassword.text.toString()
                    )
                    ToastHelper.showSuccessShort(fragment.activity, fragment.getString(R.string.link_copied))
                }
            }
            3 -> {
                // cancel
                fragment.navigateBackSafely()
            }
            else -> {
                // save
                AppUtils.hideKeyboard(fragment.vb.editPassword)
                if (fragment.validatePassword(fragment.password)) {
                    // The shared config is replaced with a copy that changes only the password, so
                    // the other settings survive. The screen closes only when validation passes.
                    ShareLinkHelper.configState.value =
                        ShareLinkHelper.configState.value.copy(password = fragment.password)
                    fragment.navigateBackSafely()
                }
            }
        }
    }
}
