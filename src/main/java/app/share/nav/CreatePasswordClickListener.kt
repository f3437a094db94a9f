/*
 * Handles taps on the password screen. The action number given to each listener picks one
 * behavior: showing or hiding the password, clearing it, copying it, leaving, or saving it into
 * the shared link configuration and then leaving. Copying and saving both run the fragment's
 * validatePassword first, and do nothing more when it fails.
 */
package app.share.nav

import android.text.method.PasswordTransformationMethod
import android.view.HapticFeedbackConstants
import android.view.View
import app.support2.MaskingTransformationMethod
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.share.CreatePasswordFragment
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper

class CreatePasswordClickListener(
    val fragment: CreatePasswordFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                fragment.run {
                    // The caret position is read before the transformation method is swapped and
                    // restored afterwards, so the caret stays where the user left it.
                    val cursorPosition = vb.editPassword.selectionStart
                    vb.checkImage.isChecked = !vb.checkImage.isChecked

                    // A masked field switches to plain text (a null method), and any other state
                    // switches to masking.
                    vb.editPassword.transformationMethod = if(
                        vb.editPassword.transformationMethod is PasswordTransformationMethod
                    ) {
                        null
                    } else {
                        MaskingTransformationMethod()
                    }
                    vb.editPassword.setSelection(cursorPosition)
                }
            }
            1 -> {
                fragment.vb.editPassword.setText(null)
            }
            2 -> {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                AppUtils.hideKeyboard(fragment.vb.editPassword)
                // Only a valid password reaches the clipboard, so an invalid one gives no copy and
                // no success toast.
                if(fragment.validatePassword(fragment.password)) {
                    ClientUtils.copyToClipboard(
                        fragment.requireContext(), fragment.vb.editPassword.text.toString()
                    )
                    ToastHelper.showSuccessShort(
                        fragment.requireActivity(), fragment.getString(R.string.password_copied)
                    )
                }
            }
            3 -> {
                fragment.navigateBackSafely()
            }
            else -> {
                AppUtils.hideKeyboard(fragment.vb.editPassword)
                if(fragment.validatePassword(fragment.password)) {
                    // copy() builds a new configuration that keeps every other link setting and
                    // changes only the password, and this new value replaces the old one.
                    ShareLinkHelper.configuration.value =
                        ShareLinkHelper.configuration.value.copy(password = fragment.password)
                    fragment.navigateBackSafely()
                }
            }
        }
    }
}
