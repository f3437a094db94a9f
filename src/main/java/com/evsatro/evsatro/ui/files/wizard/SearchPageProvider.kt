/*
 * Creates a new SearchPage on each call, returned as untyped Any.
 */
package com.evsatro.evsatro.ui.files.wizard

internal object SearchPageProvider : () -> Any {
    override fun invoke(): Any = SearchPage()
}
