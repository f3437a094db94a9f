/*
 * Leaves multi-choice mode first, then deletes the documents that are currently selected.
 */
package com.evsatro.evsatro.ui.docs.browse

class SelectedDeleteAction(
    private val fragment: DocsBrowseFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.selectionHelper?.setMultipleChoice(false)
        fragment.deleteSelectedDocuments()
    }
}
