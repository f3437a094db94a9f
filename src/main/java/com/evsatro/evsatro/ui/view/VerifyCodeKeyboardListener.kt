/*
 * Receives keypad events: one call per digit press and one per backspace press.
 */
package com.evsatro.evsatro.ui.view

interface VerifyCodeKeyboardListener {
    fun onDigitClick(digit: String)
    fun onBackspace()
}
