/*
 * On ACTION_DOWN only, hides the soft keyboard for the search field's window and clears its focus;
 * other actions, a null event or a null field do nothing.
 */
package com.evsatro.evsatro.ui.photos.search

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

internal class SearchFragmentSetupUi7(private val fragment: SearchFragment) :
    (MotionEvent?) -> Unit {
    override fun invoke(p1: MotionEvent?) {
        if (p1?.action == MotionEvent.ACTION_DOWN) {
            val activity = fragment.requireActivity()
            fragment.searchEditText?.let { editText ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
            }
        }
    }
}
