/*
 * Shows a verification code one character per cell in six TextViews found by id after inflation.
 * setValue stores at most maxLength characters, and getValue joins them back into a string.
 */
package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.vodafone.R
import java.util.ArrayList

class VerifyCodeDisplayView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Filled in digitIds order by onFinishInflate and empty before it runs.
     */
    private val digitViews = ArrayList<TextView>()

    private val digitIds = intArrayOf(
        R.id.digit1,
        R.id.digit2,
        R.id.digit3,
        R.id.digit4,
        R.id.digit5,
        R.id.digit6
    )

    private val values = ArrayList<String>()

    private var maxLength: Int = 6

    /**
     * For example, "12345678" keeps "123456", and "" clears every cell.
     */
    fun setValue(value: String) {
        values.clear()
        for ((i, ch) in value.withIndex()) {
            if (i >= maxLength) break
            values.add(ch.toString())
        }
        // Before inflation digitViews is empty, so nothing shows until onFinishInflate refreshes.
        refreshDigits()
    }

    fun getValue() = values.joinToString("")

    override fun onFinishInflate() {
        super.onFinishInflate()
        digitIds.forEach {
            // Each id must resolve to a TextView in the inflated layout, or the cast throws.
            digitViews.add(findViewById<View>(it) as TextView)
        }
        refreshDigits()
    }

    // Shows the entered digits and clears the remaining cells
    private fun refreshDigits() {
        digitViews.forEachIndexed { i, view ->
            if (i >= maxLength) {
                view.text = ""
            } else if (i >= values.size) {
                view.text = ""
            } else {
                view.text = values[i]
            }
        }
    }
}
