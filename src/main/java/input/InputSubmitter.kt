package input

import androidx.appcompat.widget.AppCompatTextView
import app.ui.events.TextCallback
import com.google.android.material.textfield.TextInputEditText

/**
 * Submits the text of an input dialog, from its positive button or the keyboard's Done: an empty
 * field only shows the hint icon; otherwise the text (trimmed, unless [restrict] keeps it as typed,
 * as for a password) goes to [callback].
 */
class InputSubmitter(
    private val input: TextInputEditText,
    private val restrict: Boolean,
    private val callback: TextCallback?,
    private val infoIcon: AppCompatTextView,
) : Runnable {

    override fun run() {
        val typed = input.text?.toString().orEmpty()
        val text = if (restrict) typed else typed.trim()
        if (text.isEmpty()) {
            infoIcon.visibility = android.view.View.VISIBLE
            return
        }
        callback?.onInput(text)
    }
}
