/*
 * Trims whitespace from the search text and writes it back to the field only if trimming changed
 * it, with the cursor at the end.
 */
package com.evsatro.evsatro.ui.photos.search

internal class SearchTextTrimmer(private val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        text.trim().trim(' ').let {
            // For example, "  cat " becomes "cat" with the cursor at 3.
            if (it != text) {
                fragment.searchEditText?.apply {
                    setText(it)
                    setSelection(it.length)
                }
            }
        }
    }
}
