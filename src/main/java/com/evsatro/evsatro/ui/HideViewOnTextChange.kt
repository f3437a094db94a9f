/*
 * Text change callback that calls setVisible(false) on the given view each time; the text is
 * ignored.
 */
package com.evsatro.evsatro.ui

import androidx.appcompat.widget.AppCompatTextView
import com.evsatro.evsatro.ui.utils.setVisible

class HideViewOnTextChange(
    private val view: AppCompatTextView
) : (String) -> Unit {
    override fun invoke(text: String) {
        view.setVisible(false)
    }

}
