/*
 * Routes taps on the files screen to one of four behaviours chosen by the integer type fixed at
 * construction: 0 toggles select-all, 1 opens the selection action sheet, 2 opens the sort dialog,
 * and any other value opens the add sheet. The select-all branch keeps the adapter's selection
 * callback and the shared App.fileSelectionMap in step, then updates the fragment's counter and
 * action button from the adapter's selected count.
 */
package com.evsatro.evsatro.ui.files

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.RadioGroup
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileListType

class FilesFragmentClickListener(val fragment: FilesFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Clearing first means deselect leaves the map empty, and select-all rebuilds it
                // only from the current snapshot.
                App.fileSelectionMap.clear()
                // Selects all only when fewer than every item is selected. For example, 3 of 5
                // selected selects all, and 5 of 5 clears. With 0 items and 0 selected, this takes
                // the deselect branch.
                val selectAll = fragment.filesAdapter.selectionCallback!!.selectedIds.size != fragment.filesAdapter.itemCount
                if (selectAll) {
                    fragment.filesAdapter.setAllSelected(true)
                    for (item in fragment.filesAdapter.snapshot()) {
                        // Null snapshot entries are skipped by ?.run, so the map can hold fewer
                        // entries than itemCount.
                        item?.run { App.fileSelectionMap.put(id, this) }
                    }
                } else {
                    fragment.filesAdapter.setAllSelected(false)
                }
                fragment.setSelectedCount(fragment.filesAdapter.selectionCallback!!.selectedIds.size)
                fragment.selectionActionsButton!!.isEnabled =
                    fragment.filesAdapter.selectionCallback!!.selectedIds.size != 0
            }
            1 -> {
                FilesOpBaseFragment.showActionSheet(
                    fragment,
                    isSearchMode = fragment.isSearchMode(),
                    isMyPublicLinksMode = fragment.getFileListType() == FileListType.MY_PUBLIC_LINKS,
                    isRootDir = fragment.parentId == "",
                    listType = fragment.getFileListType()
                )
            }
            2 -> {
                val listener = ReloadAction(fragment)
                val layout =
                    fragment.layoutInflater.inflate(R.layout.view_sort_by_radio_group, null) as RadioGroup
                layout.setTag(true)
                val sortingType = Prefs2.prefs.getInt("files_sorting_type", 0)
                // Picks the radio button bound to the stored sorting type.
                var checkedId = 0
                for (sortType in FilesFragment.SortType.values()) {
                    if (sortType.prefValue == sortingType) {
                        checkedId = sortType.buttonId
                        break
                    }
                }
                layout.check(checkedId)
                val dialog = DialogHelper.showCustomDialog(
                    fragment.requireContext(),
                    layout,
                    fragment.getString(R.string.files_sort_by),
                    FilesOpBaseFragment.DEFAULT_INDEX,
                    FilesOpBaseFragment.DEFAULT_INDEX
                )
                // The listener is attached only after check(), so the programmatic pre-selection
                // does not trigger FilesSortChangeListener and its reload.
                layout.setOnCheckedChangeListener(FilesSortChangeListener(listener, dialog))
            }
            else -> {
                // Only this branch gives haptic feedback. If the fragment has no activity, nothing
                // else happens.
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                fragment.activity?.run {
                    val sheet = FilesAddActionSheet().apply {
                        show(
                            this@run.supportFragmentManager,
                            "FilesFabActionSheet"
                        )
                    }
                    sheet.onPrimaryAction = AddFileAction(fragment)
                    sheet.onTertiaryAction = CameraPermissionAction(fragment)
                    sheet.onSecondaryAction = AddFolderAction(fragment)
                    sheet.onQuaternaryAction = AddPhotosOrVideosAction(fragment)
                }
            }
        }
    }
}
