/*
 * Opening an item replaces the shared selection map with just that item, then shows the action
 * sheet configured from the fragment's search mode, list type and current folder.
 */
package com.evsatro.evsatro.ui.files

import com.evsatro.evsatro.App
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType

class FileItemOpenHandler(private val fragment: FilesFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        // Clearing first keeps earlier selections out of the sheet.
        App.fileSelectionMap.clear()
        App.fileSelectionMap.put(item.id, item)
        FilesOpBaseFragment.showActionSheet(
            fragment,
            isSearchMode = fragment.isSearchMode(),
            isMyPublicLinksMode = fragment.getFileListType() == FileListType.MY_PUBLIC_LINKS,
            isRootDir = fragment.parentId == "",
            listType = fragment.getFileListType()
        )
    }
}
