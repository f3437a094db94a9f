/*
 * LinearLayout that shows up to four PIN digits as dots. The typed digits are kept only as strings
 * in entered. addDigit, removeLastDigit and clear each change entered and then redraw through
 * refreshDots. clear also sets showError, so the empty dots show the error image until the next
 * addDigit resets it.
 */
package com.evsatro.evsatro.ui.settings.security

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evsatro.vodafone.R

class VerifyPinDisplayView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {

    }

    private val digitViews = mutableListOf<ImageView>()

    /**
     * The order of these ids sets the dot order. The limit of four in addDigit and isFull must
     * match the length of this array.
     */
    private val digitIds = intArrayOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4)

    private val entered = mutableListOf<String>()

    private var showError = false

    init {
        bindDigitViews()
    }

    private fun bindDigitViews() {
        val frgView = LayoutInflater.from(context)
            .inflate(R.layout.security_verify_pin_display_view, this, true)
        digitIds.forEach {
            digitViews.add(frgView.findViewById<View>(it) as ImageView)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refreshDots()
    }

    fun removeLastDigit(): Boolean {
        if (entered.isEmpty()) {
            return false
        }

        entered.removeAt(entered.lastIndex)
        refreshDots()
        return true
    }

    fun addDigit(value: String): Boolean {
        // Returns false and leaves entered unchanged once four digits are held.
        if (entered.size < 4) {
            showError = false
            entered.add(value)
            refreshDots()
            return true
        }

        return false
    }

    fun clear() {
        entered.clear()
        showError = true
        refreshDots()
    }

    fun isFull(): Boolean = entered.size == 4

    /**
     * For example, the digits "1", "2", "3" and "4" give "1234".
     */
    fun getValue() = entered.joinToString("")

    private fun refreshDots() {
        digitViews.forEachIndexed { index, digitView ->
            digitView.apply {
                // Filled dots take priority over the error image. For example, with two digits
                // entered and showError false, dots 0 and 1 are solid and dots 2 and 3 are empty.
                // Right after clear, all four dots show the error image.
                when {
                    index < entered.size -> setImageResource(R.drawable.security_pin_solid)
                    showError -> setImageResource(R.drawable.security_pin_error)
                    else -> setImageResource(R.drawable.security_pin_empty)
                }
            }
        }
    }
}
