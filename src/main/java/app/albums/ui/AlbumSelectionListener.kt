/*
 * Keeps the albums fragment's shared selection state in step with events from its selection lists.
 * onItemUpdated mirrors each item's interactable flag into fragment.selectedItems. It then
 * refreshes the count, the share button and the cancel button margin from that map.
 * onSelectionModeChanged clears the map on entering multiple choice, then brings the fragment's
 * action mode and the matching selection object into line with the new mode. It writes each one
 * only when it differs. onItemClicked opens the item through the fragment.
 */
package app.albums.ui

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.support2.SelectionListener
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

/**
 * Selection callbacks of the albums screen lists.
 * [type] 0 drives the memories selection, 1 the albums selection;
 * any other value only opens clicked items while no action mode is active.
 */
class AlbumSelectionListener(
    val fragment: AlbumsFragment,
    val type: Int,
) : SelectionListener {

    /**
     * Acts only while the fragment has an action mode and the position is non-negative; otherwise
     * the map is left untouched. isInteractable is treated as the selected flag: true stores the
     * item under its key, false removes the key. A repeated key replaces its entry and removing an
     * absent key changes nothing, so the size counts distinct keys. The casts throw if key is not
     * a String or item is not an AlbumItem.
     */
    override fun onItemUpdated(
        position: Int,
        item: Any?,
        key: Any?,
        isInteractable: Boolean,
    ) {
        when (type) {
            0, 1 -> {
                if (fragment.hasActionMode() && position >= 0) {
                    if (isInteractable) {
                        fragment.selectedItems[key as String] = item as AlbumItem
                    } else {
                        fragment.selectedItems.remove(key as String)
                    }
                    // Read after the map change, so the count includes this update.
                    fragment.setSelectedCount(fragment.selectedItems.size)
                    // Share shows only with public links enabled, exactly one item selected, and
                    // the selected item not already shared.
                    fragment.incActionBtnsBinding.btnShare.setVisible(
                        Prefs.isPublicLinksEnabled && fragment.selectedItems.size == 1 &&
                            !(fragment.selectedItems.values.first() as AlbumItem).isShared
                    )
                    // Without the share button the actions button needs 16dp of end margin. With the
                    // button visible the margin is 0.
                    fragment.incActionBtnsBinding.btnCancel.layoutParams =
                        (fragment.incActionBtnsBinding.btnCancel.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                            // Reads the share visibility set just above, so the share update must
                            // stay before this margin.
                            marginEnd = if (!fragment.incActionBtnsBinding.btnShare.isVisible) 16.dpToPx() else 0
                        }
                    // Runs last, after the count and buttons reflect the final map.
                    fragment.resetSelectionIfEmpty()
                }
            }

            else -> return
        }
    }

    override fun onItemClicked(
        position: Int,
        view: View?,
        item: Any?,
        key: Any?,
        isInteractable: Boolean,
    ) {
        // Types 0 and 1 open the item even during action mode; other types open it only without
        // one. A null or non-AlbumItem item makes the cast throw.
        when (type) {
            0, 1 -> fragment.openAlbumItem(item as AlbumItem, true)
            else -> if (!fragment.hasActionMode()) fragment.openAlbumItem(item as AlbumItem, true)
        }
    }

    override fun onSelectionModeChanged(isMultipleChoice: Boolean) {
        when (type) {
            0 -> {
                if (isMultipleChoice) {
                    // Only entering multiple choice clears the map; leaving it keeps whatever was
                    // selected.
                    fragment.selectedItems.clear()
                }
                // Comparing first means a repeated notification of the same mode does not call
                // setActionMode again.
                if (fragment.hasActionMode() != isMultipleChoice) {
                    fragment.setActionMode(isMultipleChoice)
                }
                val selection = fragment.memoriesSelection
                // With a null selection, null != isMultipleChoice is true, but the safe call then
                // skips the write, so nothing happens.
                if (selection?.isMultipleChoice != isMultipleChoice) {
                    selection?.isMultipleChoice = isMultipleChoice
                }
            }

            1 -> {
                if (isMultipleChoice) {
                    fragment.selectedItems.clear()
                }
                if (fragment.hasActionMode() != isMultipleChoice) {
                    fragment.setActionMode(isMultipleChoice)
                }
                // Same steps as type 0, applied to albumsSelection instead of memoriesSelection.
                val selection = fragment.albumsSelection
                if (selection?.isMultipleChoice != isMultipleChoice) {
                    selection?.isMultipleChoice = isMultipleChoice
                }
            }

            else -> return
        }
    }
}
