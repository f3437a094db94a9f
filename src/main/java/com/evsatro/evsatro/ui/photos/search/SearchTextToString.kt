/*
 * Converts a character sequence to a String through its toString.
 */
package com.evsatro.evsatro.ui.photos.search

object SearchTextToString : (CharSequence) -> String {
    override fun invoke(chars: CharSequence): String = chars.toString()
}
