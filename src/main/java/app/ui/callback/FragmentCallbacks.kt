/*
 * Routes list callbacks from a shared selection adapter to either a document-browsing screen or a
 * places album screen, chosen by kind. Item clicks navigate: documents go to an open screen with
 * the item, its type and the position packed into a Bundle, and albums go to an album screen. Only
 * documents take part in multi-selection, where item toggles update the root view model's
 * selected-items map and mode changes reset it and toggle the action mode.
 */
package app.ui.callback

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.listeners.AnalyticsHolder
import app.support2.SelectionListener
import app.ui.listeners2.DocsOpenFragmentArgs
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseFragment
import com.evsatro.evsatro.ui.photos.albums.PlacesFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import java.io.Serializable
import docs.DocumentHelper

/**
 * kind picks the fragment type this listener serves. Each branch casts fragment to that type, so a
 * mismatched pair throws ClassCastException on the first callback. Kinds 0 (documents) and 5
 * (places) are built; the other kinds named members that the built screens don't have, and those
 * screens do their own selection.
 */
class FragmentCallbacks(val kind: Int, val fragment: Fragment) : SelectionListener {

    override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
        when (kind) {
            0 -> {
                val item = value as DocumentItem
                // When DocumentHelper.check returns true, the click ends here, with no analytics
                // event and no navigation.
                if (DocumentHelper.check(item = item)) {
                    return
                }
                AnalyticsHolder.INSTANCE.logEvent("documents_preview_view", null)
                val fragment = fragment as DocsBrowseFragment
                val navController = fragment.findNavController()
                val args = DocsOpenFragmentArgs(item, fragment.navArgs.type, position)
                val bundle = Bundle()
                // This tests the DocumentItem class rather than the instance, so one branch is
                // taken for every click in a given build, and a class that is neither Parcelable
                // nor Serializable throws on every click.
                if (Parcelable::class.java.isAssignableFrom(DocumentItem::class.java)) {
                    bundle.putParcelable("item", args.item as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DocumentItem::class.java)) {
                        throw UnsupportedOperationException(
                            DocumentItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("item", args.item as Serializable)
                }
                bundle.putInt("position", args.position)
                // DocumentType goes through the same class test as the item; the position needs
                // none because it is a plain Int.
                if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
                    bundle.putParcelable("type", args.type as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
                        throw UnsupportedOperationException(
                            DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("type", args.type as Serializable)
                }
                // The destination receives "item", "position" and "type" from the bundle built
                // above.
                navController.navigate(2131362605, bundle, null)
            }

            5 -> {
                val item: AlbumItem = value as AlbumItem
                (fragment as PlacesFragment).also {
                    // The progress dialog is hidden before the navigation below.
                    it.hideProgressDialog()
                    AnalyticsHolder.INSTANCE.logEvent(
                        if (it.isFamilyModeActive) {
                            "photos_album_click"
                        } else {
                            "familycloud_album_click"
                        },
                        PhotosHelper.getAlbumTypeLabel(item)?.let { bundleOf("type" to it) })
                    // bundleOf picks the put method from the runtime type of item, so no class
                    // test is needed here.
                    it.findNavController().navigate(2131362582, bundleOf("album_item" to item), null)
                }
            }
        }
    }

    override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
        when (kind) {
            0 -> {
                // A null key, a null value or a value that is not a DocumentItem leaves the
                // selection unchanged.
                if (key == null || value !is DocumentItem?) return
                val item: DocumentItem = value ?: return
                (fragment as DocsBrowseFragment).apply {
                    // Items with an id of zero or below are never added or removed, so they stay
                    // out of the selection map.
                    if (item.id <= 0) return
                    if (selected) {
                        rootVM.selectedItems.put(item.id, item)
                        // A fresh copy is published, so the published map is never the same object
                        // that later put and remove calls change.
                        rootVM.selectedItemsState.value = HashMap(rootVM.selectedItems)
                    } else {
                        rootVM.selectedItems.remove(item.id)
                        rootVM.selectedItemsState.value = HashMap(rootVM.selectedItems)
                    }

                    setSelectedCount(rootVM.selectedItemsFlow.value.size)
                }
            }
        }
    }

    override fun onSelectionModeChanged(enabled: Boolean) {
        when (kind) {
            0 -> {
                (fragment as DocsBrowseFragment).apply {
                    // Only enabling clears the earlier selection; disabling keeps the map and just
                    // ends the action mode.
                    if (enabled) rootVM.clearSelectedItems()
                    setActionMode(enabled)
                }
            }
        }
    }
}
