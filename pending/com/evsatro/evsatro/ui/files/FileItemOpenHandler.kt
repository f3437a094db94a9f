package com.evsatro.evsatro.ui.files

import com.evsatro.evsatro.App
import com.evsatro.sdk.files.data.FileItem

class FileItemOpenHandler(private val fragment: FilesFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        // Clearing the map first makes the action sheet work on this one item only.
        App.operationsMap.clear()
        App.operationsMap.put(item.id, item)
        fragment.showActionSheet(
            selection = fragment.isSelectionModeActive(),
            search = fragment.isSearchMode.value,
            rootPath = fragment.currentPath() == "",
            listType = fragment.fileListType()
        )
    }
}
