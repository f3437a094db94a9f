/*
 * Supplies the pager's page count as the current size of the observed page list.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.State
import java.io.File

private class PagerCountProvider(
    private val pages: State<List<File>>
) : Function0<Int> {
    override fun invoke(): Int {
        return pages.value.size
    }
}
