/*
 * Creates a new HomePage on each call, returned as Any, so callers must cast.
 */
package com.evsatro.evsatro.ui.files.wizard

internal object HomePageProvider : () -> Any {
    override fun invoke(): Any = HomePage()
}
