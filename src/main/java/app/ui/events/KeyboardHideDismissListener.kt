/*
 * Dismiss listener that hides the soft keyboard through the given text field's context and window
 * token; a null field makes dismissal do nothing.
 */
package app.ui.events

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

class KeyboardHideDismissListener(private val input: TextInputEditText?) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (input != null) {
            val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }
}
