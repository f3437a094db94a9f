/*
 * Leaves multi-choice mode, then launches the local folder picker for downloading, with a null
 * input.
 */
package com.evsatro.evsatro.ui.docs.browse

class SelectedPickMediaAction(
    private val fragment: DocsBrowseFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.selectionHelper?.setMultipleChoice(false)
        fragment.selectLocalFolderToDownload.launch(null)
    }
}
