/*
 * Copies a string into the toolbar input only when it differs from the current text, so an equal
 * value causes no setText call and fires no text-change events.
 */
package com.evsatro.evsatro.ui.photos

import android.widget.TextView

internal class ToolbarInputSync(
    private val fragment: PhotosHomeFragment,
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (fragment.toolbarInput.text.toString() != value)
            fragment.toolbarInput.setText(value, TextView.BufferType.EDITABLE)
    }
}
