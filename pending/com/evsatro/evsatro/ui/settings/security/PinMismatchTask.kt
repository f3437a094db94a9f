/*
 * Runnable, posted when the confirmation PIN differs from the first one, that empties the dot
 * display on the given root view, which turns its dots to the error image, and shows the error
 * text with the pins-do-not-match message.
 */
package com.evsatro.evsatro.ui.settings.security

import android.view.View
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.vodafone.R

internal class PinMismatchTask(private val view: View) : Runnable {
    override fun run() {
        view.apply {
            findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView).clear()
            findViewById<FontTextView>(ResourceIds.id.pinError).apply {
                visibility = View.VISIBLE
            }
            findViewById<FontTextView>(ResourceIds.id.pinError).setText(R.string.security__error__pinsDoNotMatch)
        }
    }
}
