/*
 * Clears any filter on the fragment's nav fragment by applying null when invoked.
 */
package com.evsatro.evsatro.ui.docs.types.create

class AddActionSheetClearFilter(private val fragment: DocsCreateTypeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.getNavFragment().applyFilter(null)
    }
}
