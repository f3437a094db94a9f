/*
 * A keypad that, after inflation, attaches one shared click handler to ten digit buttons and a
 * separate handler to a backspace button. It forwards each press to listener, if one is set.
 */
package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.vodafone.R

class VerifyCodeKeyboardView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val digitIds = intArrayOf(
        R.id.digit0,
        R.id.digit1,
        R.id.digit2,
        R.id.digit3,
        R.id.digit4,
        R.id.digit5,
        R.id.digit6,
        R.id.digit7,
        R.id.digit8,
        R.id.digit9
    )

    /**
     * The digit sent is the button's label text, so the layout's text decides the value.
     */
    private val digitClickListener = OnClickListener { view ->
        val d = (view as TextView).text.toString()
        listener?.onDigitClick(d)
    }

    private var backspaceButton: View? = null

    /**
     * Read at each click, so it can be set or changed at any time, and presses are dropped while
     * it is null.
     */
    var listener: VerifyCodeKeyboardListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        backspaceButton = findViewById(R.id.button_backspace)

        digitIds.forEach {
            // Every digit id must exist in the layout, because the result is used without a null
            // check.
            findViewById<View>(it).setOnClickListener(digitClickListener)
        }
        // The backspace button is optional, and if it is missing, no handler is attached.
        backspaceButton?.setOnClickListener {
            notifyBackspace()
        }
    }

    private fun notifyBackspace() {
        listener?.onBackspace()
    }
}
