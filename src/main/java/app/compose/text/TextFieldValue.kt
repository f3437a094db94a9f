/*
 * Holds text with its selection and an optional composition range, clamping both ranges into the
 * text's bounds on construction so neither points past the end. Equality and hashing cover all
 * three values.
 */
package app.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class TextFieldValue(
    annotatedString: AnnotatedString,
    selection: TextRange,
    composition: TextRange?,
) {
    val selection: TextRange
    val composition: TextRange?

    val annotatedString: AnnotatedString

    init {
        // Each endpoint is clamped on its own. For text "abc" (length 3), a selection of 1..7
        // becomes 1..3, and -2..2 becomes 0..2.
        val maxChars = annotatedString.text.length
        this.annotatedString = annotatedString

        // Clamps both ranges to the text bounds, keeping the given range when it already fits
        val selectionStart = selection.start.coerceIn(0, maxChars)
        val selectionEnd = selection.end.coerceIn(0, maxChars)
        this.selection = if (selectionStart != selection.start || selectionEnd != selection.end) {
            TextRange(selectionStart, selectionEnd)
        } else {
            // The given instance is kept when no clamping was needed, so no new range is created.
            selection
        }

        // A null composition stays null; otherwise it is clamped the same way as the selection.
        this.composition = composition?.let {
            val compositionStart = it.start.coerceIn(0, maxChars)
            val compositionEnd = it.end.coerceIn(0, maxChars)
            if (compositionStart != it.start || compositionEnd != it.end) {
                TextRange(compositionStart, compositionEnd)
            } else {
                it
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        return selection == other.selection &&
            composition == other.composition &&
            annotatedString == other.annotatedString
    }

    override fun hashCode(): Int {
        var result = annotatedString.hashCode()
        // Combines the three values with the usual factor of 31, using 0 for a null composition,
        // so equal values hash alike.
        result = 31 * result + selection.hashCode()
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$annotatedString', selection=$selection, composition=$composition)"
    }
}
