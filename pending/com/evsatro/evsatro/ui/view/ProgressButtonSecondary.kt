/*
 * Wraps an inflated layout holding a text button and a progress bar, and lets text, disabled and
 * in-progress state be set from XML or code. Setting inProgress hides the text, shows the progress
 * bar, blocks clicks and notifies onProgressChanged. Touches are forwarded to the text button by
 * hand only while the control is active.
 */
package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.vodafone.R
import kotlinx.android.synthetic.main.progress_button_secondary.view.*

class ProgressButtonSecondary(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var text: String? = null
        set(value) {
            field = value
            textBTN?.setText(value)
        }

    var inProgress: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
            progressBar?.let { ViewUtils.setVisible(it, value) }
            textBTN?.isClickable = !inProgress
            // The saved text is kept in the field, so leaving progress restores it.
            textBTN?.setText(if (value) "" else text)
            onProgressChanged?.invoke(inProgress)
        }

    var disabled: Boolean = false
        set(value) {
            field = value
            isEnabled = !disabled
            textBTN?.isEnabled = !disabled
        }

    var onProgressChanged: ((inProgress: Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.progress_button_secondary, this)

        // The typed array is recycled in finally so it is released even if applying the style
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.ProgressButtonSecondary).let {
            try {
                (it.getString(R.styleable.ProgressButtonSecondary_style) ?: "")
                        .takeIf { style -> style.isNotEmpty() }
                        ?.also { style ->
                            textBTN!!.applyStyle(context, style)
                        }

                // text is assigned before inProgress because the inProgress setter rewrites the
                // label from text.
                text = it.getString(R.styleable.ProgressButtonSecondary_text)
                disabled = it.getBoolean(R.styleable.ProgressButtonSecondary_disabled, false)
                inProgress = it.getBoolean(R.styleable.ProgressButtonSecondary_in_progress, false)
            } finally {
                it.recycle()
            }
        }
    }

    // Returning true intercepts the gesture so it reaches this layout's onTouchEvent instead of
    // the children.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (! disabled && ! inProgress) {
            textBTN?.onTouchEvent(ev)
        }
        return isEnabled && ! disabled && ! inProgress
    }
}
