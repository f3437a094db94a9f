/*
 * Dialog click listener whose action depends on an integer mode: mode 0 hides the soft keyboard
 * for a text field, and any other mode hands the click to SelectLocaleDialog.onLocaleSelected.
 */
package app.ui.events

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.evsatro.evsatro.ui.view.SelectLocaleDialog
import com.google.android.material.textfield.TextInputEditText

class DialogClickListener(
    private val mode: Int,
    private val target: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Modes other than 0 cast target to a non-null SelectLocaleDialog, so a null or
        // differently typed target throws; which is passed through unchanged.
        when (mode) {
            MODE_0 -> {
                // The nullable cast lets a null target skip the hiding, but a target of another
                // type still throws.
                val input = target as TextInputEditText?
                if (input != null) {
                    val imm =
                        input.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    imm.hideSoftInputFromWindow(input.windowToken, 0)
                }
            }
            else -> SelectLocaleDialog.onLocaleSelected(target as SelectLocaleDialog, which)
        }
    }

    companion object {
        private const val MODE_0 = 0
    }
}
