package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * A three-state check box ([state]: unchecked, checked or partly checked). A tap does not change
 * the state by itself: the box's click listener decides it and sets [state].
 */
class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCheckBox(context, attrs) {

    var state: CheckBoxState = CheckBoxState.UNCHECKED
        set(value) {
            field = value
            checkedState = when (value) {
                CheckBoxState.CHECKED -> STATE_CHECKED
                CheckBoxState.UNCHECKED -> STATE_UNCHECKED
                CheckBoxState.SEMICHECKED -> STATE_INDETERMINATE
            }
        }

    override fun toggle() {
        // The click listener sets the state.
    }
}
